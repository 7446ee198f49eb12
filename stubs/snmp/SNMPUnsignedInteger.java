/*
 * Stand-in for the unsigned number types (Counter32, Gauge32, TimeTicks, Counter64) of the
 * outside SNMPv1 client package "snmp" (no registry serves it): values an agent returns in a
 * walk, read by the project's callers through toString().
 */
package snmp;

import java.math.BigInteger;

public class SNMPUnsignedInteger extends SNMPObject {

	private final int tag;

	private final BigInteger value;

	SNMPUnsignedInteger(int tag, byte[] enc) {
		this.tag = tag;
		this.value = new BigInteger(1, enc);
	}

	public Object getValue() {
		return value;
	}

	int getTag() {
		return tag;
	}

	byte[] getContents() {
		return value.toByteArray();
	}

	public String toString() {
		return value.toString();
	}
}
