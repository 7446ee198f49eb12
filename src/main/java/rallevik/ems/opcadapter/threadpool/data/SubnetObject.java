/*
 * Pairs a subnet id with its name. Both are set only in the constructor and never reassigned, so
 * each instance acts as a read-only value.
 */
package rallevik.ems.opcadapter.threadpool.data;

/**
 * Holds one subnet's id and name as written into DesSubnetObject's record string.
 */
public class SubnetObject {
	
	private int subnetID;
	
	private String subnetName;
	
	public SubnetObject(int subnetID, String subnetName) {
		this.subnetID = subnetID;
		this.subnetName = subnetName;
	}

	public int getSubnetID() {
		return subnetID;
	}

	public String getSubnetName() {
		return subnetName;
	}
}
