/*
 * Mutable one-slot container for an AlarmAttr_DeleteInfo, null until set.
 */
package rallevik.ems.common.idlmap;

public final class AlarmAttr_DeleteInfoHolder {
    public AlarmAttr_DeleteInfo value = null;

    public AlarmAttr_DeleteInfoHolder() {
    }
    public AlarmAttr_DeleteInfoHolder(AlarmAttr_DeleteInfo initialValue) {
	value = initialValue;
    }
}
