/*
 * Declares the alarm attribute remote interface, combining GenericRM's queries, ItfAutoMODelete's
 * auto_mo_delete and five operations of its own over alarm attribute records, each returning an
 * integer status.
 */
package rallevik.ems.common.idlmap;

public interface AlarmAttrRM 
  extends rallevik.ems.common.idlmap.GenericRM, rallevik.ems.common.idlmap.ItfAutoMODelete
{
  /**
   * Codes 0 to 5 match the query codes in AgentEventLogRM; 6 is auto_mo_delete and 7 to 11 select
   * this interface's own operations.
   */
  public static final short AlarmAttrRM_ACTION_getSomeRecords = 0;
  public static final short AlarmAttrRM_ACTION_get = 1;
  public static final short AlarmAttrRM_ACTION_getMaxValue = 2;
  public static final short AlarmAttrRM_ACTION_getMinValue = 3;
  public static final short AlarmAttrRM_ACTION_getCount = 4;
  public static final short AlarmAttrRM_ACTION_getCountByGroup = 5;
  public static final short AlarmAttrRM_ACTION_auto_mo_delete = 6;
  public static final short AlarmAttrRM_ACTION_createAlarmAttr = 7;
  public static final short AlarmAttrRM_ACTION_deleteAlarmAttr = 8;
  public static final short AlarmAttrRM_ACTION_deleteAlarmAttrByRMId = 9;
  public static final short AlarmAttrRM_ACTION_setShieldFlag = 10;
  public static final short AlarmAttrRM_ACTION_setAlarmLevel = 11;

  int createAlarmAttr(InvokeId invokeId, AlarmAttr_CreateInfo[] createInfo);

  /**
   * Besides the input array of delete requests, a list is returned through deleteInfoHolder.
   */
  int deleteAlarmAttr(InvokeId invokeId, AlarmAttr_DeleteInfo[] deleteInfo, rallevik.ems.common.idlmap.AlarmAttr_DeleteInfo_ListHolder deleteInfoHolder);

  int deleteAlarmAttrByRMId(InvokeId invokeId, AlarmAttr_DeleteByRM_Info deleteInfo);

  int setShieldFlag(InvokeId invokeId, AlarmAttr_SetShieldFlag_Info[] shieldFlagInfo);

  int setAlarmLevel(InvokeId invokeId, AlarmAttr_SetAlarmLevel_Info[] alarmLevelInfo);

}
