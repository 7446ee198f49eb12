/*
 * Holds a SnmpOltObject array, null until set; logDetail does nothing and compareTo reports every
 * comparison as equal.
 */
package rallevik.ems.common.idlmap;

public final class OltObject_ListHolder {
	public SnmpOltObject value[] = null;

	public OltObject_ListHolder() {
	}

	public OltObject_ListHolder(SnmpOltObject initialValue[]) {
		value = initialValue;
	}

	public void logDetail() {
		// not support
	}

	public int compareTo(Object comp) {
		// not support
		return 0;
	}
}
