/*
 * Mutable box around one AlarmMgr_AlarmReceive_Info that lets a callee hand back a record through
 * a parameter; value is null until assigned.
 */
package rallevik.ems.common.idlmap;

public final class AlarmMgr_AlarmReceive_InfoHolder {
	public AlarmMgr_AlarmReceive_Info value = null;


	// --------------------------------------------------------------------
	// Constructors 
	// --------------------------------------------------------------------


	public AlarmMgr_AlarmReceive_InfoHolder() {
	}


	public AlarmMgr_AlarmReceive_InfoHolder( AlarmMgr_AlarmReceive_Info initialValue) {
		this.value = initialValue;
	}
}
