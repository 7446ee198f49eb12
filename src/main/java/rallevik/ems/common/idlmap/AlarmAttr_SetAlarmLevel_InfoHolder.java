/*
 * Wraps one AlarmAttr_SetAlarmLevel_Info in a public value field, null by default, that a called
 * method can replace.
 */
package rallevik.ems.common.idlmap;

public final class AlarmAttr_SetAlarmLevel_InfoHolder {
	
	public AlarmAttr_SetAlarmLevel_Info value = null;
	
	public AlarmAttr_SetAlarmLevel_InfoHolder() {
	}

	public AlarmAttr_SetAlarmLevel_InfoHolder(AlarmAttr_SetAlarmLevel_Info initialValue) {
		this.value = initialValue;
	}
	
}
