/*
 * Keeps a local table of current alarms keyed by alarm id and tells listeners when it changes. The
 * table is filled from the server when the monitor is built. After that it is kept current by an
 * alarm listener registered for OLT, slot and physical port source classes. Each alarm
 * notification is turned into an AlarmObject and sent, by its AlarmState code, to a handler. The
 * handler adds, removes or replaces the table entry and sends an AlarmDataEvent through
 * dataNotify. getAlarmCount and getAllLiveAlarm only read the table, and the three public
 * semaphores are held while one notification is dispatched.
 */
package rallevik.ems.gui.model.alarm;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.sync.Semaphore;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import rallevik.ems.common.idlmap.AlarmMgrRM;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.macro.AlarmAffirmState;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.utility.EventHelper;
import rallevik.ems.gui.common.rmbase.alarm.AlarmMgrRM_c;
import rallevik.ems.gui.model.AbstractModelDestination;
import rallevik.ems.gui.model.AlarmDataEvent;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.ReposityTable;
import rallevik.ems.gui.model.event.efdManager.EFDEventNotifyInf;
import rallevik.ems.gui.model.event.efdManager.EFDManager_m;
import rallevik.ems.gui.model.event.efdManager.IndexType;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;

public class DesAlarmMonitor extends AbstractModelDestination {
  /**
   * Set by the first getInstance call; the constructor is also public, and each construction
   * registers one more listener and runs another server load.
   */
  private static DesAlarmMonitor instance;
  private AlarmMgrRM_c proxy = new AlarmMgrRM_c();
  /**
   * Each semaphore admits one holder; eventNotify takes them in order 1, 2, 3 and gives them back
   * in order 3, 2, 1, so other code taking more than one of them should keep that same order.
   */
  public static Semaphore semaphore1 = new Semaphore(1);
  public static Semaphore semaphore2 = new Semaphore(1);
  public static Semaphore semaphore3 = new Semaphore(1);

  public DesAlarmMonitor() {
    dataEvent = new DataEvent(this);
    // Alarm index events whose source class is an OLT, a slot or a physical port are delivered to
    // EFDEventNotifyL.eventNotify.
    EFDManager_m.getInstance().addEFDEventListener(
        IndexType.ALARM,
        new String[] {
        OLTEquipRMInfo.getInstance().getSourceClass(),
        SlotRMInfo.getInstance().getSourceClass(),
        PhyPortRMInfo.getInstance().getSourceClass()},
        new EFDEventNotifyL());

    m_table = new ReposityTable();

    // Runs after the table is created; it queries the server, so the first getInstance call waits
    // for the current alarm list.
    initDatas();

  }

  /**
   * The first call builds the monitor, which registers the listener and loads the alarms; later
   * calls return that same object.
   */
  public static DesAlarmMonitor getInstance() {
    if (null == instance)
      instance = new DesAlarmMonitor();
    return instance;
  }

  /**
   * Gives null instead of throwing when the proxy lookup fails.
   */
  private AlarmMgrRM getProxy() {
    try {
      return (AlarmMgrRM) proxy.getProxy();
    }
    catch (Exception ex) {
      return null;
    }
  }

  /**
   * Same as the three-argument form with slotid -1.
   */
  public int[] getAlarmCount(int oltid, int ontid) {
    return getAlarmCount(oltid, ontid, -1);
  }

  /**
   * Counts cached alarms into six slots: index 0 is the total, 1 to 4 count each alarm level, and
   * 5 counts alarms whose affirm state is 0. Alarms with a level outside 1 to 4 are skipped. With
   * ontid -1, an oltid restricts the count to one OLT, and oltid -1 counts all OLTs; any other
   * ontid returns all zeros, and slotid plays no part. Example: on OLT 5, a level 2 alarm with
   * affirm state 0 and a level 3 alarm with affirm state 1 give getAlarmCount(5, -1) =
   * {2,0,1,1,0,1}.
   */
  public int[] getAlarmCount(int oltid, int ontid, int slotid) {
    Iterator itre = m_table.getAllEntity().iterator();
    int[] severity = {
        0, 0, 0, 0, 0, 0};
    synchronized (itre) {
      if (oltid != -1 && ontid == -1) //if OLT
      {
        while (itre.hasNext()) {
          AlarmObject alarmObject = (AlarmObject) itre.next();
          if (
              alarmObject.getOltId() == oltid
              &&
              ( (alarmObject.getAlarmLevel() <= 4 && alarmObject.getAlarmLevel() >= 1))
              ) {
            // The level is used directly as the index; the range test above keeps it between 1 and
            // 4.
            severity[alarmObject.getAlarmLevel()]++;
            severity[0]++;
            if (alarmObject.getAffirmState() == 0) {
              severity[5]++;
            }
          }
        }
      }
      else if (oltid == -1 && ontid == -1) //if SUBNET/CGR
      {
        while (itre.hasNext()) {
          AlarmObject alarmObject = (AlarmObject) itre.next();
          if ( (alarmObject.getAlarmLevel() <= 4 && alarmObject.getAlarmLevel() >= 1)) {
            severity[alarmObject.getAlarmLevel()]++;
            severity[0]++;
            if (alarmObject.getAffirmState() == 0) {
              severity[5]++;
            }
          }
        }
      }
    }

    return severity;
  }

  @Override
  public int initDatas() {

    try {
      AlarmConditionObject almMgrObject = new AlarmConditionObject();

      //从服务器获取当前所有告警的列表
      AlarmObject alarms[] = (AlarmObject[]) DesAlarmMgr.getInstance().
          getCurAlarm(almMgrObject).getData();

      if (alarms == null)
        return 0;

      Debugger.getLogger().logDebug(
          "[DesAlarmMonitor.initDatas]判断是否从服务器得到了告警数据----------" +
          alarms.length);

      //更新到本地缓存
      for (int i = 0; i < alarms.length; i++) {
        m_table.add(new Integer(alarms[i].getAlarmId()), alarms[i]);
      }

      return alarms.length;
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept("[DesAlarmMonitor.initDatas]", ex);
      return 0;
    }

  }

  /**
   * Dispatches alarm notifications; every handler decodes the event into a new AlarmObject before
   * acting.
   */
  private class EFDEventNotifyL
      implements EFDEventNotifyInf {

    public int eventNotify(EventInfo eventInfo) {
      // Only notifications with isEvent false are handled; the others return 0 at once.
      if (eventInfo.isEvent == false) {
        semaphore1.accquire();
        semaphore2.accquire();
        semaphore3.accquire();

        // Any Exception from a handler is caught here, so the releases below are still reached.
        try {
          // The AlarmState attribute selects the handler; codes without a case fall to default and
          // change nothing.
          byte alarmEventCode = getAlarmState(eventInfo);
          switch (alarmEventCode) {
            case 1: //新增告警
              doEventInfo_NewAlarm(eventInfo);
              break;
            case 2: //告警删除
              doEventInfo_DeleteAlarm(eventInfo);
              break;
            case 3: //告警确认
              doEventInfo_Affirm(eventInfo);
              break;
            case 4: //级别变化
              doEventInfo_AlarmLevelChange(eventInfo);
              break;
            case 8: //刷新告警:处理历史告警
              doEventInfo_AffirmHisAlarm(eventInfo);
              break;
            default:
              break;
          }
        }
        catch (Exception ex) {

        }
        semaphore3.release();
        semaphore2.release();
        semaphore1.release();
      }
      return 0;
    }

    /**
     * Dropped when DesOlt has no OLT with the alarm's OLT id. Otherwise the alarm is stored and
     * announced only if its id is not cached yet and its OLT id is not -1. A duplicate id leaves
     * the table as it is and sends no notification.
     */
    private void doEventInfo_NewAlarm(EventInfo eventInfo) {
      AlarmDataEvent dataEvent = new AlarmDataEvent(DesAlarmMonitor.this);
      AlarmObject alarm = getAlarmFromEventInfo(eventInfo);

      OltObject olt = null;
      olt = DesOlt.createSingleton().
          getOltById(alarm.getOltId());
      if (olt == null) {
        return;
      }

      dataEvent.setData(alarm);
      dataEvent.setSourceInstance(eventInfo.sourceObjectInstance);
      dataEvent.setType(AlarmDataEvent.NEW_ALARM);
      Integer alarmid = new Integer(alarm.getAlarmId());

      if (!m_table.containsKey(alarmid)) {
        if (alarm.getOltId() != -1) {
          m_table.add(alarmid, alarm);
          dataNotify(dataEvent);
        }

      }
      else {
        System.out.println("本地缓存已有该告警，则新增事件，不更新计数");
      }
    }

    /**
     * Stores the rebuilt alarm under its id, whether or not it was cached. It then notifies
     * listeners with the AlarmLevel attribute value carried as the event's minor field.
     */
    private void doEventInfo_AlarmLevelChange(EventInfo eventInfo) {
      AlarmDataEvent dataEvent = new AlarmDataEvent(DesAlarmMonitor.this);
      AlarmObject alarm = getAlarmFromEventInfo(eventInfo);
      dataEvent.setData(alarm);
      dataEvent.setSourceInstance(eventInfo.sourceObjectInstance);
      dataEvent.setType(AlarmDataEvent.ALARM_LEVEL_CHANGED);

      byte oldAlarmLevel = getOldAlarmLevel(eventInfo);
      dataEvent.setMinor(oldAlarmLevel);
      m_table.add(new Integer(alarm.getAlarmId()), alarm);
      dataNotify(dataEvent);
    }

    /**
     * Removes the alarm and notifies listeners only when its id is cached; an unknown id sends
     * nothing.
     */
    private void doEventInfo_DeleteAlarm(EventInfo eventInfo) {
      AlarmDataEvent dataEvent = new AlarmDataEvent(DesAlarmMonitor.this);
      AlarmObject alarm = getAlarmFromEventInfo(eventInfo);
      dataEvent.setData(alarm);
      dataEvent.setSourceInstance(eventInfo.sourceObjectInstance);
      dataEvent.setType(AlarmDataEvent.DELETE_ALARM);
      Integer alarmid = new Integer(alarm.getAlarmId());

      if (m_table.containsKey(alarmid)) {
        m_table.delete(alarmid);
        dataNotify(dataEvent);
      }
      else {
        System.out.println("本地缓存中没有该告警 id=" + alarmid + "，则删除事件，不更新计数");
      }

    }

    /**
     * Passes the decoded alarm on to listeners without touching the table.
     */
    private void doEventInfo_AffirmHisAlarm(EventInfo eventInfo) {
      AlarmDataEvent dataEvent = new AlarmDataEvent(DesAlarmMonitor.this);
      dataEvent.setType(AlarmDataEvent.AFFIRM_HISALARM);
      dataEvent.setData(getAlarmFromEventInfo(eventInfo));
      dataEvent.setSourceInstance(eventInfo.sourceObjectInstance);
      dataNotify(dataEvent);

    }

    /**
     * Ignored for an unknown OLT. Otherwise the cached entry is replaced by the rebuilt alarm,
     * which carries the new affirm state, and listeners are notified.
     */
    private void doEventInfo_Affirm(EventInfo eventInfo) {
      AlarmDataEvent dataEvent = new AlarmDataEvent(DesAlarmMonitor.this);
      dataEvent.setType(AlarmDataEvent.AFFIRM_ALARM);
      AlarmObject alarm = getAlarmFromEventInfo(eventInfo);
      OltObject olt = DesOlt.createSingleton().getOltById(alarm.getOltId());
      if (olt == null) {
        return;
      }

      dataEvent.setData(alarm);

      dataEvent.setSourceInstance(eventInfo.sourceObjectInstance);

      m_table.add(new Integer(alarm.getAlarmId()), alarm);
      dataNotify(dataEvent);

    }

    /**
     * Builds every field from the event's attributes and its source DN. The result is always a new
     * object, so storing it replaces the whole cached entry rather than merging fields.
     */
    private AlarmObject getAlarmFromEventInfo(EventInfo eventInfo) {
      AlarmObject alarm = new AlarmObject();
      alarm.setReasonForClear(getClearReason(eventInfo));
      alarm.setClearTime(getClearTime(eventInfo));
      alarm.setUserIdClear(getClearUser(eventInfo));

      alarm.setAlarmLevel( (byte) eventInfo.alarmSeverity);

      alarm.setAlarmType(eventInfo.alarmCode);
      alarm.setAlarmKind(eventInfo.alarmKind);
      alarm.setAffirmState(getAffirmState(eventInfo));
      alarm.setAffirmTime(getAffirmTime(eventInfo));
      alarm.setUserIdAffirmer(getAffirmUser(eventInfo));
      alarm.setGenTime(eventInfo.beginTime);
      alarm.setAlarmId(getAlarmId(eventInfo));
      alarm.setOltId(getOltId(eventInfo.sourceObjectInstance));
      alarm.setSlotId(getSlotId(eventInfo.sourceObjectInstance));
      alarm.setPortId(getPortId(eventInfo.sourceObjectInstance));
      alarm.setNodeType(getNodeType(eventInfo));
      return alarm;
    }

    /**
     * A -1 from the helper is treated as no value here and becomes UN_AFFIRMED.
     */
    private byte getAffirmState(EventInfo eventInfo) {
      byte affirmState = EventHelper.getAttrNewValue_B(eventInfo,
          "AffirmState");
      if (affirmState != -1)
        return affirmState;
      else
        return (byte) AlarmAffirmState.UN_AFFIRMED;

    }

    /**
     * Like the clear reason, clear time, clear user and affirm user getters, this turns a -1 from
     * the helper into 0, so the alarm holds 0 for a missing value.
     */
    private int getAffirmTime(EventInfo eventInfo) {
      int affirmTime = EventHelper.getAttrNewValue_L(eventInfo,
          "AffirmTime");
      if (affirmTime == -1)
        return 0;
      else
        return affirmTime;
    }

    private short getAffirmUser(EventInfo eventInfo) {
      short affirmUser = EventHelper.getAttrNewValue_W(eventInfo,
          "UserIdAffirmer");
      if (affirmUser == -1)
        return 0;
      else
        return affirmUser;
    }

    private byte getClearReason(EventInfo eventInfo) {
      byte clearReason = EventHelper.getAttrNewValue_B(eventInfo,
          "ReasonForClear");
      if (clearReason == -1)
        return 0;
      else
        return clearReason;
    }

    private int getClearTime(EventInfo eventInfo) {
      int clearTime = EventHelper.getAttrNewValue_L(eventInfo,
          "ClearTime");
      if (clearTime == -1)
        return 0;
      else
        return clearTime;
    }

    private short getClearUser(EventInfo eventInfo) {
      short clearUser = EventHelper.getAttrNewValue_W(eventInfo,
          "UserIdClear");
      if (clearUser == -1)
        return 0;
      else
        return clearUser;
    }

    /**
     * Returns 0 when the DN has no OLT part. A non-numeric part makes parseInt throw
     * NumberFormatException, which eventNotify catches, so the event is dropped.
     */
    private int getOltId(String dnStr) {
      String oltId = OLTEquipRMInfo.getInstance().getDNKind(dnStr);
      if (oltId != null) {
        return Integer.parseInt(oltId);
      }
      else {
        return 0;
      }
    }

    /**
     * Byte.parseByte accepts only -128 to 127, so a slot number outside that range throws and the
     * event is dropped.
     */
    private byte getSlotId(String dnStr) {
      String slotId = SlotRMInfo.getInstance().getDNKind(dnStr);
      if (slotId != null) {
        return Byte.parseByte(slotId);
      }
      else {
        return 0;
      }
    }

    private int getPortId(String dnStr) {
      String portId = PhyPortRMInfo.getInstance().getDNKind(dnStr);
      if (portId != null) {
        return UInteger.parseUInteger(portId);
      }
      else {
        return 0;
      }
    }

    /**
     * This raw value is the switch code used in eventNotify.
     */
    private byte getAlarmState(EventInfo eventInfo) {
      return EventHelper.getAttrNewValue_B(eventInfo, "AlarmState");
    }

    private byte getOldAlarmLevel(EventInfo eventInfo) {
      return EventHelper.getAttrNewValue_B(eventInfo,
          "AlarmLevel");
    }

    private int getAlarmId(EventInfo eventInfo) {
      return EventHelper.getAttrNewValue_L(eventInfo,
          "alarmId");
    }

    private byte getNodeType(EventInfo eventInfo) {
      return EventHelper.getAttrNewValue_B(eventInfo,
          "NodeType");
    }

  }

  //取得告警列表
  public Collection getAllLiveAlarm() {
    // The result is a new Vector holding the table's entities, so callers can change it without
    // altering the cache.
    Collection alarms = new Vector();
    alarms.addAll(m_table.getAllEntity());
    return alarms;
  }
}
