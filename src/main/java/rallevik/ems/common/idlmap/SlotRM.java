/*
 * Declares the slot operations a SlotRM server implements on top of the query and auto-delete
 * operations it inherits. It also defines the numeric action codes that SlotRMPOA switches on to
 * route each request to one of these methods.
 */
package rallevik.ems.common.idlmap;

public interface SlotRM extends GenericRM, ItfAutoMODelete
{
	/**
	 * Codes 0 to 13 are wire operation ids: a request carrying any other id gets an exception
	 * reply, and renumbering one would route callers that still send the old code to a different
	 * case.
	 */
	public static final short SlotRM_ACTION_getSomeRecords = 0;
	public static final short SlotRM_ACTION_get = 1;
	public static final short SlotRM_ACTION_getMaxValue = 2;
	public static final short SlotRM_ACTION_getMinValue = 3;
	public static final short SlotRM_ACTION_getCount = 4;
	public static final short SlotRM_ACTION_getCountByGroup = 5;
	public static final short SlotRM_ACTION_auto_mo_delete = 6;
	public static final short SlotRM_ACTION_setExpCardType = 7;
	public static final short SlotRM_ACTION_setExpCardAttr = 8;
	public static final short SlotRM_ACTION_getSlotInfo = 9;
	public static final short SlotRM_ACTION_setSwitch = 10;
	public static final short SlotRM_ACTION_getDynamicAttr = 11;
	public static final short SlotRM_ACTION_reboot = 12;
	public static final short SlotRM_ACTION_test = 13;
	int setExpCardType (InvokeId invokeId, NameComponent[] dn, Slot_SetExpCardTypeInfo actionInfo );
	int setExpCardAttr (InvokeId invokeId, NameComponent[] dn, Slot_SetExpCardAttrInfo actionInfo );
	/**
	 * Holder parameters are out values: the implementation fills their value, and the dispatcher
	 * encodes it into the reply.
	 */
	int getSlotInfo (InvokeId invokeId, NameComponent[] dn, Slot_GetSlot_AckInfo_ListHolder actionAckInfo );
	int setSwitch (InvokeId invokeId, NameComponent[] dn, byte bridgedorIPInd );
	int getDynamicAttr (InvokeId invokeId, NameComponent[] dn, Slot_DynamicAttrInfo_ListHolder actionAckInfo );
	int reboot (InvokeId invokeId, NameComponent[] dn );
	int test (InvokeId invokeId, NameComponent[] dn );
}
