/*
 * Stand-in for the OCTET STRING type of the outside SNMPv1 client package "snmp" (no registry
 * serves it), written from the project's callers: text by toString(), bytes in hex by
 * toHexString().
 */
package snmp;

public class SNMPOctetString extends SNMPObject {

	private final byte[] data;

	public SNMPOctetString(String s) {
		this.data = s.getBytes();
	}

	public SNMPOctetString(byte[] data) {
		this.data = data.clone();
	}

	public Object getValue() {
		return data.clone();
	}

	int getTag() {
		return 0x04;
	}

	byte[] getContents() {
		return data;
	}

	/** The bytes as two hex digits each, separated by ':' (e.g. a MAC address). */
	public String toHexString() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			if (i > 0) {
				buf.append(':');
			}
			String h = Integer.toHexString(data[i] & 0xFF);
			buf.append(h.length() == 1 ? "0" + h : h);
		}
		return buf.toString();
	}

	public String toString() {
		return new String(data);
	}
}
