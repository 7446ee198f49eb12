/*
 * Descriptor for the peer-device model at path PeerDeviceRM, with namespace photon/PeerDeviceRM
 * and DN depth 3. Its type table marks Dn, PeerDeviceName, SwitchIp and SwitchPort as STRING and
 * Id as ULONG, all read-only.
 */
package rallevik.ems.common.rminfo.alarm;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.rminfo.AbstractRMInfo;

public class PeerDeviceRMInfo extends AbstractRMInfo
{								
	public static class ATTR_NAME
	{
		public final static String Dn = "Dn";
		public final static String Id = "Id";
		public final static String PeerDeviceName = "PeerDeviceName";
		public final static String SwitchIp = "SwitchIp";
		public final static String SwitchPort = "SwitchPort";
		
	}

	private final static PeerDeviceRMInfo m_instance = new PeerDeviceRMInfo();

	public static PeerDeviceRMInfo getInstance()
	{
		return m_instance;
	}

	/**
	 * Public, unlike the constructors of the other descriptors, so callers can create instances
	 * besides the one getInstance returns; each construction builds both tables again.
	 */
	public PeerDeviceRMInfo()
	{
		super("PeerDeviceRM");
	}

	protected Hashtable prepareActionPermissionInfo()
	{
		return null;
	}

	protected Hashtable prepareAttrTypeInfo()
	{
		Hashtable attrTypeTable = new Hashtable();
		addAttrTypeInfo(ATTR_NAME.Dn,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.Id,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.PeerDeviceName,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.SwitchIp,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.SwitchPort,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
 		return attrTypeTable;
 	}
}
