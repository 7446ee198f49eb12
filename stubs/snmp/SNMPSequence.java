/*
 * Stand-in for the SEQUENCE type of the outside SNMPv1 client package "snmp" (no registry
 * serves it), written from the project's callers: an ordered list of SNMP values; a variable
 * binding is a sequence of an object identifier and its value.
 */
package snmp;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class SNMPSequence extends SNMPObject {

	protected final Vector items = new Vector();

	public SNMPSequence() {
	}

	public void addSNMPObject(SNMPObject obj) {
		items.addElement(obj);
	}

	public SNMPObject getSNMPObjectAt(int index) {
		return (SNMPObject) items.elementAt(index);
	}

	public int size() {
		return items.size();
	}

	public Object getValue() {
		return items;
	}

	int getTag() {
		return 0x30;
	}

	byte[] getContents() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < items.size(); i++) {
			byte[] b = BER.encode(getSNMPObjectAt(i));
			out.write(b, 0, b.length);
		}
		return out.toByteArray();
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < items.size(); i++) {
			buf.append(i == 0 ? "" : " ").append(items.elementAt(i));
		}
		return buf.toString();
	}
}
