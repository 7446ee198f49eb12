package rallevik.ems.common.template;

import rallevik.ems.common.utility.PhyPortIdHelper;

/**
 * CardType Object
 */

public class CardTypeObject {
	/**
	 * The three-argument constructor sets only cardType and the names; every other field keeps its
	 * default.
	 */
	private short cardType;
	private String cName;
	private String eName;
	private PortInfo[] portInfo;
	private boolean isBridge;
	private boolean isSupportBootSW;
	private int[] cardTypeOfSWfile;
	private int[] supportOntTypes;
	private short[] deviceTypes;

	/**
	 * CardTypeHelper returns this for unknown types: type 0 and empty names, so toString gives "".
	 */
	public final static CardTypeObject NULL = new CardTypeObject((short) 0, "",
			"");

	public final static CardTypeObject ALL = new CardTypeObject((short) -1, "",
			"");

	public CardTypeObject(final short cardType, final String cName,
			final String eName) {
		this.cardType = cardType;
		this.cName = cName;
		this.eName = eName;
	}

	public CardTypeObject() {

	}

	public boolean isBridge() {
		return isBridge;
	}

	public boolean isSupportBootSW() {
		return isSupportBootSW;
	}

	public int[] getSupportOntTypes() {
		return supportOntTypes;
	}

	/**
	 * An empty array is replaced by {0}, so callers always get at least one element.
	 */
	public short[] getDeviceTypes() {
		if (deviceTypes == null || deviceTypes.length <= 0) {
			return new short[] { 0 };
		}
		return this.deviceTypes;
	}

	/**
	 * @return String
	 */
	public String toString() {
		// Shows cName, while PortTypeObject and DeviceTypeObject show eName.
		return this.cName;
	}

	/**
	 * Returns the cName.
	 * 
	 * @return String
	 */
	public String getCName() {
		return cName;
	}

	/**
	 * Returns the cardType.
	 * 
	 * @return short
	 */
	public short getCardType() {
		return cardType;
	}

	/**
	 * @return int[]
	 */
	public int[] getCardTypeOfSWfile() {
		return cardTypeOfSWfile;
	}

	/**
	 * Returns the eName.
	 * 
	 * @return String
	 */
	public String getEName() {
		return eName;
	}

	/**
	 * Returns the portInfo.
	 * 
	 * @return PortInfo[]
	 */
	public PortInfo[] getPortInfo() {
		return portInfo;
	}

	/**
	 * Resolves each PortInfo type through PortTypeHelper, keeping the length and order of
	 * portInfo. A card without port info, such as the NULL placeholder of an unknown type, gives
	 * an empty array.
	 */
	public PortTypeObject[] getPortTypes() {
		if (portInfo == null) {
			return new PortTypeObject[0];
		}
		PortTypeObject[] obj = new PortTypeObject[portInfo.length];
		for (int i = 0; i < portInfo.length; i++) {
			final short portType = portInfo[i].getPortType();
			obj[i] = PortTypeHelper.getPortTypeObject(portType);
		}

		return obj;
	}

	public static class PortInfo {
		private short portType;
		private int maxPortCount;
		private int defaultPortCount;
		private byte adState;

		/**
		 * @param portType
		 * @param maxPortCount
		 *            最大端口数量
		 * @param startPortId
		 *            未使用
		 * @param defaultPortCount
		 *            默认的端口数
		 * @param adState
		 *            端口的默认状态
		 */
		public PortInfo(final short portType, final int maxPortCount,
				final byte startPortId, final int defaultPortCount,
				final byte adState) {
			this.portType = portType;
			this.maxPortCount = maxPortCount;
			this.defaultPortCount = defaultPortCount;
			this.adState = adState;
		}

		public PortInfo() {

		}

		/**
		 * Returns the adState.
		 * 
		 * @return byte
		 */
		public byte getAdState() {
			return adState;
		}

		/**
		 * Returns the portType.
		 * 
		 * @return short
		 */
		public short getPortType() {
			return portType;
		}

		/**
		 * 最大端口数量
		 * 
		 * @return int
		 */
		public int getMaxPortCount() {
			return maxPortCount;
		}

		/**
		 * 默认的端口数
		 * 
		 * @return int
		 */
		public int getDefaultPortCount() {
			return defaultPortCount;
		}

		/**
		 * 得到所有的端口ID列表
		 * 
		 * @return 端口ID数组
		 */
		public int[] getAllPortId() {
			// Ids cover defaultPortCount, not maxPortCount, and port numbers start at 1. For
			// example, a count of 3 encodes ports 1, 2 and 3, and a count of 0 gives an empty
			// array.
			int[] portId = new int[defaultPortCount];
			for (int i = 0; i < defaultPortCount; i++) {

				portId[i] = PhyPortIdHelper.enPhyPortId(this.getPortType(),
						(short) (i + 1));
			}
			return portId;
		}
	}
}
