/*
 * Holds one device type record with its names, codes and type strings. NULL and ALL are shared
 * placeholders built with codes 0 and -1 and empty names.
 */
package rallevik.ems.common.template;

/**
 * DeviceType Object
 */

public class DeviceTypeObject {

	public final static DeviceTypeObject NULL = new DeviceTypeObject((short) 0,
			"", "");

	public final static DeviceTypeObject ALL = new DeviceTypeObject((short) -1,
			"", "");

	private int deviceType;
	private int typeCode;
	private String cName;
	private String eName;
	private int neType;
	private int terminalType;
	/**
	 * These start as empty strings rather than null, which lets DeviceTypeHelper call equals on
	 * strDeviceType directly.
	 */
	private String strDeviceType = "";
	private String serialType = "";

	private interface NeType {
		int OLT = 1;
		int ONT = 2;

	};

	public DeviceTypeObject() {
	}

	private DeviceTypeObject(final short deviceType, final String cName,
			final String eName) {
		// Placeholders get neType 0, which matches neither OLT (1) nor ONT (2) in NeType.
		this(deviceType, cName, eName, 0);
	}

	private DeviceTypeObject(final short deviceType, final String cName,
			final String eName, final int neType) {
		this.deviceType = deviceType;
		this.cName = cName;
		this.eName = eName;
		this.neType = neType;
	}

	public String toString() {
		// Displays the English name, so the placeholders show an empty string.
		return this.getEName();
	}

	public String getCName() {
		return cName;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public String getEName() {
		return eName;
	}

	public int getNeType() {
		return neType;
	}

	public int getTypeCode() {
		return typeCode;
	}
	
	public boolean isOlt(){
		return true;
	}

	public int getTerminalType() {
		return terminalType;
	}

	public String getStrDeviceType() {
		return strDeviceType;
	}
	public String getserialType() {
		return serialType;
	}

}
