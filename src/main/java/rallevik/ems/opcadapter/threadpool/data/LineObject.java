/*
 * Holds one line's numeric id and its east and west port strings, as filled by DesLineObject.
 */
package rallevik.ems.opcadapter.threadpool.data;

public class LineObject {
	private String dn;
	
	private int lineID;
	
	private String eastLinePort;
	
	private String westLinePort;

	public LineObject() {}

	/**
	 * The id arrives as text and is parsed with Integer.parseInt, so non-numeric input throws
	 * NumberFormatException; dn stays null unless setDn is called.
	 */
	public LineObject(String lineID, String eastLinePort, String westLinePort) {
		this.lineID = Integer.parseInt(lineID);
		this.eastLinePort = eastLinePort;
		this.westLinePort = westLinePort;
	}
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public String getEastLinePort() {
		return eastLinePort;
	}
	public void setEastLinePort(String eastLinePort) {
		this.eastLinePort = eastLinePort;
	}
	public int getLineID() {
		return lineID;
	}
	public void setLineID(int lineID) {
		this.lineID = lineID;
	}
	public String getWestLinePort() {
		return westLinePort;
	}
	public void setWestLinePort(String westLinePort) {
		this.westLinePort = westLinePort;
	}
}
