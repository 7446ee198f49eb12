/*
 * Names the operation ids for the event-log resource manager and declares its one operation of its
 * own, EMSEventLogCreate. The ids 0 to 6 are the values EMSEventLogRMPOA switches on to choose a
 * branch.
 */
package rallevik.ems.common.idlmap;

public interface EMSEventLogRM
        extends rallevik.ems.common.idlmap.GenericRM {
	// EMSEventLogRM Class Action ID
	public static final short EMSEventLogRM_ACTION_getSomeRecords              = 0;
	public static final short EMSEventLogRM_ACTION_get                         = 1;
	public static final short EMSEventLogRM_ACTION_getMaxValue                   = 2;
	public static final short EMSEventLogRM_ACTION_getMinValue                   = 3;
	public static final short EMSEventLogRM_ACTION_getCount                    = 4;
	public static final short EMSEventLogRM_ACTION_getCountByGroup             = 5;
	/**
	 * Id 6 selects EMSEventLogCreate; every id must stay distinct, or two dispatcher cases would
	 * collide.
	 */
	public static final short EMSEventLogRM_ACTION_EMSEventLogCreate           = 6;
	
	// EMSEventLogRM Method Definition
    public int EMSEventLogCreate
            (InvokeId invokeId,
             NameComponent[] dn,
             EventInfo[] createInfo);

}
