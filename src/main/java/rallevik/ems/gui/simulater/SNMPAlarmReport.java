/*
 * Simulates an SNMP alarm source: a background thread reads alarm rows from the simulated
 * alarm-manager data, raises each one as a communications alarm for every OLT id, and clears them
 * all twenty seconds later. Events go to every EFDEventNotifyInf registered with addAlarmListener,
 * and each listener gets its own freshly packed EventInfo. getInstance creates the singleton and
 * starts its thread on the first call; the loop then runs forever with a ten-second pause between
 * cycles.
 */
package rallevik.ems.gui.simulater;

import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;

import java.util.Vector;

import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.PhyPortIdHelper;
import rallevik.ems.gui.model.event.efdManager.EFDEventNotifyInf;

public class SNMPAlarmReport extends Thread{
  static SNMPAlarmReport INSTANCE;
  private SNMPAlarmReport() {
  }
  /**
   * The first call creates and starts the thread, whose run sleeps twenty seconds before its first
   * cycle, so listeners added within that time still receive the first alarms.
   */
  public static SNMPAlarmReport getInstance(){
    if (INSTANCE==null){
      INSTANCE= new SNMPAlarmReport();
      INSTANCE.start();
    }
    return INSTANCE;
  }

  /**
   * Copied with toArray before each dispatch, so a listener added during a dispatch first receives
   * the next alarm.
   */
  private Vector<EFDEventNotifyInf> alarmListeners = new Vector<EFDEventNotifyInf>(1);
  public void addAlarmListener(EFDEventNotifyInf listener){
    alarmListeners.add(listener) ;
  }

  public void sendAlarm(int oltId,SNMPAlarm alarm ){
    EFDEventNotifyInf[] listeners = alarmListeners.toArray(new EFDEventNotifyInf[0]);
    for (int i=0 ;i<listeners.length; i++){
      // Packs inside the loop so that no two listeners share an EventInfo object.
      listeners[i].eventNotify( packAlarmEventInfo(oltId, alarm));
    }
    System.out.println("send alarm : " + alarm.alarmId);
  }

  public void sendAlarmDispear(int oltId,SNMPAlarm alarm ){
    EFDEventNotifyInf[] listeners = alarmListeners.toArray(new EFDEventNotifyInf[0]);
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].eventNotify( packAlarmDisEventInfo(oltId, alarm));
    }
    System.out.println("dispear alarm : " + alarm.alarmId);
  }
  /**
   * The raise and clear packers set identical source fields, so a clear names the same object as
   * its raise; they differ in AlarmState (1 for raise, 2 for clear) and in the extra attributes on
   * the clear.
   */
  public EventInfo packAlarmEventInfo(int oltId,SNMPAlarm alarm){
    EventInfo eventInfo = new EventInfo();
    eventInfo.eventType = (short)EventTypeEnum.EVENTTYPE_COMMUNICATIONSALARM.value();
    eventInfo.invokerId = 0;
    eventInfo.isEffectService = false;
    // getAlarmObjects never sets PortType, MonitorEntityId or ONUId, so they stay 0 here.
    int phyPort = PhyPortIdHelper.enPhyPortId(alarm.PortType,alarm.MonitorEntityId);
    eventInfo.sourceObjectClass = DNHelper.getSourceClass(oltId,alarm.SlotId,phyPort,alarm.ONUId);
    eventInfo.sourceObjectInstance =  DNHelper.getSourceInstance(oltId,alarm.SlotId,phyPort,alarm.ONUId);
    eventInfo.beginTime = alarm.gentime;
    eventInfo.alarmSeverity =   (short)alarm.AlarmLevel;
    eventInfo.alarmCode = alarm.AlarmType ;
    eventInfo.alarmKind = alarm.AlarmKind ;
    eventInfo.isEvent = false;
    eventInfo.isSave = false;
    eventInfo.attrList = new ObjectAttribute[]{
        getAttribute("alarmId", alarm.alarmId),
        getAttribute("AlarmState", 1),
        getAttribute("NodeType", 1)
    };
    return eventInfo;
  }
  public EventInfo packAlarmDisEventInfo(int oltId,SNMPAlarm alarm){
    EventInfo eventInfo = new EventInfo();
    eventInfo.eventType = (short)EventTypeEnum.EVENTTYPE_COMMUNICATIONSALARM.value();
    eventInfo.invokerId = 0;
    eventInfo.isEffectService = false;
    int phyPort = PhyPortIdHelper.enPhyPortId(alarm.PortType,alarm.MonitorEntityId);
    eventInfo.sourceObjectClass = DNHelper.getSourceClass(oltId,alarm.SlotId,phyPort,alarm.ONUId);
    eventInfo.sourceObjectInstance =  DNHelper.getSourceInstance(oltId,alarm.SlotId,phyPort,alarm.ONUId);
    eventInfo.beginTime = alarm.gentime;
    eventInfo.alarmSeverity =   (short)alarm.AlarmLevel;
    eventInfo.alarmCode = alarm.AlarmType ;
    eventInfo.alarmKind = alarm.AlarmKind ;
    eventInfo.isEvent = false;
    eventInfo.isSave = false;
    eventInfo.attrList = new ObjectAttribute[]{
        getAttribute("alarmId", alarm.alarmId),
        getAttribute("AlarmState", 2),
        getAttribute("NodeType", 1),
        getAttribute("ReasonForClear", 2),
        getAttribute("ClearTime", (int)(System.currentTimeMillis()/1000))
    };
    return eventInfo;
  }
  private ObjectAttribute getAttribute(String attrName,int attrValue){
    ObjectAttribute attribute = new ObjectAttribute();
    attribute.attrName = attrName ;
    attribute.attrNewValue = UInteger.toString(attrValue);
    return attribute;
  }

  /**
   * Each returned row follows the order of fields, from index 0 (SlotId) to index 4 (AlarmLevel).
   * A non-zero mo_get result throws. alarmId keeps counting across cycles, so two rows get ids 1
   * and 2 in the first cycle and 3 and 4 in the next.
   */
  public SNMPAlarm[] getAlarmObjects() throws Exception{
    StrRtnRowValueListHolder getData  = new StrRtnRowValueListHolder();
    String[] fields = new String[]{
        "SlotId",
        "PONIfId" ,
        "AlarmType" ,
        "AlarmKind",
        "AlarmLevel"
    };
    int result = SNMPSimulate.mo_get(null, AlarmMgrRMInfo.getInstance().getDN() ,new RMFilter(), fields ,getData);
    if (result!=0) {
      throw new Exception("result = " + result);
    }
    SNMPAlarm[] alarms = new SNMPAlarm[getData.value.length];
    for (int i = 0; i < getData.value.length; i++) {
      alarms[i] = new SNMPAlarm();
      alarms[i].alarmId = alarmId++;
      alarms[i].SlotId = UByte.parseUByte(getData.value[i][0]);
      alarms[i].PONIfId = UByte.parseUByte(getData.value[i][1]);
      alarms[i].AlarmType = UShort.parseUShort(getData.value[i][2]);
      alarms[i].AlarmKind = UByte.parseUByte(getData.value[i][3]) ;
      alarms[i].AlarmLevel = UByte.parseUByte(getData.value[i][4]) ;
      alarms[i].gentime = (int)(System.currentTimeMillis()/1000) ;
    }
    return alarms ;
  }
  /**
   * Shared by all instances; run resets it to 1 when it starts.
   */
  private static int alarmId ;
  @Override
  public void run(){
    alarmId = 1;
    SNMPAlarm[] alarms = null ;
    try {
      Thread.sleep(20*1000);
    }
    catch (InterruptedException ex1) {
    }
    while (true) {
      try {
        // A failing read is printed and the loop retries after the cycle gap. Alarms raised
        // before a failure in the same cycle are never cleared.
        alarms = this.getAlarmObjects();

        // Only OLT 1 is returned, so each alarm row yields one raise and one clear per cycle.
        int[] olt= this.getOltIds();
        for (int i=0 ;i<olt.length; i++) {
          for (int j=0 ;j<alarms.length; j++){
            sendAlarm(olt[i], alarms[j]);
          }
        }
        // Alarms stay raised for twenty seconds before the clears go out.
        Thread.sleep(20*1000);

        for (int i=0 ;i<olt.length; i++) {
          for (int j=0 ;j<alarms.length; j++){
            sendAlarmDispear(olt[i], alarms[j]);
          }
        }

        Thread.sleep(10*1000);
      }
      catch (Exception ex) {
        ex.printStackTrace();
        try {
          Thread.sleep(10*1000);
        }
        catch (InterruptedException ex1) {
        }
      }
    }
  }
  private int[] getOltIds() {
    return new int[]{1};
  }
  /**
   * Runs the loop on the calling thread with no listeners registered, so alarms are only printed.
   */
  public static void main(String[] args) {
    new SNMPAlarmReport().run();
  }
}
