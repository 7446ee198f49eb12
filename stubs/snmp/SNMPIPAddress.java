/*
 * Stand-in for the IpAddress type of the outside SNMPv1 client package "snmp" (no registry
 * serves it): a value an agent returns in a walk, read by the project's callers through
 * toString() as dotted text.
 */
package snmp;

public class SNMPIPAddress extends SNMPObject {

	private final byte[] data;

	SNMPIPAddress(byte[] data) {
		this.data = data;
	}

	public Object getValue() {
		return data.clone();
	}

	int getTag() {
		return 0x40;
	}

	byte[] getContents() {
		return data;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			buf.append(i == 0 ? "" : ".").append(data[i] & 0xFF);
		}
		return buf.toString();
	}
}
