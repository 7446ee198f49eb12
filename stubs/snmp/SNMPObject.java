/*
 * Stand-in for the value base class of the outside SNMPv1 client package "snmp" (no registry
 * serves it), written from the project's callers: a BER-coded SNMP value. Callers compare the
 * class names of the subclasses (e.g. "snmp.SNMPObjectIdentifier") and read toString().
 */
package snmp;

public abstract class SNMPObject {

	public abstract Object getValue();

	/** BER type tag of this value. */
	abstract int getTag();

	/** BER content bytes of this value (without tag and length). */
	abstract byte[] getContents();
}
