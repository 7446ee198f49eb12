/*
 * Mutable description of one OLT device: numeric id, name, IP address and mask, device type,
 * device address, subnet name and subnet id list. accept sends it to Creator.create(DeviceObject),
 * which builds the equipment DN from id, skips names that already exist, and writes devAddr and
 * subnetName as extra attributes.
 */
package rallevik.ems.opcadapter.sp.object;

import rallevik.ems.opcadapter.sp.creator.Creator;

public class DeviceObject implements Element{
	private int id;
	private String ipAddr;
	private String subnetName;
	private String name;
	/**
	 * The full constructor does not set this, so only setIpMask changes the default.
	 */
	private String ipMask = "255.255.255.0";
	private int deviceType;
	/**
	 * Keeps its literal default unless setDescription is called; neither constructor sets it.
	 */
	private String description = "Kien2032";
	private String subnetIdList;
	private String devAddr;
	
	/**
	 * Leaves id and deviceType 0 and the other strings null apart from the two defaults.
	 */
	public DeviceObject() {}
	
	public DeviceObject(int id, String ipAddr, String devAddr, String subnetName, 
			String name, int deviceType, String subnetIdList) {
		this.id = id;
		this.ipAddr = ipAddr;
		this.devAddr = devAddr;
		this.subnetName = subnetName;
		this.name = name;
		this.deviceType = deviceType;
		this.subnetIdList = subnetIdList;
	}
	
	@Override
	public void accept(Creator creator) throws Exception {
		creator.create(this);
	}
	
	public int getId() {
		return id;
	}
	
	public String getIpAddr() {
		return ipAddr;
	}
	
	public String getSubnetName() {
		return subnetName;
	}
	
	public String getName() {
		return name;
	}
	
	
	public String getIpMask() {
		return ipMask;
	}
	
	public int getDeviceType() {
		return deviceType;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getsubnetIdList() {
		return subnetIdList;
	}
	
	public String getDevAddr() {
		return devAddr;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}
	
	public void setSubnetName(String subnetName) {
		this.subnetName = subnetName;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setIpMask(String ipMask) {
		this.ipMask = ipMask;
	}
	
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setsubnetIdList(String subnetIdList) {
		this.subnetIdList = subnetIdList;
	}
	
	public void setDevAddr(String devAddr) {
		this.devAddr = devAddr;
	}

	/**
	 * Shallow copy: the clone shares the same immutable String objects, so setters on the copy
	 * leave the original untouched; the catch cannot run since Element extends Cloneable.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}
}
