/*
 * Container that dispatch uses to carry deleteAlarmAttr's sucessInfo array back in the reply;
 * logDetail does nothing, and compareTo always returns 0.
 */
package rallevik.ems.common.idlmap;

public final class AlarmAttr_DeleteInfo_ListHolder {
    public AlarmAttr_DeleteInfo[] value = null;

    public AlarmAttr_DeleteInfo_ListHolder() {
    }
    public AlarmAttr_DeleteInfo_ListHolder(AlarmAttr_DeleteInfo[] initialValue) {
	value = initialValue;
    }
    public void logDetail() {
    }
    public int compareTo(java.lang.Object obj) {
	return 0;
    }
}
