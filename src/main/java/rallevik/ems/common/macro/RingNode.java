/*
 * Holds one device on a ring: its ID, its two ring port names, and for each ring port the ID and
 * port name of the device at the other end. RingNodeStore follows remote device 1 from ringPort1
 * and remote device 2 from ringPort2.
 */
package rallevik.ems.common.macro;

public class RingNode {

	int deviceID;
	String ringPort1;
	String ringPort2;
	int remortDevice1ID;
	String remortDevice1Port;
	int remortDevice2ID;
	String remortDevice2Port;

	public String getRingPort1() {
		return ringPort1;
	}

	public void setRingPort1(String ringPort1) {
		this.ringPort1 = ringPort1;
	}

	public String getRingPort2() {
		return ringPort2;
	}

	public void setRingPort2(String ringPort2) {
		this.ringPort2 = ringPort2;
	}

	public String getRemortDevice1Port() {
		return remortDevice1Port;
	}

	public void setRemortDevice1Port(String remortDevice1Port) {
		this.remortDevice1Port = remortDevice1Port;
	}

	public int getRemortDevice2ID() {
		return remortDevice2ID;
	}

	public void setRemortDevice2ID(int remortDevice2ID) {
		this.remortDevice2ID = remortDevice2ID;
	}

	public String getRemortDevice2Port() {
		return remortDevice2Port;
	}

	public void setRemortDevice2Port(String remortDevice2Port) {
		this.remortDevice2Port = remortDevice2Port;
	}

	public int getRemortDevice1ID() {
		return remortDevice1ID;
	}

	public void setRemortDevice1ID(int remortDevice1ID) {
		this.remortDevice1ID = remortDevice1ID;
	}

	public void setDeviceID(int deviceID) {
		this.deviceID = deviceID;
	}

	public int getDeviceID() {
		return deviceID;
	}

	/**
	 * rm1ID and rm1Port pair with ringPort1, and rm2ID and rm2Port with ringPort2. The parameter
	 * order differs from the field order, but each value is assigned to its matching field.
	 */
	public RingNode(int deviceID, String ringPort1, String ringPort2,
			int rm1ID, String rm1Port, int rm2ID, String rm2Port) {
		super();
		this.deviceID = deviceID;
		this.ringPort1 = ringPort1;
		this.remortDevice1ID = rm1ID;
		this.remortDevice1Port = rm1Port;
		this.ringPort2 = ringPort2;
		this.remortDevice2ID = rm2ID;
		this.remortDevice2Port = rm2Port;
	}
}
