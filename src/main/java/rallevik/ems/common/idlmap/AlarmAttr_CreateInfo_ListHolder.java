/*
 * Mutable container for an AlarmAttr_CreateInfo array, null by default; logDetail does nothing,
 * and compareTo returns 0 for any object.
 */
package rallevik.ems.common.idlmap;

public final class AlarmAttr_CreateInfo_ListHolder {
    public AlarmAttr_CreateInfo[] value = null;

    public AlarmAttr_CreateInfo_ListHolder() {
    }
    public AlarmAttr_CreateInfo_ListHolder(AlarmAttr_CreateInfo[] initialValue) {
	value = initialValue;
    }
    public void logDetail() {
    }
    public int compareTo(java.lang.Object obj) {
	return 0;
    }
}
