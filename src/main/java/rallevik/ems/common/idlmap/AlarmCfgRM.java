/*
 * Declares the alarm-configuration calls a server object implements, on top of those inherited
 * from GenericRM and ItfAutoMODelete. It also defines the short operation codes that
 * AlarmCfgRMPOA.dispatch switches on to pick each call.
 */
package rallevik.ems.common.idlmap;

public abstract interface AlarmCfgRM extends GenericRM, ItfAutoMODelete
{
  /**
   * Codes 7 to 10 match the four methods declared below; codes 0 to 6 name operations this
   * interface does not declare itself. Each value must stay unique and agree with the calling
   * side.
   */
  static final short AlarmCfgRM_ACTION_getSomeRecords = 0;
  static final short AlarmCfgRM_ACTION_get = 1;
  static final short AlarmCfgRM_ACTION_getMaxValue = 2;
  static final short AlarmCfgRM_ACTION_getMinValue = 3;
  static final short AlarmCfgRM_ACTION_getCount = 4;
  static final short AlarmCfgRM_ACTION_getCountByGroup = 5;
  static final short AlarmCfgRM_ACTION_auto_mo_delete = 6;
  static final short AlarmCfgRM_ACTION_createAlarmCfg = 7;
  static final short AlarmCfgRM_ACTION_deleteAlarmCfg = 8;
  static final short AlarmCfgRM_ACTION_NeLogSwitch = 9;
  static final short AlarmCfgRM_ACTION_setQosReportFlag = 10;

  public abstract int createAlarmCfg(InvokeId invokeId, NameComponent[] dn);

  public abstract int deleteAlarmCfg(InvokeId invokeId, NameComponent[] dn);

  public abstract int NeLogSwitch(InvokeId invokeId, NameComponent[] dn, byte logState);

  public abstract int setQosReportFlag(InvokeId invokeId, NameComponent[] dn, byte qosReportFlag);
}
