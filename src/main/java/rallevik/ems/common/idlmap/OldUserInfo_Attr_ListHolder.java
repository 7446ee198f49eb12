/*
 * Holds a String array reference, null by default; logDetail is empty and compareTo returns 0 for
 * every argument.
 */
package rallevik.ems.common.idlmap;

public final class OldUserInfo_Attr_ListHolder {
	public String value[];

	public OldUserInfo_Attr_ListHolder() {
	}

	public OldUserInfo_Attr_ListHolder(String initialValue[]) {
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
