/*
 * Turns network-element link failures and other received alarms into current and history alarms.
 * The constructor reads the highest stored alarmId to seed an id counter and loads the OLT list
 * once into static state. run() starts two polling threads that log in to every OLT through the
 * SNMP adapter: one raises a link alarm of type 100 when login fails and no active one exists, the
 * other turns that same alarm object into a history alarm when login succeeds again. Both record
 * the alarm in alarmObjectTable and post it to AlarmReceiveQue. The main loop drains that queue,
 * matches alarms against AlarmMemory, assigns ids, moves cleared or replaced alarms to HisAlarmQue
 * and raises create or disappear events.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.util.Hashtable;
import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.OltObject_ListHolder;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.SnmpOltObject;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.idlmap._SnmpAdapterStub;
import rallevik.ems.common.macro.AlarmClearCause;
import rallevik.ems.common.macro.AlarmState;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.SerialHelper;
import rallevik.ems.qxadapter.data.NeInfoQue;
import rallevik.ems.qxadapter.data.OltObject;
import rallevik.ems.server.alarm.assistantClass.AlarmEventGenerator;
import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.alarm.queue.AlarmMemory;
import rallevik.ems.server.alarm.queue.AlarmReceiveQue;
import rallevik.ems.server.alarm.queue.HisAlarmQue;

import org.omg.CORBA.IntHolder;

/**
 *Title:        告警线程
 */

public class NeExpAlarmRcvThread extends Thread {
  /**
   * Next id to hand out; it starts one above the stored maximum and is incremented for each new or
   * replacing alarm.
   */
  private int alarmId;
  /**
   * Link alarm last raised or cleared for each OLT, shared by both polling threads and
   * AlarmNeExceptionRecv; the state of the entry decides whether a new link alarm may be raised.
   */
  private static Hashtable<OltObject,AlarmObject> alarmObjectTable;
  /**
   * OLT list loaded by the constructor; both polling threads iterate over it and never reload it.
   */
  private static OltObject[] olts = null;
  private static OltObject_ListHolder oltList = null;

  /**
   * 当前主动告警队列中记录的最大值
   */
  static final int RECORDINCURQUEUTMOST = 1000;
  // 构造函数，设置有关的参数
  public NeExpAlarmRcvThread() throws Exception {
    IntHolder maxAlarmId = new IntHolder();
    int result = SerialHelper.getMaxSerialNo(new InvokeId(),
                                             AlarmMgrRMInfo.getInstance().
                                             getDN(),
                                             "alarmId",
                                             maxAlarmId);
    if (result != 0) {
      Debugger.getLogger().logError("[AlarmReceivedThread]: getMaxAlarmId failed. ",
                                    result, EmsError.getError(result));
      throw new Exception(
          "[AlarmReceivedThread]: get information from AlarmMgrRM failed.");
    }
    // For example, a stored maximum of 41 makes the first new alarm id 42. A nonzero result above
    // throws, so no thread is built without an id base.
    alarmId = maxAlarmId.value + 1;
    olts = getAllOltInfo();
    setAlarmObjectTable();
  }

  /**
   * Replaces the shared table with an empty one sized to the OLT count, which drops any link-alarm
   * state held by an earlier instance; olts must already be loaded, which the constructor does
   * first.
   */
  public  void setAlarmObjectTable(){
    alarmObjectTable=new Hashtable(olts.length);
  }

  /**
   * Re-reads the OLT list and looks up only its first n entries in alarmObjectTable, where n is
   * the table size capped at 500. Each entry found and valid goes to manageAlarm in one batch;
   * invalid ones are logged and skipped.
   */
  private  synchronized int AlarmNeExceptionRecv() {
    int UpperLimit = 500;

    int alarmCount = alarmObjectTable.size();

    if(alarmCount >= UpperLimit)
      alarmCount = UpperLimit;

    OltObject[] olts = getAllOltInfo();
    Vector alarmV = new Vector();
    for (int i=0;i<alarmCount;i++){
      if (alarmObjectTable.get(olts[i])!=null){
        AlarmObject alarmObject = alarmObjectTable.get(olts[i]) ;
        if (alarmObject.isValidAlarm()) {
          alarmV.add(alarmObject);
        }
        else {
          Debugger.getLogger().logError(
              "[AlarmReceivedThread] : receive an invalid " +
              alarmObject.toString());
        }
      }
    }
    if (alarmV.size() != 0) {
      manageAlarm( (AlarmObject[]) alarmV.
                  toArray(new AlarmObject[0]));
    }
    return 0;
  }

  /**
   * Samples the receive-queue size once and takes at most 100 alarms per call. With 250 queued,
   * this pass handles 100 and leaves the rest for later passes, about 100 ms apart.
   */
  private  synchronized int AlarmReceived() {
    int UpperLimit = 100;

    int alarmCount = AlarmReceiveQue.getInstance().
        getAlarmReceiveQue().size();

    if(alarmCount >= UpperLimit)
      alarmCount = UpperLimit;
    AlarmObject alarmObject = null;
    Vector alarmV = new Vector();

    for (int j = 0; j < alarmCount; j++) {
      alarmObject = (AlarmObject)
          (AlarmReceiveQue.getInstance().
           getAlarmReceiveQue().receive());
      // Invalid alarms are logged and dropped, not put back on the queue.
      if (alarmObject.isValidAlarm()) {
        alarmV.add(alarmObject);
      }
      else {
        Debugger.getLogger().logError(
            "[AlarmReceivedThread] : receive an invalid " +
            alarmObject.toString());
      }
    }
    if (alarmV.size() != 0) {
      manageAlarm( (AlarmObject[]) alarmV.
                  toArray(new AlarmObject[0]));
    }
    return 0;
  }

  /**
   * Any state other than NEW_ALARM is handled as a clear, one alarm at a time in arrival order.
   */
  private void manageAlarm(AlarmObject[] alarmObject) {
    Vector newAlarmVector = new Vector();


    for (int i = 0; i < alarmObject.length; i++) {
      if (alarmObject[i].getAlarmState() == AlarmState.NEW_ALARM) {
        manageNewAlarm(
            new AlarmObject[] {alarmObject[i]});
      }


      else {
        manageAlarmClear(
            new AlarmObject[] {alarmObject[i]});
      }
    }



  }

  private void manageNewAlarm(AlarmObject[] alarmObject) {
    for (int i = 0; i < alarmObject.length; i++) {
      try {
        // A match in AlarmMemory means the same alarm is already current; only unmatched alarms
        // get a fresh id, are stored as current and are reported.
        AlarmObject repeatAlarm = AlarmMemory.getInstance().
            getRepeatAlarm(alarmObject[i]);
        if (repeatAlarm == null) {
          alarmObject[i].setAlarmId(alarmId++);
          Debugger.getLogger().logDebug(
              "AlarmReceivedThread.manageNewAlarm(): 和法告警,保存到当前告警中");
          AlarmMemory.getInstance().pushAlarm(alarmObject[i]);
          Debugger.getLogger().logDebug(
              "AlarmReceivedThread.manageNewAlarm(): 上报告警");
          new AlarmEventGenerator().alarmCreatEvent(alarmObject[i]);
        }
        else {
          manageRepeatAlarm(alarmObject[i], repeatAlarm);
        }
      }
      catch (Exception ex) {
        Debugger.getLogger().logExcept("", ex);
      }
    }

  }

  /**
   * An equal generation time is treated as the same occurrence delivered again and is ignored.
   * Otherwise the stored alarm is closed as a history alarm with ALARM_DISPEAR and the current
   * time in seconds, queued for writing, removed from memory and reported as gone, before the new
   * one gets the next id and takes its place.
   */
  private void manageRepeatAlarm(AlarmObject alarmObject,
                                 AlarmObject repeatAlarm) {
    if (alarmObject.getGenTime() == repeatAlarm.getGenTime()) {
      return;
    }

    repeatAlarm.setAlarmState( (byte) AlarmState.HIS_ALARM);
    repeatAlarm.setClearReason( (byte) AlarmClearCause.ALARM_DISPEAR);
    repeatAlarm.setClearTime((int) (System.currentTimeMillis() / 1000));
    HisAlarmQue.getInstance().addAlarm(repeatAlarm);
    // A removal failure is only printed; the new alarm is still pushed and reported.
    try {
      AlarmMemory.getInstance().removeAlarm(repeatAlarm);
    }
    catch (Exception ex1) {
      ex1.printStackTrace();
    }
    // 上报清除告警
    new AlarmEventGenerator().alarmDisappearEvent(repeatAlarm);


    alarmObject.setAlarmId(alarmId++);

    AlarmMemory.getInstance().pushAlarm(alarmObject);
    // 上报新告警
    new AlarmEventGenerator().alarmCreatEvent(alarmObject);

  }

  /**
   * A clear with no matching current alarm is dropped without a log. A match takes the clear
   * reason and clear time from the incoming alarm, is queued for the history write, removed from
   * memory and reported as gone.
   */
  private void manageAlarmClear(AlarmObject[] alarmObject) {
    for (int i = 0; i < alarmObject.length; i++) {
      try {
        AlarmObject pairAlarm = AlarmMemory.getInstance().
            getRepeatAlarm(alarmObject[i]);
        if (pairAlarm != null) {
          pairAlarm.setClearReason(alarmObject[i].getClearReason());
          pairAlarm.setClearTime(alarmObject[i].getClearTime());
          pairAlarm.setAlarmState( (byte) AlarmState.HIS_ALARM);
          HisAlarmQue.getInstance().addAlarm(pairAlarm);
          AlarmMemory.getInstance().removeAlarm(pairAlarm);
          new AlarmEventGenerator().alarmDisappearEvent(pairAlarm);
        }
      }
      catch (Exception ex) {
        Debugger.getLogger().logExcept("", ex);
      }
    }

  }

  /**
   * Starts both link threads once, then handles a batch every 100 ms for as long as the thread
   * runs; an exception is logged and the loop goes on.
   */
  public void run() {
    new TestNeTimeoutLinkThd().start();
    new ClearNeTimeoutLinkThd().start();
    while (true) {
      try {
        AlarmReceived();
        sleep(100L);
      }
      catch (Exception ex) {
    	  System.out.println(ex.toString());
        Debugger.getLogger().logExcept("", ex);
      }
    }
  }

  class TestNeTimeoutLinkThd extends Thread {

    public void run() {
      while (true) {
        try {
          // An empty OLT list ends the thread at once; the list is not reloaded, so polling does
          // not resume.
          if (olts.length == 0) {
            break;
          }
          OltObject[] queuedOlts = (OltObject[]) NeInfoQue.getValue().toArray(new
              OltObject[0]);
          for (int i = 0; i < olts.length; i++) {
            int result = testLink(olts[i]);
            // Worked cycle for one OLT: the first failed login creates a NEW alarm and stores it;
            // later failures return null while that entry stays NEW; a successful login in the
            // clear thread flips the same object to HIS; the next failure then creates a fresh
            // alarm.
            AlarmObject alarmObject = getTimeoutAlarmObject(olts[i], result);
            if (alarmObject != null) {
            	alarmObjectTable.put(olts[i],alarmObject);
              AlarmReceiveQue.getInstance().getAlarmReceiveQue()
                  .send(alarmObject);
            }
          }
          // Waits the test-link time between passes; the clear thread waits the separate timeout
          // time, so raising and clearing run on independent schedules.
          sleep(SnmpCfgInfo.getTestLinkTime());
        }
        catch (Exception ex) {
          Debugger.getLogger().logExcept("", ex);
        }
      }
    }
  }
  
  class ClearNeTimeoutLinkThd extends Thread {
	  
	    public void run() {
	      while (true) {
	        try {
	          if (olts.length == 0) {
	            break;
	          }
	          OltObject[] queuedOlts = (OltObject[]) NeInfoQue.getValue().toArray(new
	              OltObject[0]);
	          for (int i = 0; i < olts.length; i++) {
	              // Both threads call testLink for each OLT, so every OLT gets one login per pass
	              // of each thread.
	              int result = testLink(olts[i]);
	              AlarmObject alarmObject = getClearTimeoutAlarmObject(olts[i], result);
	              if (alarmObject != null) {
	                AlarmReceiveQue.getInstance().getAlarmReceiveQue()
	                    .send(alarmObject);
	                alarmObjectTable.put(olts[i],alarmObject);
	              }
	            }

	          sleep(SnmpCfgInfo.getTestLinkTimeout());
	        	}
	        catch (Exception ex) {
	            Debugger.getLogger().logExcept("", ex);
	        }
	      }
	    }
	  }
  /**
   * A result of 0 means the login succeeded; the result, 0 included, is stored on the OLT as its
   * login-fail reason.
   */
  private int testLink(OltObject olt) {
	    int result = stub.loginOlt(olt.id);
	    if (result != 0) {
	      Debugger.getLogger().logError(
	          "[CheckNeStatusThd::testLink] : Ne[neId=" + olt.id + "] login failed.",
	          result, EmsError.getError(result));
	    }
	    else {
	      Debugger.getLogger().logInfo(
	          "[CheckNeStatusThd::testLink] : Ne[neId=" + olt.id + "] login ok.");
	    }
	    olt.setLoginFailReason(result);
	    return result;
	  }

  /**
   * Bound at class load; a bind failure is only logged, and class loading still completes.
   */
  private static final _SnmpAdapterStub stub = new _SnmpAdapterStub();
  static {
    try {
      stub.bind();
    }
    catch (ORBException ex1) {
      Debugger.getLogger().logExcept("SnmpAdapterStub.bind: ", ex1);
    } 
  }

  private static final _OLTEquipRMStub oltEquipRMStub;
  static {
    oltEquipRMStub = new _OLTEquipRMStub();
    try {
      oltEquipRMStub.bind();
    }
    catch (ORBException ex) {
      Debugger.getLogger().logExcept("OLTEquipRMStub.bind: ", ex);
    }
  }
  /**
   * Reads the columns by position: 0 is the DN, 2 (OpState) seeds the login-fail reason, 3 is the
   * IP address, 4 the port used as snmpPort, and 6 and 7 the communities; columns 1 and 5 are
   * fetched but not read. A failed call, a nonzero result or zero rows each give an empty array.
   */
  private OltObject[] getAllOltInfo() {
    String[] fields = {"dn"
        , "AutoLogFlag"
        , "OpState"
        , "QxIpAddr"
        , "QxTCPPort"
        , "DeviceType"
        , "SnmpGetCommunity"
        , "SnmpSetCommunity"
    };
    NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
    int result = -1;
    StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
    try {
      result = oltEquipRMStub.get(new InvokeId(), dn, new RMFilter("", ""),
                                  fields, records);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept(
          "[CheckNeStatusThd::getAllOltInfo] : get records Error", ex);
      return new OltObject[0];
    }
    if (result != 0) {
      Debugger.getLogger().logError(
          "[CheckNeStatusThd::getAllOltInfo] : get records Error");
      return new OltObject[0];
    }
    int length = records.value.length;
    if (length == 0) {
      Debugger.getLogger().logError(
          "[CheckNeStatusThd::getAllOltInfo] : 0 records ");
      return new OltObject[0];
    }

    OltObject[] devices = new OltObject[length];
    for (int i = 0; i < length; i++) {
      devices[i] = new OltObject();
      dn = DNHelper.stringToDN(records.value[i][0]);
      // The id is the kind of the last DN component parsed as an int, so a kind of "12" gives id
      // 12; a non-numeric kind throws NumberFormatException out of this method.
      devices[i].id = Integer.parseInt(dn[dn.length - 1].kind);
      devices[i].ipAddr = UInteger.parseUInteger(records.value[i][3]);
      devices[i].snmpPort = Short.parseShort(records.value[i][4]);
      devices[i].setLoginFailReason(Short.parseShort(records.value[i][2]));

      devices[i].setSnmpGetCommunity(records.value[i][6]);
      devices[i].setSnmpSetCommunity(records.value[i][7]);
    }
    Debugger.getLogger().
        logError("[CheckNeStatusThd::getAllOltInfo] : ok ");
    return devices;
  }

  /**
   * Returns null when the login succeeded or the OLT already has a NEW entry in the table.
   * Otherwise it builds a fresh link alarm with level, node type and kind 1, type 100, a
   * generation time in epoch seconds cast to int, and zero clear and affirm fields.
   */
  public AlarmObject getTimeoutAlarmObject(OltObject olt,
                                           int linkResult) {
    if (linkResult != 0){
      if(alarmObjectTable.get(olt)==null ||
      alarmObjectTable.get(olt).getAlarmState()== AlarmState.HIS_ALARM){
        AlarmObject alarmObject = new AlarmObject();
        alarmObject.setOltId(olt.id);
        alarmObject.setAlarmLevel( (byte) 1);
        alarmObject.setAlarmState( (byte) AlarmState.NEW_ALARM);

        int currentTime = (int) (System.currentTimeMillis() / 1000);
        alarmObject.setGenTime(currentTime);
        alarmObject.setNodeType( (byte) 1);
        alarmObject.setAlarmkind( (byte) 1);
        alarmObject.setAlarmType(100);
        alarmObject.setClearTime(0);
        alarmObject.setAffirmTime(0);
        alarmObject.setAffirmUserId( (short) 0);
        Debugger.getLogger().
            logDebug("[AlarmMgrRM_I.alarmReceive] : receive "
                     + alarmObject.toString());
        return alarmObject;

      }
    }

    return null;
  }

  /**
   * Changes the table's own entry in place, not a copy, so afterwards getTimeoutAlarmObject sees
   * HIS_ALARM and may raise a new alarm. Returns null unless the login succeeded and the entry is
   * NEW; the clear time is set to the current time in seconds.
   */
  public AlarmObject getClearTimeoutAlarmObject(OltObject olt,
                                           int linkResult) {
	    if (linkResult == 0){
	      if(alarmObjectTable.get(olt)!=null &&
	    		  alarmObjectTable.get(olt).getAlarmState()== AlarmState.NEW_ALARM){
	        AlarmObject alarmObject = alarmObjectTable.get(olt) ;
	        alarmObject.setAlarmType(100);
	        alarmObject.setAlarmState( (byte) AlarmState.HIS_ALARM);
	          
	        int clearTime = (int) (System.currentTimeMillis() / 1000);
	        alarmObject.setClearTime(clearTime);
	        alarmObject.setAffirmTime(0);
	        alarmObject.setAffirmUserId( (short) 0);
	        Debugger.getLogger().
	            logDebug("[AlarmMgrRM_I.alarmReceive] : receive "
	                     + alarmObject.toString());
	        return alarmObject;

	      }
	    } 
	    return null;
	  }
  /**
   * Copies each SnmpOltObject field by field into a new OltObject; the parameter and the local
   * array hide the static fields of the same names, which stay unchanged. An empty list gives an
   * empty array.
   */
  public OltObject[] getAllOltsFromList(OltObject_ListHolder
                                        oltList) {
    SnmpOltObject[] snmpOlts = oltList.value;
    OltObject[] olts = new OltObject[snmpOlts.length];
    for (int i = 0; i < snmpOlts.length; i++) {
      olts[i] = new OltObject();
      olts[i].id = snmpOlts[i].id;
      olts[i].ipAddr = snmpOlts[i].ipAddr;
      olts[i].addrType = snmpOlts[i].addrType;
      olts[i].setLoginTime(snmpOlts[i].loginTime);
      olts[i].snmpPort = snmpOlts[i].snmpPort;
      olts[i].setLoginFailReason(snmpOlts[i].loginFailReason);
      olts[i].setSnmpGetCommunity(snmpOlts[i].snmpGetCommunity);
      olts[i].setSnmpSetCommunity(snmpOlts[i].snmpSetCommunity);
    }
    return olts;
  }
}
