/*
 * Operation codes plus domain create and delete for DomainMgr; codes 0–5 name the query operations
 * inherited from GenericRM, and 6–7 name createDomain and deleteDomain, matching the cases in
 * DomainMgrPOA's dispatch switch.
 */
package rallevik.ems.common.idlmap;

public interface DomainMgr  extends GenericRM{
	public final static short DomainMgr_ACTION_getSomeRecords = 0;

	public final static short DomainMgr_ACTION_get = 1;

	public final static short DomainMgr_ACTION_getMaxValue = 2;

	public final static short DomainMgr_ACTION_getMinValue = 3;

	public final static short DomainMgr_ACTION_getCount = 4;

	public final static short DomainMgr_ACTION_getCountByGroup = 5;

	public final static short DomainMgr_ACTION_createDomain = 6;

	public final static short DomainMgr_ACTION_deleteDomain = 7;

        int createDomain(InvokeId id, NameComponent[] dn);

        int deleteDomain(InvokeId id, NameComponent[] dn);
}
