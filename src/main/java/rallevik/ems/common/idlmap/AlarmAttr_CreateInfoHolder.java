/*
 * Mutable one-slot container for an AlarmAttr_CreateInfo, null until set.
 */
package rallevik.ems.common.idlmap;

public final class AlarmAttr_CreateInfoHolder {
    public AlarmAttr_CreateInfo value = null;

    public AlarmAttr_CreateInfoHolder() {
    }
    public AlarmAttr_CreateInfoHolder(AlarmAttr_CreateInfo initialValue) {
	value = initialValue;
    }
}
