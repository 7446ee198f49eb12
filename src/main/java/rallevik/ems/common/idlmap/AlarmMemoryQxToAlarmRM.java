/*
 * Declares the operation ids and methods of the alarm memory interface; each method returns an int
 * result and passes extra outputs back through holder arguments.
 */
package rallevik.ems.common.idlmap;

import org.omg.CORBA.IntHolder;

public interface AlarmMemoryQxToAlarmRM {
	/**
	 * The dispatcher's switch matches on these ids, so each must stay distinct.
	 */
	public static final short AlarmMemoryQxToAlarmRM_ACTION_PushAlarmObject = 0;
	public static final short AlarmMemoryQxToAlarmRM_ACTION_PushAlarmObjects = 1;
	public static final short AlarmMemoryQxToAlarmRM_ACTION_DeleteAlarmObject = 2;
	public static final short AlarmMemoryQxToAlarmRM_ACTION_QueryAlarmObject = 3;
	public static final short AlarmMemoryQxToAlarmRM_ACTION_GetAlarmID = 4;
	public static final short AlarmMemoryQxToAlarmRM_ACTION_SetAlarmID = 5;

	public int PushAlarmObject(AlarmObjectQxToAlarm alarmObject);

	public int PushAlarmObjects(AlarmObjectQxToAlarm[] alarmObjects);

	public int DeleteAlarmObject(AlarmObjectQxToAlarm alarmObject);

	/**
	 * alarmObject is the input; the two holders are outputs.
	 */
	public int QueryAlarmObject(AlarmObjectQxToAlarm alarmObject,
			AlarmObjectQxToAlarmHolder alarmObject1_holder,
			IntHolder repeatAlarm_holder);

	public int GetAlarmID(IntHolder alarmId_holder);

	public int SetAlarmID(int alarmId);

}
