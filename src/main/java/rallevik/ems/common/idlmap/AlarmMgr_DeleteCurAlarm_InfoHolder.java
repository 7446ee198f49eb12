/*
 * Mutable box around one AlarmMgr_DeleteCurAlarm_Info that lets a callee return a record through a
 * parameter; value is null until assigned.
 */
package rallevik.ems.common.idlmap;

public final class AlarmMgr_DeleteCurAlarm_InfoHolder {
	public AlarmMgr_DeleteCurAlarm_Info value = null;


	// --------------------------------------------------------------------
	// Constructors 
	// --------------------------------------------------------------------


	public AlarmMgr_DeleteCurAlarm_InfoHolder() {
	}


	public AlarmMgr_DeleteCurAlarm_InfoHolder( AlarmMgr_DeleteCurAlarm_Info initialValue) {
		this.value = initialValue;
	}
}
