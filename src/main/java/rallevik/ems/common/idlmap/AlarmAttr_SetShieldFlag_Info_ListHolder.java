/*
 * Holds an array of AlarmAttr_SetShieldFlag_Info in a public field that is null until set.
 * logDetail is empty, and compareTo returns 0 for every argument.
 */
package rallevik.ems.common.idlmap;

public final class AlarmAttr_SetShieldFlag_Info_ListHolder {
	public AlarmAttr_SetShieldFlag_Info[] value = null;

	public AlarmAttr_SetShieldFlag_Info_ListHolder() {
	}
    
	public AlarmAttr_SetShieldFlag_Info_ListHolder(AlarmAttr_SetShieldFlag_Info[] initialValue) {
		this.value = initialValue;
	}

	public void logDetail(){
	}

	public int compareTo(Object obj){
		return 0;
	}
}
