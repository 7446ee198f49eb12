/*
 * Stand-in for the NULL type of the outside SNMPv1 client package "snmp" (no registry serves
 * it): the value slot of a request, and the answer for an object the agent does not have.
 */
package snmp;

public class SNMPNull extends SNMPObject {

	public Object getValue() {
		return null;
	}

	int getTag() {
		return 0x05;
	}

	byte[] getContents() {
		return new byte[0];
	}

	public String toString() {
		return "Null";
	}
}
