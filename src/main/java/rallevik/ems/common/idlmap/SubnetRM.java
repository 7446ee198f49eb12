/*
 * Declares the subnet operations that a remote resource manager answers. Each one takes an
 * InvokeId and a NameComponent path, returns an int result code, and writes any output into a
 * holder argument. SubnetRMPOA.dispatch switches on the short codes to pick which operation to
 * run.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.type.ORBString;

public interface SubnetRM extends GenericRM {

	/**
	 * Codes 0 to 5 select operations not declared in this interface. The dispatcher matches on
	 * these numeric values, so sender and receiver must agree on every number.
	 */
	public static final short SubnetRM_ACTION_getSomeRecords = 0;
	public static final short SubnetRM_ACTION_get = 1;
	public static final short SubnetRM_ACTION_getMaxValue = 2;
	public static final short SubnetRM_ACTION_getMinValue = 3;
	public static final short SubnetRM_ACTION_getCount = 4;
	public static final short SubnetRM_ACTION_getCountByGroup = 5;
	public static final short SubnetRM_ACTION_createSubnet = 6;
	public static final short SubnetRM_ACTION_deleteSubnet = 7;
	public static final short SubnetRM_ACTION_setSubnet = 8;
	public static final short SubnetRM_ACTION_getSubnet = 9;
	public static final short SubnetRM_ACTION_getAllSubnetsByDomains = 10;
	public static final short SubnetRM_ACTION_getAllSubnets = 11;
	public static final short SubnetRM_ACTION_removeOlt = 12;
	public static final short SubnetRM_ACTION_addOlt = 13;
	public static final short SubnetRM_ACTION_addSubnetManager = 14;
	public static final short SubnetRM_ACTION_deleteSubnetManager = 15;
	public static final short SubnetRM_ACTION_deleteSubnetRight = 16;

	int createSubnet(InvokeId invokeId, NameComponent[] dn, SubnetInfo subnetInfo, String roleName);

	int deleteSubnet(InvokeId invokeId, NameComponent[] dn, String roleName, String subnetName);

	int setSubnet(InvokeId invokeId, NameComponent[] dn, SubnetInfo subnetInfo, String roleName);

	/**
	 * Fills subnetInfo.value; dispatch encodes the result code first and then that record.
	 */
	int getSubnet(InvokeId invokeId, NameComponent[] dn, SubnetInfoHolder subnetInfo);

	/**
	 * domainIds arrives as an ORBString object rather than a plain String, and the matching
	 * records go into subnets.value.
	 */
	int getAllSubnetsByDomains(InvokeId invokeId, NameComponent[] dn, ORBString domainIds, SubnetInfoListHolder subnets);

	int getAllSubnets(InvokeId invokeId, NameComponent[] dn, SubnetInfoListHolder subnets);

	int removeOlt(InvokeId invokeId, NameComponent[] dn,int[] oltIdList);

	int addOlt(InvokeId invokeId, NameComponent[] dn, int[]  oltIdlist);

	int addSubnetManager(InvokeId invokeId, NameComponent[] dn, SubnetManagerInfo subnetManagerInfo);

	int deleteSubnetManager(InvokeId invokeId, NameComponent[] dn, String subnetName);

	int deleteSubnetRight(InvokeId invokeId, NameComponent[] dn);

}
