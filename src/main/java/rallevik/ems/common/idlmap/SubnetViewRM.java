/*
 * Declares the subnet view operations a server implements, each taking an InvokeId and a name as a
 * NameComponent array and returning an int status. The short constants are the operation ids
 * carried in a request. Ids 0 to 5 select the generic queries getSomeRecords through
 * getCountByGroup, which are not declared here, and 6 to 10 select the five methods below.
 * SubnetViewRMPOA.dispatch switches on these ids, so renumbering one breaks any peer still sending
 * the old value.
 */
package rallevik.ems.common.idlmap;

public interface SubnetViewRM
    extends GenericRM
{

    public abstract int createSubnetView(InvokeId invokeId, NameComponent dn[], SubnetViewInfo actionInfo);

    public abstract int updateSubnetView(InvokeId invokeId, NameComponent dn[], SubnetViewInfo actionInfo[]);

    public abstract int deleteSubnetView(InvokeId invokeId, NameComponent dn[]);

    public abstract int deleteSubnetViewBySubnet(InvokeId invokeId, NameComponent dn[], String aimDn);

    public abstract int getSubnetViewIdBySubnet(InvokeId invokeId, NameComponent dn[], String aimDn);

    public static final short SubnetViewRM_ACTION_getSomeRecords = 0;
    public static final short SubnetViewRM_ACTION_get = 1;
    public static final short SubnetViewRM_ACTION_getMaxValue = 2;
    public static final short SubnetViewRM_ACTION_getMinValue = 3;
    public static final short SubnetViewRM_ACTION_getCount = 4;
    public static final short SubnetViewRM_ACTION_getCountByGroup = 5;
    public static final short SubnetViewRM_ACTION_createSubnetView = 6;
    public static final short SubnetViewRM_ACTION_updateSubnetView = 7;
    public static final short SubnetViewRM_ACTION_deleteSubnetView = 8;
    public static final short SubnetViewRM_ACTION_deleteSubnetViewBySubnet = 9;
    public static final short SubnetViewRM_ACTION_getSubnetViewIdBySubnet = 10;
}
