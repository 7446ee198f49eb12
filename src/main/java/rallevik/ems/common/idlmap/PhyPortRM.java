/*
 * Declares the physical-port operations and the operation ids that the dispatcher switches on;
 * each id must match the one the calling side sends. Ids 0 to 6 name operations not declared here,
 * which the dispatcher calls on the implementing object; ids 7 to 10 match the four methods below.
 * Each method returns an int result code, which the dispatcher writes first in the reply.
 */
package rallevik.ems.common.idlmap;

public interface PhyPortRM extends GenericRM, ItfAutoMODelete {
	public static final short PhyPortRM_ACTION_getSomeRecords = (short) 0;

	public static final short PhyPortRM_ACTION_get = (short) 1;

	public static final short PhyPortRM_ACTION_getMaxValue = (short) 2;

	public static final short PhyPortRM_ACTION_getMinValue = (short) 3;

	public static final short PhyPortRM_ACTION_getCount = (short) 4;

	public static final short PhyPortRM_ACTION_getCountByGroup = (short) 5;

	public static final short PhyPortRM_ACTION_auto_mo_delete = (short) 6;

	public static final short PhyPortRM_ACTION_createPhyPort = (short) 7;

	public static final short PhyPortRM_ACTION_deletePhyPort = (short) 8;

	public static final short PhyPortRM_ACTION_setAdState = (short) 9;

	public static final short PhyPortRM_ACTION_getAllAttr = (short) 10;

	public int createPhyPort(InvokeId invokeId, NameComponent[] dn, PhyPort_CreateInfo[] actionInfo);

	public int deletePhyPort(InvokeId invokeId, NameComponent[] dn);

	public int setAdState(InvokeId invokeId, NameComponent[] dn, PhyPort_SetWorkTypeInfo actionInfo);

	public int getAllAttr(InvokeId invokeId, NameComponent[] dn, int portType_para, PhyPort_Attr_ListHolder actionAckInfo);
}
