/*
 * Stand-in for the INTEGER type of the outside SNMPv1 client package "snmp" (no registry
 * serves it), written from the project's callers, which read it by toString().
 */
package snmp;

import java.math.BigInteger;

public class SNMPInteger extends SNMPObject {

	private final BigInteger value;

	public SNMPInteger(long value) {
		this.value = BigInteger.valueOf(value);
	}

	SNMPInteger(byte[] enc) {
		this.value = enc.length == 0 ? BigInteger.ZERO : new BigInteger(enc);
	}

	public Object getValue() {
		return value;
	}

	int getTag() {
		return 0x02;
	}

	byte[] getContents() {
		return value.toByteArray();
	}

	public String toString() {
		return value.toString();
	}
}
