/*
 * Builds single-entry EventInfo arrays describing object creation, deletion, attribute-value
 * changes and maintenance events, and pushes them to an event service through one shared static
 * stub; a second shared stub turns AlarmObject fields into an SnmpAlarmTrapStruct for OPC
 * forwarding. The public overloads fill in defaults (event code 0, empty attribute list, empty
 * description, isSave true unless stated) and funnel into createEventInfo plus an EMSEventPush or
 * AlarmPush call. Push failures are logged and never rethrown, so callers get no signal that
 * delivery failed. On an ORB timeout, the OPC and alarm paths call
 * EmsTool.stopandrestartOneProcess with a fixed number.
 */
package rallevik.ems.server.common;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.QxDataType;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.imtp.shared.orb.error.ORBException;

import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.idlmap.SnmpAlarmTrapStruct;
import rallevik.ems.common.idlmap._EventPushIfStub;
import rallevik.ems.common.idlmap._OPCAdapterStub;
import rallevik.ems.common.rminfo.alarm.EmailMaintainRMInfo;
import rallevik.ems.common.rminfo.db.DBMaintainRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.EmsTool;
import rallevik.ems.server.alarm.object.AlarmObject;

public final class EventGenerator {
  /**
   * Shared by every event and alarm push; it is bound once when the class loads and is never
   * rebound later.
   */
  private static final _EventPushIfStub eventpushIf = new _EventPushIfStub();
  /**
   * Used only by PushAlarmToOPC to send SNMP-style alarm traps.
   */
  private  static final _OPCAdapterStub stub = new _OPCAdapterStub();
  /**
   * Used as the call identity only by eventPush and eventPushAlarm; the other push methods pass
   * the caller's invokeId to EMSEventPush instead.
   */
  private static final InvokeId invokeId = new InvokeId();
  static {
    // A bind failure is only logged, so class loading still succeeds and each later call on the
    // unbound stub fails inside its own try block and is logged there.
    try {
      eventpushIf.bind();
    }
    catch (ORBException ex) {
      Debugger.getLogger().logExcept("[EventGenerator.eventpushIf.bind]", ex);
    }
    try {
      stub.bind();
    }
    catch (ORBException ex) {
      Debugger.getLogger().logExcept("[OPCAdapterStub.bind]", ex);
    }
  }

  private void EventGenerator() {
  }

  /**
   * Sends an attribute-value-change event with isSave true, whose single attribute is taken from
   * descript; descript must contain a colon, or array[1] throws an ArrayIndexOutOfBoundsException
   * that is not caught here, and the returned DN must have at least one component.
   */
  public static void emsEmailMaintainEventPush(InvokeId invokeId,String maintainObjectName,int eventCode, String descript) {
      NameComponent[] dn = EmailMaintainRMInfo.getInstance().getDN();
      dn[dn.length-1].kind = maintainObjectName;
      // For descript "smtp:down" the attribute name is "smtp" and its value is "down"; any text
      // after a second colon is dropped from the attribute but stays in the full description.
      String[] array = descript.split(":");
      ObjectAttribute[] attrList = {new ObjectAttribute(
          6, array[0], "", ""+array[1])};
      emsEventPush(invokeId, dn, attrList, eventCode, descript);
  }

  /**
 * 由告警产生者主动构造SnmpAlarmTrapStruct结构，推给OPC告警转发处理单元
 *
 * @param alarmObject AlarmObject
 */
  public static void PushAlarmToOPC(AlarmObject alarmObject) {
      // Any non-ORB runtime exception, such as one from a null alarmObject, is not caught and
      // reaches the caller.
      try {
          SnmpAlarmTrapStruct trapInfo = new SnmpAlarmTrapStruct();
          trapInfo.rallevikAlarmDeviceId = alarmObject.getOltId();
          trapInfo.rallevikAlarmSlotId = alarmObject.getSlotid();
          trapInfo.rallevikAlarmPortID = alarmObject.getPortid();
          trapInfo.rallevikAlarmType = alarmObject.getAlarmType();
          trapInfo.rallevikAlarmGrade = alarmObject.getAlarmLevel();
          trapInfo.rallevikAlarmClrClause = alarmObject.getClearReason();

          // The trap state is derived from the raw clear reason: 0 gives state 1, and any other
          // value, including 4, gives state 0.
          if (0 == alarmObject.
              getClearReason()) {
              trapInfo.rallevikAlarmState = 1;
          }
          else {
              trapInfo.rallevikAlarmState = 0;
          }

          // Only the clause sent in the trap is remapped, after the state has been decided, so
          // reason 4 goes out as clause 2 with state 0.
          if (trapInfo.rallevikAlarmClrClause == 4) {
              trapInfo.rallevikAlarmClrClause = 2;
          }
        stub.alarmTrap(trapInfo);
      }
      catch (ORBException ORBe) {
          Debugger.getLogger().logExcept(
                  "[AlarmEventGenerator.PushAlarmToOPC] Exception ", ORBe);

          // Only a timeout triggers the process restart; every other ORB error code is just
          // logged, and the trap is not retried.
          if(ORBe.getErroCode()==ORBException.TIMEOUT){
              Debugger.getLogger().logError(
                  "[PushAlarmToOPC] stopandrestartOneProcess(18400)");
              EmsTool.stopandrestartOneProcess(18400);
          }
      }


  }
  /**
   * Same steps as emsEmailMaintainEventPush, but the DN comes from DBMaintainRMInfo; the same
   * colon and non-empty DN preconditions apply.
   */
  public static void emsDBMaintainEventPush(InvokeId invokeId,String maintainObjectName,int eventCode, String descript) {
      NameComponent[] dn = DBMaintainRMInfo.getInstance().getDN();
      dn[dn.length-1].kind = maintainObjectName;
      String[] array = descript.split(":");
      ObjectAttribute[] attrList = {new ObjectAttribute(
          6, array[0], "", ""+array[1])};
      emsEventPush(invokeId, dn, attrList, eventCode, descript);
  }

  /**
   * Core of the typed wrappers below, and the only path that keeps a caller-supplied sourcePlus
   * array as sourceObjectInstancePlus.
   */
  private static void emsEventPush(InvokeId invokeId,EventTypeEnum eventType,NameComponent[] dn,
                                   int eventCode, boolean isSave, ObjectAttribute[] sourcePlus,
                                   ObjectAttribute[] attrList,
                                   String descript) {
      EventInfo[] eventInfo = new EventInfo[1];
      eventInfo[0] = createEventInfo(invokeId, eventType,
                                     dn,
                                     eventCode,
                                     isSave,
                                     sourcePlus,
                                     attrList, descript);
      try {
          eventpushIf.EMSEventPush(invokeId, eventInfo);
      }
      catch (Exception ex) {
          Debugger.getLogger().logExcept("EventGenerator.emsEventPush]", ex);
      }
  }

  /**
   * The three wrappers that follow differ only in the event type they fix: creation, deletion and
   * attribute-value change.
   */
  public static void emsCreateEventPush(InvokeId invokeId,NameComponent[] dn,
                                        int eventCode, boolean isSave, ObjectAttribute[] sourcePlus,
                                        ObjectAttribute[] attrList, String
                                        descript) {
    emsEventPush(invokeId, EventTypeEnum.EVENTTYPE_OBJECTCREATION,dn,eventCode,isSave,sourcePlus,attrList,descript);
  }

  public static void emsDeleteEventPush(InvokeId invokeId,NameComponent[] dn,int eventCode, boolean isSave,
                                        ObjectAttribute[] sourcePlus,ObjectAttribute[] attrList, String descript) {
    emsEventPush(invokeId, EventTypeEnum.EVENTTYPE_OBJECTDELETION, dn, eventCode, isSave, sourcePlus,attrList, descript);
  }

  public static void emsAVCEventPush(InvokeId invokeId,NameComponent[] dn,
                                     int eventCode, boolean isSave, ObjectAttribute[] sourcePlus,
                                     ObjectAttribute[] attrList, String
                                     descript) {
    emsEventPush(invokeId,EventTypeEnum.EVENTTYPE_ATTRIBUTEVALUECHANGE,dn,eventCode,isSave,sourcePlus,attrList,descript);
  }

  // ObjectCreation
  public static void emsEventPushObjectCreation(InvokeId invokeId,
                                                NameComponent[] dn) {
    // Defaults to event code 0, no attributes and isSave true.
    emsEventPushObjectCreation(invokeId, dn, new ObjectAttribute[0]);
  }

  public static void emsEventPushObjectCreation(InvokeId invokeId,
                                                NameComponent[] dn,
                                                int eventCode, QxDataType
                                                qxData) {
    // The QxDataType is serialized to its TCP byte form and carried as a hex string in the
    // attrName of one otherwise default attribute; a null qxData throws before anything is sent.
    ObjectAttribute[] attrList = new ObjectAttribute[1];
    attrList[0] = new ObjectAttribute();
    attrList[0].attrName = StringHelper.byteArray2HexString(qxData.
        convToTcpStream());
    // Events built from QxDataType are sent with isSave false, unlike the ObjectAttribute
    // overloads, which default to true.
    emsEventPushObjectCreation(invokeId, dn, eventCode, attrList, false);
  }

  public static void emsEventPushObjectCreation(InvokeId invokeId,
                                                NameComponent[] dn, QxDataType
                                                qxData) {
    emsEventPushObjectCreation(invokeId, dn, 0, qxData);
  }

  public static void emsEventPushObjectCreation(InvokeId invokeId,
                                                NameComponent[] dn,
                                                ObjectAttribute[] attrList) {
    emsEventPushObjectCreation(invokeId, dn, attrList, true);
  }

  public static void emsEventPushObjectCreation(InvokeId invokeId,
                                                NameComponent[] dn,
                                                ObjectAttribute[] attrList,
                                                boolean isSave){
      emsEventPushObjectCreation(invokeId, dn, 0, attrList, isSave);
  }

  public static void emsEventPushObjectCreation(InvokeId invokeId,
                                                NameComponent[] dn,
                                                int eventCode,
                                                ObjectAttribute[] attrList,
                                                boolean isSave) {
    EventInfo[] eventInfo = new EventInfo[1];
    // Creation events built here always have an empty description and an empty
    // sourceObjectInstancePlus.
    eventInfo[0] = createEventInfo(invokeId,
                                   EventTypeEnum.EVENTTYPE_OBJECTCREATION,
                                   dn,
                                   eventCode,
                                   isSave,
                                   attrList, "");
    try {
      eventpushIf.EMSEventPush(invokeId, eventInfo);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept(
          "EventGenerator.emsEventPushObjectCreation]", ex);
    }
  }

  // ObjectDelete
  public static void emsEventPushObjectDelete(InvokeId invokeId,
                                              NameComponent[] dn) {
    // Defaults to no attributes and isSave true, then to event code 0 one level down, mirroring
    // the creation chain.
    emsEventPushObjectDelete(invokeId, dn, new ObjectAttribute[0]);
  }

  public static void emsEventPushObjectDelete(InvokeId invokeId,
                                              NameComponent[] dn,
                                              ObjectAttribute[] attrList) {
    emsEventPushObjectDelete(invokeId, dn, attrList, true);
  }

  public static void emsEventPushObjectDelete(InvokeId invokeId,
                                              NameComponent[] dn,
                                              ObjectAttribute[] attrList,
                                              boolean isSave) {
    emsEventPushObjectDelete(invokeId, dn, 0, attrList, isSave);
  }

  public static void emsEventPushObjectDelete(InvokeId invokeId,
                                              NameComponent[] dn,
                                              int eventCode,
                                              ObjectAttribute[] attrList,
                                              boolean isSave) {
    EventInfo[] eventInfo = new EventInfo[1];
    // As with creation, the description is always empty here.
    eventInfo[0] = createEventInfo(invokeId,
                                   EventTypeEnum.EVENTTYPE_OBJECTDELETION, dn,
                                   eventCode,
                                   isSave,
                                   attrList, "");
    try {
      eventpushIf.EMSEventPush(invokeId, eventInfo);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept(
          "EventGenerator.emsEventPushObjectDelete]", ex);
    }
  }

  // AvcChange
  public static void emsEventPushAVChange(InvokeId invokeId,NameComponent[] dn,ObjectAttribute[] attrList, String descript) {
    emsEventPushAVChange(invokeId, dn, attrList, descript, true);
  }

  public static void emsEventPushAVChange(InvokeId invokeId,NameComponent[] dn,ObjectAttribute[] attrList, String descript, boolean isSave) {
    emsEventPushAVChange(invokeId, dn, attrList, 0, descript, isSave);
  }

  public static void emsEventPushAVChange(InvokeId invokeId,
                                          NameComponent[] dn,
                                          ObjectAttribute[] attrList,
                                          int eventCode,
                                          String descript,
                                          boolean isSave) {
    // Unlike the creation, deletion and event-code paths, attribute-value changes with no
    // attributes, or with a null DN or invokeId, are dropped silently without logging.
    if (attrList == null || dn == null || invokeId == null ||
        attrList.length == 0) {
      return;
    }

    EventInfo[] eventInfo = new EventInfo[1];
    eventInfo[0] = createEventInfo(invokeId,
                                   EventTypeEnum.EVENTTYPE_ATTRIBUTEVALUECHANGE,
                                   dn,
                                   eventCode,
                                   isSave,
                                   attrList, "");

    // The description is set after construction; createEventInfo received an empty string, so this
    // value is the one sent.
    eventInfo[0].descInfo = descript;

    try {
      eventpushIf.EMSEventPush(invokeId, eventInfo);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept(
          "EventGenerator.emsEventPushAVChange]", ex);
    }
  }

  public static void emsEventPushAVChange(InvokeId invokeId,NameComponent[] dn, ObjectAttribute[] attrList) {
    emsEventPushAVChange(invokeId, dn, attrList, "");
  }

  public static void emsEventPushAVChange(InvokeId invokeId,NameComponent[] dn, QxDataType qxData) {
    emsEventPushAVChange(invokeId, dn, 0, qxData);
  }

  public static void emsEventPushAVChange(InvokeId invokeId,
                                          NameComponent[] dn,
                                          int eventCode,
                                          QxDataType qxData) {
    ObjectAttribute[] attrList = new ObjectAttribute[1];
    attrList[0] = new ObjectAttribute();
    attrList[0].attrName = StringHelper.byteArray2HexString(qxData.
        convToTcpStream());
    // The QxDataType path sends isSave false and an empty description; a null qxData fails before
    // the null checks above are reached.
    emsEventPushAVChange(invokeId, dn, attrList, eventCode, "", false);
  }

  // only EventCode
  public static void emsEventPush(InvokeId invokeId,NameComponent[] dn, int eventCode, String descript) {
    // Defaults isSave to true.
    emsEventPush(invokeId, dn, eventCode, descript, true);
  }

  public static void emsEventPush(InvokeId invokeId,NameComponent[] dn, int eventCode, String descript, boolean isSave) {
    EventInfo[] eventInfo = new EventInfo[1];
    // Sent as an attribute-value change carrying no attributes, so only the event code and
    // description carry its meaning.
    eventInfo[0] = createEventInfo(invokeId,
                                   EventTypeEnum.EVENTTYPE_ATTRIBUTEVALUECHANGE,
                                   dn,
                                   eventCode,
                                   isSave,
                                   new ObjectAttribute[0], descript);
    try {
      eventpushIf.EMSEventPush(invokeId, eventInfo);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept("EventGenerator.emsEventPush]", ex);
    }
  }

  /**
   * Resolves to the overload that takes an ObjectAttribute array, so the event is sent with a null
   * attrList and a null description, not empty ones.
   */
  public static void emsEventPush(InvokeId invokeId,NameComponent[] dn, int eventCode) {
    emsEventPush(invokeId, dn, null, eventCode, null);
  }

  public static void emsEventPush(InvokeId invokeId,NameComponent[] dn, ObjectAttribute[] attrList, int eventCode) {
      emsEventPush(invokeId, dn, attrList, eventCode, "");
  }

  public static void emsEventPush(InvokeId invokeId,NameComponent[] dn,
                                  ObjectAttribute[] attrList, int eventCode,
                                  String description) {
      emsEventPush(invokeId, dn, attrList, eventCode, description, true);
  }

  public static void emsEventPush(InvokeId invokeId,NameComponent[] dn,
                                  ObjectAttribute[] attrList, int eventCode,
                                  String description, boolean isSave) {
      EventInfo[] eventInfo = new EventInfo[1];
      eventInfo[0] = createEventInfo(invokeId,
                                     EventTypeEnum.
                                     EVENTTYPE_ATTRIBUTEVALUECHANGE,
                                     dn,
                                     eventCode,
                                     isSave,
                                     attrList, description);
      // Sent through eventPush, so the transport call uses the class-level invokeId; the caller's
      // invokeId appears only as invokerId inside the event.
      eventPush(eventInfo);
  }

  /**
   * Sends a caller-built array as is, with no null or length check; any exception is logged and
   * swallowed.
   */
  public static void eventPush(EventInfo[] eventInfo){
      try {
          eventpushIf.EMSEventPush(invokeId, eventInfo);
      }
      catch (Exception ex) {
          Debugger.getLogger().logExcept("EventGenerator.eventPush]", ex);
      }
  }

  public static void eventPushAlarm(EventInfo[] eventInfo) {

      try {
          // Alarms go through AlarmPush rather than EMSEventPush, with the class-level invokeId.
          eventpushIf.AlarmPush(invokeId, eventInfo);
      }
      catch (ORBException ex) {
          Debugger.getLogger().logError("EventGenerator.eventPushAlarm] ex.getErroCode()="+ex.getErroCode());
          // The error code is logged first; on a timeout the process restart is requested before
          // the full exception is logged, and the push is not retried.
          if(ex.getErroCode()==ORBException.TIMEOUT){
              Debugger.getLogger().logError(
                      "[EventGenerator.eventPushAlarm] stopandrestartOneProcess(18000)");
              EmsTool.stopandrestartOneProcess(18000);
          }
          Debugger.getLogger().logExcept("EventGenerator.eventPushAlarm]", ex);
      }
      catch (Exception ex) {
          Debugger.getLogger().logExcept("EventGenerator.eventPushAlarm]", ex);
      }
  }

  private static EventInfo createEventInfo(InvokeId invokeId,
                                           EventTypeEnum eventType,
                                           NameComponent[] dn,
                                           int eventCode,
                                           boolean isSave,
                                           ObjectAttribute[] attrList,
                                           String descript) {
      // Overloads that take no sourcePlus get an empty array here rather than null.
      return createEventInfo(invokeId, eventType, dn, eventCode,
                             isSave, new  ObjectAttribute[0], attrList, descript);
  }

  private static EventInfo createEventInfo(InvokeId invokeId, EventTypeEnum eventType,
                                           NameComponent[] dn,
                                           int eventCode,
                                           boolean isSave,
                                           ObjectAttribute[] instancePlus,
                                           ObjectAttribute[] attrList,
                                           String descript ) {
    EventInfo eventInfo = new EventInfo();
    // The enum's int value is narrowed to short, so the type values must fit in a short.
    eventInfo.eventType = (short) eventType.value();
    eventInfo.alarmCode = eventCode;
    // Dereferences invokeId, so a null invokeId throws a NullPointerException here; only the
    // attribute-value-change path checks for null earlier.
    eventInfo.invokerId = invokeId.userId ;
    // Both the source class and the instance string are derived from the same DN through DNHelper.
    eventInfo.sourceObjectClass = DNHelper.getSourceClass(dn);
    eventInfo.sourceObjectInstance = DNHelper.DNToString(dn);
    eventInfo.isEvent = true;
    eventInfo.isSave = isSave;
    eventInfo.sourceObjectInstancePlus = instancePlus;
    eventInfo.attrList = attrList;
    // Seconds since the epoch, truncated from milliseconds: 5,999 ms becomes 5 s.
    eventInfo.beginTime = (int) (System.currentTimeMillis() / 1000L);
    eventInfo.descInfo = descript;
    return eventInfo;
  }
}
