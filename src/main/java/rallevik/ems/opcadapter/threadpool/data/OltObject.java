/*
 * Plain holder for one OLT device, filled field by field by DesOltObject and read back when it
 * writes its listing.
 */
package rallevik.ems.opcadapter.threadpool.data;

public class OltObject {
	
	private int rallevikDevNEId;
	
	/**
	 * Address and mask are boxed Longs and stay null until set; appended to a StringBuffer, a null
	 * shows up as the text "null".
	 */
	private Long rallevikDevIpAddr;
     
	private Long rallevikDevIpMask;
     
	private String rallevikDevType;
     
	private String rallevikDevName;
    
	/**
	 * The int fields default to 0; DesOltObject also stores 0 here when the subnet list cannot be
	 * parsed.
	 */
	private int rallevikDevSubnetId;
    
	public Long getRallevikDevIpAddr() {
		return rallevikDevIpAddr;
	}

	public void setRallevikDevIpAddr(Long rallevikDevIpAddr) {
		this.rallevikDevIpAddr = rallevikDevIpAddr;
	}

	public Long getRallevikDevIpMask() {
		return rallevikDevIpMask;
	}

	public void setRallevikDevIpMask(Long rallevikDevIpMask) {
		this.rallevikDevIpMask = rallevikDevIpMask;
	}

	public String getRallevikDevName() {
		return rallevikDevName;
	}

	public void setRallevikDevName(String rallevikDevName) {
		this.rallevikDevName = rallevikDevName;
	}

	public int getRallevikDevNEId() {
		return rallevikDevNEId;
	}

	public void setRallevikDevNEId(int rallevikDevNEId) {
		this.rallevikDevNEId = rallevikDevNEId;
	}

	public String getRallevikDevType() {
		return rallevikDevType;
	}

	public void setRallevikDevType(String rallevikDevType) {
		this.rallevikDevType = rallevikDevType;
	}

	public int getRallevikDevSubnetId() {
		return rallevikDevSubnetId;
	}

	public void setRallevikDevSubnetId(int rallevikDevSubnetId) {
		this.rallevikDevSubnetId = rallevikDevSubnetId;
	}
    
}
