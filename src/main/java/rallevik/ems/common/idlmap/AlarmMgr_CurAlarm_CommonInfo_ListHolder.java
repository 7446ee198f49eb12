/*
 * Mutable box around an AlarmMgr_CurAlarm_CommonInfo array for use as an out parameter: the callee
 * sets value and the caller reads it afterwards. When built empty, value is null; the other
 * constructor stores the given array reference.
 */
package rallevik.ems.common.idlmap;

public final class AlarmMgr_CurAlarm_CommonInfo_ListHolder {
	public AlarmMgr_CurAlarm_CommonInfo[] value = null;


	// --------------------------------------------------------------------
	// Constructors 
	// --------------------------------------------------------------------


	public AlarmMgr_CurAlarm_CommonInfo_ListHolder() {
	}


	public AlarmMgr_CurAlarm_CommonInfo_ListHolder( AlarmMgr_CurAlarm_CommonInfo[] initialValue) {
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
