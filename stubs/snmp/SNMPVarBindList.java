/*
 * Stand-in for the variable binding list of the outside SNMPv1 client package "snmp" (no
 * registry serves it), written from the project's callers: a sequence of (OID, value) pairs,
 * each an SNMPSequence; getValue() gives the value of the first pair, the answer of a get.
 */
package snmp;

public class SNMPVarBindList extends SNMPSequence {

	public Object getValue() {
		if (size() == 0) {
			return null;
		}
		return ((SNMPSequence) getSNMPObjectAt(0)).getSNMPObjectAt(1);
	}
}
