/*
 * Builds single-entry EventInfo arrays describing object creation, deletion and
 * attribute-value-change events for a DN, and hands them to the EFDManager_m singleton through
 * EventNotify. Most public overloads only supply defaults (event code 0, isSave true, empty
 * attributes or description) and funnel into a few terminal methods, each of which calls
 * createEventInfo and then notifies. Delivery failures are caught and logged through Debugger, so
 * callers never see an exception from the notify step. The class keeps no mutable state; its only
 * shared value is the static InvokeId used by eventPush.
 */
package rallevik.ems.gui.simulater;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.QxDataType;
import com.rallevik.commons.utility.lang.StringHelper;

import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.rminfo.db.DBMaintainRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.model.event.efdManager.EFDManager_m;

public final class EventGenerator {
  /**
   * Used only by eventPush, which notifies with this instance rather than a caller's, so every
   * route through the six-argument emsEventPush (including emsDBMaintainEventPush) passes the
   * caller's InvokeId only into the event's invokerId field.
   */
  private static final InvokeId invokeId = new  InvokeId();
  
  private void EventGenerator() {
  }
  /**
   * Fetches the DB-maintenance DN, writes maintainObjectName into the kind of its last component,
   * then sends it as an attribute-value-change event with a null attribute list and isSave true.
   * The write changes whatever array getDN returned, and an empty DN throws
   * ArrayIndexOutOfBoundsException.
   */
  public static void emsDBMaintainEventPush(InvokeId invokeId,String maintainObjectName,int eventCode,String descript){
    NameComponent[] dn = DBMaintainRMInfo.getInstance().getDN();
    dn[dn.length - 1].kind = maintainObjectName;
    emsEventPush(invokeId, dn, null, eventCode, descript);
  }
  /**
   * Terminal for the typed push helpers below; unlike the other terminals, it passes sourcePlus
   * through to sourceObjectInstancePlus instead of an empty array.
   */
  private static void emsEventPush(InvokeId invokeId,EventTypeEnum eventType, NameComponent[] dn, int eventCode, boolean isSave,
                                   ObjectAttribute[] sourcePlus, ObjectAttribute[] attrList, String descript){
    EventInfo[] eventList = new EventInfo[1];
    eventList[0] = createEventInfo(invokeId, eventType, dn, eventCode, isSave,
                                   sourcePlus, attrList, descript);
    try {
      EFDManager_m.getInstance().EventNotify(invokeId, eventList);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept("EventGenerator.emsEventPush]", ex);
    }
  }
  
  /**
   * Thin wrappers that only fix the event type; every other argument, including isSave and
   * sourcePlus, passes through unchanged.
   */
  public static void emsCreateEventPush(InvokeId invokeId, NameComponent[] dn,  int eventCode, boolean isSave,
                                   ObjectAttribute[] sourcePlus, ObjectAttribute[] attrList, String descript){
    emsEventPush(invokeId, EventTypeEnum.EVENTTYPE_OBJECTCREATION, dn, eventCode, isSave, sourcePlus, attrList, descript);
  }
  public static void emsDeleteEventPush(InvokeId invokeId, NameComponent[] dn,  int eventCode, boolean isSave,
                                   ObjectAttribute[] sourcePlus, ObjectAttribute[] attrList, String descript){
    emsEventPush(invokeId, EventTypeEnum.EVENTTYPE_OBJECTDELETION, dn, eventCode, isSave, sourcePlus, attrList, descript);
  }
  public static void emsAVCEventPush(InvokeId invokeId, NameComponent[] dn,  int eventCode, boolean isSave,
                                   ObjectAttribute[] sourcePlus, ObjectAttribute[] attrList, String descript){
    emsEventPush(invokeId, EventTypeEnum.EVENTTYPE_ATTRIBUTEVALUECHANGE, dn, eventCode, isSave, sourcePlus, attrList, descript);
  }
  /**
   * Creation chain: each shorter overload fills one default and delegates, ending in the
   * five-argument form; this one gives an empty attribute array, the next isSave true, then event
   * code 0.
   */
  public static void emsEventPushObjectCreation(InvokeId invokeId, NameComponent[] dn) {
    emsEventPushObjectCreation(invokeId, dn, new ObjectAttribute[0]);
  }

  /**
   * Carries the payload as one attribute whose attrName, not attrNewValue, holds the hex string of
   * qxData.convToTcpStream(), and the event is not saved. A null qxData throws
   * NullPointerException before anything is sent.
   */
  public static void emsEventPushObjectCreation(InvokeId invokeId,
                                                NameComponent[] dn,
                                                int eventCode,
                                                QxDataType qxData) {
    ObjectAttribute[] attrList = new ObjectAttribute[1];
    attrList[0] = new ObjectAttribute();
    attrList[0].attrName = StringHelper.byteArray2HexString(qxData.convToTcpStream());
    emsEventPushObjectCreation(invokeId, dn, eventCode, attrList, false);
  }

  public static void emsEventPushObjectCreation(InvokeId invokeId,
                                                NameComponent[] dn,
                                                QxDataType qxData) {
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
                                                boolean isSave) {
    emsEventPushObjectCreation(invokeId, dn, 0, attrList, isSave);
  }

  public static void emsEventPushObjectCreation(InvokeId invokeId,
                                                NameComponent[] dn,
                                                int eventCode,
                                                ObjectAttribute[] attrList,
                                                boolean isSave) {
    EventInfo[] eventList = new EventInfo[1];
    // The description is always empty on the creation path, and the seven-argument createEventInfo
    // also supplies an empty sourceObjectInstancePlus.
    eventList[0] = createEventInfo(invokeId, EventTypeEnum.EVENTTYPE_OBJECTCREATION, dn, eventCode, isSave, attrList, "");
    try {
      EFDManager_m.getInstance().EventNotify(invokeId, eventList);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept("EventGenerator.emsEventPushObjectCreation]", ex);
    }
  }

  
  /**
   * Deletion chain mirroring the creation one: empty attributes, then isSave true, then event code
   * 0.
   */
  public static void emsEventPushObjectDelete(InvokeId invokeId,
                                              NameComponent[] dn) {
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
    EventInfo[] eventList = new EventInfo[1];
    eventList[0] = createEventInfo(invokeId, EventTypeEnum.EVENTTYPE_OBJECTDELETION, dn, eventCode, isSave, attrList, "");
    try {
      EFDManager_m.getInstance().EventNotify(invokeId, eventList);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept("EventGenerator.emsEventPushObjectDelete]", ex);
    }
  }

  public static void emsEventPushAVChange(InvokeId invokeId, NameComponent[] dn,
                                          ObjectAttribute[] attrList,
                                          String description) {
    emsEventPushAVChange(invokeId, dn, attrList, description, true);
  }

  public static void emsEventPushAVChange(InvokeId invokeId, NameComponent[] dn,
                                          ObjectAttribute[] attrList,
                                          String description,
                                          boolean isSave) {
     emsEventPushAVChange(invokeId, dn,attrList,  0,  description, isSave)  ;
  }

  public static void emsEventPushAVChange(InvokeId invokeId, NameComponent[] dn,
                                          ObjectAttribute[] attrList,
                                          int eventCode, String description,
                                          boolean isSave) {
    // A null DN, InvokeId or attribute list, or an empty list, drops the event silently; because
    // of this guard, the invokeId.userId read in createEventInfo cannot fail on this path.
    if (attrList == null || dn == null || invokeId == null ||
        attrList.length == 0) {
      return;
    }
    EventInfo[] eventList = new EventInfo[1];
    eventList[0] = createEventInfo(invokeId,
                                   EventTypeEnum.EVENTTYPE_ATTRIBUTEVALUECHANGE,
                                   dn, eventCode, isSave, attrList, "");
    // Replaces the empty description passed above with the caller's, which may be null.
    eventList[0].descInfo = description;
    try {
      EFDManager_m.getInstance().EventNotify(invokeId, eventList);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept("EventGenerator.emsEventPushAVChange]", ex);
    }
  }

  /**
   * Defaults the description to an empty string and isSave to true through the four-argument
   * overload.
   */
  public static void emsEventPushAVChange(InvokeId invokeId,
                                          NameComponent[] dn,
                                          ObjectAttribute[] attrList) {
    emsEventPushAVChange(invokeId, dn, attrList, "");
  }

  public static void emsEventPushAVChange(InvokeId invokeId, NameComponent[] dn,
                                          QxDataType qxData) {
    emsEventPushAVChange(invokeId, dn, 0, qxData);
  }

  /**
   * Uses the same hex-in-attrName packing as the creation variant, with isSave false; since the
   * list always has one entry, the guard passes unless dn or invokeId is null.
   */
  public static void emsEventPushAVChange(InvokeId invokeId, NameComponent[] dn,
                                          int eventCode,
                                          QxDataType qxData) {
    ObjectAttribute[] attrList = new ObjectAttribute[1];
    attrList[0] = new ObjectAttribute();
    attrList[0].attrName = StringHelper.byteArray2HexString(qxData.convToTcpStream());
    emsEventPushAVChange(invokeId, dn, attrList, eventCode, "", false);
  }



  /**
   * Sends an attribute-value-change event with an empty, non-null attribute list and skips the
   * guard in the attribute-list overload, so an event goes out even with no attributes; isSave
   * defaults to true.
   */
  public static void emsEventPush(InvokeId invokeId, NameComponent[] dn,
                                  int eventCode, String description) {
    emsEventPush(invokeId, dn, eventCode,  description, true);
  }

  public static void emsEventPush(InvokeId invokeId, NameComponent[] dn,
                                  int eventCode, String description,
                                  boolean isSave) {
    EventInfo[] eventList = new EventInfo[1];

    eventList[0] = createEventInfo(invokeId,
                                   EventTypeEnum.
                                   EVENTTYPE_ATTRIBUTEVALUECHANGE, dn, eventCode,
                                   isSave, new ObjectAttribute[0], description);
    try {
      EFDManager_m.getInstance().EventNotify(invokeId, eventList);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept("EventGenerator.emsEventPush]", ex);
    }
  }

  /**
   * Unlike the four-argument overload above, this sends a null attribute list and a null
   * description, and delivers through eventPush.
   */
  public static void emsEventPush(InvokeId invokeId, NameComponent[] dn,
                                  int eventCode) {
    emsEventPush(invokeId, dn, null, eventCode, null);
  }

  public static void emsEventPush(InvokeId invokeId, NameComponent[] dn,
                                  ObjectAttribute[] attrList, int eventCode) {
    emsEventPush(invokeId, dn, attrList, eventCode, "");
  }

  public static void emsEventPush(InvokeId invokeId, NameComponent[] dn,
                                  ObjectAttribute[] attrList, int eventCode,
                                  String description) {
    emsEventPush(invokeId, dn, attrList, eventCode, description, true);
  }

  /**
   * Builds the attribute-value-change event here but delegates delivery to eventPush, so the
   * notify call uses the class's static InvokeId.
   */
  public static void emsEventPush(InvokeId invokeId, NameComponent[] dn,
                                  ObjectAttribute[] attrList, int eventCode,
                                  String description, boolean isSave) {
    EventInfo[] eventList = new EventInfo[1];

    eventList[0] = createEventInfo(invokeId,
                                   EventTypeEnum.
                                   EVENTTYPE_ATTRIBUTEVALUECHANGE, dn, eventCode,
                                   isSave, attrList, description);

    eventPush(eventList);
  }

  /**
   * Public entry for callers holding ready-made EventInfo arrays; the array is passed as given,
   * and a failure is logged, not thrown.
   */
  public static void eventPush(EventInfo[] eventList) {
    try {
      EFDManager_m.getInstance().EventNotify(invokeId, eventList);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept("EventGenerator.eventPush]", ex);
    }
  }

  /**
   * Shorthand that supplies an empty sourceObjectInstancePlus.
   */
  private static EventInfo createEventInfo(InvokeId invokeId,
                                           EventTypeEnum eventType,
                                           NameComponent[] dn, int eventCode,
                                           boolean isSave,
                                           ObjectAttribute[] attrList,
                                           String description) {
    return createEventInfo(invokeId, eventType, dn, eventCode, isSave,
                           new ObjectAttribute[0], attrList, description);
  }

  /**
   * Copies the arguments into a new EventInfo with isEvent always true. Both the source class and
   * the instance string are derived from the same DN by DNHelper. A null invokeId throws
   * NullPointerException at the invokerId assignment.
   */
  private static EventInfo createEventInfo(InvokeId invokeId,
                                           EventTypeEnum eventType,
                                           NameComponent[] dn, int eventCode,
                                           boolean isSave,
                                           ObjectAttribute[] instancePlus,
                                           ObjectAttribute[] attrList,
                                           String description) {
    EventInfo eventInfo = new EventInfo();
    eventInfo.eventType = (short) eventType.value();
    eventInfo.alarmCode = eventCode;
    eventInfo.invokerId = invokeId.userId;
    eventInfo.sourceObjectClass = DNHelper.getSourceClass(dn);
    eventInfo.sourceObjectInstance = DNHelper.DNToString(dn);
    eventInfo.isEvent = true;
    eventInfo.isSave = isSave;
    eventInfo.sourceObjectInstancePlus = instancePlus;
    eventInfo.attrList = attrList;
    // Start time in whole seconds since the epoch: integer division drops the milliseconds (12,345
    // ms gives 12), and the cast keeps 32 bits.
    eventInfo.beginTime = (int) (System.currentTimeMillis() / 1000);
    eventInfo.descInfo = description;
    return eventInfo;
  }



}
