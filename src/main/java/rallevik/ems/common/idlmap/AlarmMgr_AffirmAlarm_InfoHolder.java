/*
 * Mutable box around one AlarmMgr_AffirmAlarm_Info that lets a method return a record through a
 * parameter by setting value. value is null until set.
 */
package rallevik.ems.common.idlmap;

public final class AlarmMgr_AffirmAlarm_InfoHolder {
	public AlarmMgr_AffirmAlarm_Info value = null;


	// --------------------------------------------------------------------
	// Constructors 
	// --------------------------------------------------------------------


	public AlarmMgr_AffirmAlarm_InfoHolder() {
	}


	public AlarmMgr_AffirmAlarm_InfoHolder( AlarmMgr_AffirmAlarm_Info initialValue) {
		this.value = initialValue;
	}
}
