/*
 * Declares the alarm manager interface on top of GenericRM, with operation ids and methods for
 * receiving alarms and for querying, counting, confirming and deleting current and historical
 * alarms; each method returns an int result.
 */
package rallevik.ems.common.idlmap;

public interface AlarmMgrRM extends GenericRM {
	/**
	 * Ids run from 0 to 11 without gaps; a new operation needs an unused value so a dispatcher
	 * switch can tell it apart.
	 */
	public static final short AlarmMgrRM_ACTION_getSomeRecords = 0;
	public static final short AlarmMgrRM_ACTION_get = 1;
	public static final short AlarmMgrRM_ACTION_getMaxValue = 2;
	public static final short AlarmMgrRM_ACTION_getMinValue = 3;
	public static final short AlarmMgrRM_ACTION_getCount = 4;
	public static final short AlarmMgrRM_ACTION_getCountByGroup = 5;
	public static final short AlarmMgrRM_ACTION_alarmReceive = 6;
	public static final short AlarmMgrRM_ACTION_GetCurAlarmCommon = 7;
	public static final short AlarmMgrRM_ACTION_GetOltCurAlarmCount = 8;
	public static final short AlarmMgrRM_ACTION_AffirmCurAlarmCommon = 9;
	public static final short AlarmMgrRM_ACTION_DeleteCurAlarmCommon = 10;
	public static final short AlarmMgrRM_ACTION_AffirmHisAlarm = 11;

	public int alarmReceive(
			AlarmMgr_AlarmReceive_Info[] alarmReceive_InfoList_value);

	public int GetCurAlarmCommon(InvokeId invokeId,
			AlarmMgr_CurAlarm_CommonInfo curAlarmInfo,
			StrRtnRowValueListHolder valueList_holder);

	public int GetOltCurAlarmCount(int is_total);

	/**
	 * AffirmCurAlarmCommon and DeleteCurAlarmCommon take the same argument list.
	 */
	public int AffirmCurAlarmCommon(InvokeId invokeId, int[] key_list,
			String[] key_info_list, String organization_str);

	public int DeleteCurAlarmCommon(InvokeId invokeId, int[] key_list,
			String[] key_info_list, String organization_str);

	public int AffirmHisAlarm(InvokeId invokeId, AlarmMgr_AffirmAlarm_Info[] his_alarm_info_list);

}
