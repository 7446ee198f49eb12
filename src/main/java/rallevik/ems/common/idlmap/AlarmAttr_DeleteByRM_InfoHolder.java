/*
 * Mutable one-slot container for an AlarmAttr_DeleteByRM_Info, null until set.
 */
package rallevik.ems.common.idlmap;

public final class AlarmAttr_DeleteByRM_InfoHolder {
    public AlarmAttr_DeleteByRM_Info value = null;

    public AlarmAttr_DeleteByRM_InfoHolder() {
    }
    public AlarmAttr_DeleteByRM_InfoHolder(AlarmAttr_DeleteByRM_Info initialValue) {
	value = initialValue;
    }
}
