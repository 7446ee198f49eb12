/*
 * Box for an array of PhyPort_CreateInfo; value starts null, and the constructor stores the
 * caller's array as given.
 */
package rallevik.ems.common.idlmap;

public final class PhyPort_CreateInfo_ListHolder {
	public PhyPort_CreateInfo[] value = null;

	public PhyPort_CreateInfo_ListHolder() {
	}

	public PhyPort_CreateInfo_ListHolder(PhyPort_CreateInfo[] initialValue) {
		value = initialValue;
	}

	public void logDetail() {
	}

	public int compareTo(Object obj) {
		return 0;
	}
}
