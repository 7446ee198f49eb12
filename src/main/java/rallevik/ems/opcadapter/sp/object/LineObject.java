/*
 * Holds the addresses for one line: a local address plus the begin and end of a range. accept
 * sends it to Creator.create(LineObject), which links local to both ends and chains each
 * neighbouring pair in the range.
 */
package rallevik.ems.opcadapter.sp.object;

import rallevik.ems.opcadapter.sp.creator.Creator;

public class LineObject implements Element {
	private String localAddr;
	/**
	 * Kept as strings so leading zeros survive; ElementCreator pads chain addresses to beginAddr's
	 * length.
	 */
	private String beginAddr;
	private String endAddr;
	
	public LineObject() {
	}
	
	public LineObject(String localAddr, String beginAddr, String endAddr) {
		this.localAddr = localAddr;
		this.beginAddr = beginAddr;
		this.endAddr = endAddr;
	}
	
	@Override
	public void accept(Creator creator) throws Exception {
		creator.create(this);
	}
	
	public String getLocalAddr() {
		return localAddr;
	}
	
	public String getbeginAddr() {
		return beginAddr;
	}
	
	public String getendAddr() {
		return endAddr;
	}
	
	public void setLocalAddr(String localAddr) {
		this.localAddr = localAddr;
	}
	
	public void setbeginAddr(String beginAddr) {
		this.beginAddr = beginAddr;
	}
	
	public void setendAddr(String endAddr) {
		this.endAddr = endAddr;
	}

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
