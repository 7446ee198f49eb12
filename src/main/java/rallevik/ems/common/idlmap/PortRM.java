/*
 * Declares the remote port-management interface. It adds per-port enable, disable, modify and save
 * calls keyed by an InvokeId and a name path, plus whole-device calls keyed by oltId. It also
 * assigns a numeric action id to every operation. PortRMPOA reads these ids to pick the method to
 * run on each request, and ids 0 to 5 name operations that are not declared in this interface.
 */
package rallevik.ems.common.idlmap;

public interface PortRM extends GenericRM {
	/**
	 * These values are the OprId carried by each request, and PortRMPOA switches on them, so each
	 * must stay unique and match what callers send.
	 */
	public static final short PortRM_ACTION_getSomeRecords = 0;
	public static final short PortRM_ACTION_get = 1;
	public static final short PortRM_ACTION_getMaxValue = 2;
	public static final short PortRM_ACTION_getMinValue = 3;
	public static final short PortRM_ACTION_getCount = 4;
	public static final short PortRM_ACTION_getCountByGroup = 5;
	public static final short PortRM_ACTION_enable = 6;
	public static final short PortRM_ACTION_disable = 7;
	public static final short PortRM_ACTION_modify = 8;
	public static final short PortRM_ACTION_save = 9;
	public static final short PortRM_ACTION_getAllPortStatus = 10;
	public static final short PortRM_ACTION_deleteAllPort = 11;
	public static final short PortRM_ACTION_getPortStatus = 12;
	public static final short PortRM_ACTION_getAdaptedAddress = 13;

	public int enable(InvokeId invokeId, NameComponent[] dn, PORT_Info portInfo);

	public int disable(InvokeId invokeId, NameComponent[] dn, PORT_Info portInfo);

	public int modify(InvokeId invokeId, NameComponent[] dn, PORT_Info portInfo);

	public int save(InvokeId invokeId, NameComponent[] dn, PORT_Info portInfo);

	/**
	 * Status entries come back through getAckData, and the dispatcher encodes its value array
	 * after the int result.
	 */
	public int getAllPortStatus(int oltId,int type,StrNameValueType_ListHolder getAckData);

	/** 
	* 删除所有的端口
	*/
	public int deleteAllPort(int oltId);

	/** 
	* 获取端口状态
	*/
	public int getPortStatus(InvokeId invokeId, NameComponent[] dn, int type);

	public int getAdaptedAddress(OrbSeqStringHolder dests);
}
