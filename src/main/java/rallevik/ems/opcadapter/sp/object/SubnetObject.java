/*
 * Plain holder for a source IP, a port id and a description, all set by the single constructor.
 * Unlike the other objects here it does not implement Element, so it cannot be passed to a Creator
 * through accept.
 */
package rallevik.ems.opcadapter.sp.object;

public class SubnetObject {
	private String sourceIp;
	private int portId;
	private String description;
	
	public SubnetObject(String sourceIp, int portId, String description) {
		this.sourceIp = sourceIp;
		this.portId = portId;
		this.description = description;
	}
	
	public String getSourceIp() {
		return sourceIp;
	}
	
	public int getPortId() {
		return portId;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setSourceIp(String sourceIp) {
		this.sourceIp = sourceIp;
	}
	
	public void setPortId(int portId) {
		this.portId = portId;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
}
