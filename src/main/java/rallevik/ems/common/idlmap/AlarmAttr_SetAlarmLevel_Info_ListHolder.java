/*
 * Holds an array of AlarmAttr_SetAlarmLevel_Info in a public field that is null until set.
 * logDetail does nothing, and compareTo returns 0 for any argument.
 */
package rallevik.ems.common.idlmap;

public final class AlarmAttr_SetAlarmLevel_Info_ListHolder {
	public AlarmAttr_SetAlarmLevel_Info[] value = null;

	public AlarmAttr_SetAlarmLevel_Info_ListHolder() {
	}

	public AlarmAttr_SetAlarmLevel_Info_ListHolder(AlarmAttr_SetAlarmLevel_Info[] initialValue) {
		this.value = initialValue;
	}

	public void logDetail(){
	}
	
	public int compareTo(Object obj){
		return 0;
	}

}
