/*
 * Stand-in for the OBJECT IDENTIFIER type of the outside SNMPv1 client package "snmp" (no
 * registry serves it), written from the project's callers, which read it as dotted text.
 */
package snmp;

import java.io.ByteArrayOutputStream;

public class SNMPObjectIdentifier extends SNMPObject {

	private final long[] arcs;

	public SNMPObjectIdentifier(String oid) {
		String s = oid.trim();
		if (s.startsWith(".")) {
			s = s.substring(1);
		}
		String[] parts = s.split("\\.");
		arcs = new long[parts.length];
		for (int i = 0; i < parts.length; i++) {
			arcs[i] = Long.parseLong(parts[i]);
		}
	}

	SNMPObjectIdentifier(byte[] enc) {
		long[] tmp = new long[enc.length + 1];
		int n = 0;
		long v = 0;
		for (int i = 0; i < enc.length; i++) {
			v = (v << 7) | (enc[i] & 0x7F);
			if ((enc[i] & 0x80) == 0) {
				if (n == 0) {
					tmp[n++] = Math.min(v / 40, 2);
					tmp[n++] = v - tmp[0] * 40;
				} else {
					tmp[n++] = v;
				}
				v = 0;
			}
		}
		arcs = new long[n];
		System.arraycopy(tmp, 0, arcs, 0, n);
	}

	/** Whether this OID lies under (or is) the given one. */
	public boolean startsWith(SNMPObjectIdentifier base) {
		if (base.arcs.length > arcs.length) {
			return false;
		}
		for (int i = 0; i < base.arcs.length; i++) {
			if (base.arcs[i] != arcs[i]) {
				return false;
			}
		}
		return true;
	}

	public Object getValue() {
		return toString();
	}

	int getTag() {
		return 0x06;
	}

	byte[] getContents() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		long first = arcs.length > 1 ? arcs[0] * 40 + arcs[1] : arcs[0] * 40;
		writeArc(out, first);
		for (int i = 2; i < arcs.length; i++) {
			writeArc(out, arcs[i]);
		}
		return out.toByteArray();
	}

	private static void writeArc(ByteArrayOutputStream out, long v) {
		int shift = 63 - Long.numberOfLeadingZeros(v | 1);
		for (int s = shift / 7 * 7; s > 0; s -= 7) {
			out.write((int) ((v >> s) & 0x7F) | 0x80);
		}
		out.write((int) (v & 0x7F));
	}

	public boolean equals(Object o) {
		return o instanceof SNMPObjectIdentifier && toString().equals(o.toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < arcs.length; i++) {
			buf.append(i == 0 ? "" : ".").append(arcs[i]);
		}
		return buf.toString();
	}
}
