/*
 * Mutable holder for one simulated alarm, filled by SNMPAlarmReport and packed into raise and
 * clear events.
 */
package rallevik.ems.gui.simulater;

class SNMPAlarm{
  public int alarmId;
  public byte SlotId ;
  public byte PONIfId ;
  public byte ONUId;
  public byte RMid ;
  public short PortType;
  public short MonitorEntityId;
  public short AlarmType ;
  public byte AlarmKind ;
  public byte AlarmLevel ;
  public int gentime;
}
