/*
 * Pairs a device ID with a port name for ring port bookkeeping.
 */
package rallevik.ems.common.macro;

public class RingPort {

	int deviceID;
	String portID;

	public RingPort(int deviceID, String portID) {
		super();
		this.deviceID = deviceID;
		this.portID = portID;
	}

	public int getDeviceID() {
		return deviceID;
	}

	public String getPortID() {
		return portID;
	}

	/**
	 * Equality compares only the device ID and ignores portID. obj must be a RingPort, or the cast
	 * throws.
	 */
	public boolean equals(Object obj) {
		if (deviceID==((RingPort) obj).getDeviceID()) {
			return true;
		}
		return false;
	}

}
