/*
 * Out-parameter for getAllAttr: the implementation sets value, and dispatch encodes that array
 * after the result code.
 */
package rallevik.ems.common.idlmap;

public final class PhyPort_Attr_ListHolder {
	public PhyPort_Attr[] value = null;

	public PhyPort_Attr_ListHolder() {
	}

	public PhyPort_Attr_ListHolder(PhyPort_Attr[] initialValue) {
		value = initialValue;
	}

	public void logDetail() {
	}

	public int compareTo(Object obj) {
		return 0;
	}
}
