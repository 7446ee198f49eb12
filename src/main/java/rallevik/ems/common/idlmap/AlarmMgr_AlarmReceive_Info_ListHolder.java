/*
 * Mutable box around an AlarmMgr_AlarmReceive_Info array for use as an out parameter: the callee
 * sets value and the caller reads it afterwards. When built empty, value is null; the other
 * constructor stores the given array reference.
 */
package rallevik.ems.common.idlmap;

public final class AlarmMgr_AlarmReceive_Info_ListHolder {
	public AlarmMgr_AlarmReceive_Info[] value = null;


	// --------------------------------------------------------------------
	// Constructors 
	// --------------------------------------------------------------------


	public AlarmMgr_AlarmReceive_Info_ListHolder() {
	}


	public AlarmMgr_AlarmReceive_Info_ListHolder( AlarmMgr_AlarmReceive_Info[] initialValue) {
		this.value = initialValue;
	}


	// --------------------------------------------------------------------
	// Java-to-IDL ancillary mapping methods 
	// --------------------------------------------------------------------

	public void logDetail() {
	}

	public int compareTo(Object obj) {
		return 0;
	}
}
