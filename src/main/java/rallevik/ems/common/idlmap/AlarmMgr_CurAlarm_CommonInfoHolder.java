/*
 * Mutable box around one AlarmMgr_CurAlarm_CommonInfo so a callee can hand back a record by
 * setting value, which is null until assigned.
 */
package rallevik.ems.common.idlmap;

public final class AlarmMgr_CurAlarm_CommonInfoHolder {
	public AlarmMgr_CurAlarm_CommonInfo value = null;


	// --------------------------------------------------------------------
	// Constructors 
	// --------------------------------------------------------------------


	public AlarmMgr_CurAlarm_CommonInfoHolder() {
	}


	public AlarmMgr_CurAlarm_CommonInfoHolder( AlarmMgr_CurAlarm_CommonInfo initialValue) {
		this.value = initialValue;
	}
}
