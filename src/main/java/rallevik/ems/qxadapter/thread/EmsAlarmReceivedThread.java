/*
 * Runs as a background thread that drains the shared alarm receive queue in passes 100 ms apart
 * and forwards valid alarms, converted to the IDL alarm structure, to the remote alarm memory
 * through a stub bound when the class loads. run calls AlarmReceived, which takes a capped batch
 * and hands it to pushAlarmToAlarmProgress for one batch push. The private manage methods hold a
 * per-alarm path. manageAlarm splits new alarms from clears. manageNewAlarm and manageAlarmClear
 * query the remote store for a matching alarm, and manageRepeatAlarm retires a matched alarm to
 * the history queue before recording the incoming one. Every remote call in the class goes through
 * the one static stub.
 */
package rallevik.ems.qxadapter.thread;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.util.Vector;

import rallevik.ems.common.idlmap.AlarmObjectQxToAlarm;
import rallevik.ems.common.idlmap.AlarmObjectQxToAlarmHolder;
import rallevik.ems.common.idlmap._AlarmMemoryQxToAlarmRMStub;
import rallevik.ems.common.macro.AlarmClearCause;
import rallevik.ems.common.macro.AlarmState;
import rallevik.ems.qxadapter.data.AlarmID;
import rallevik.ems.qxadapter.data.EmsAlarmReceiveQue;
import rallevik.ems.qxadapter.data.EmsHisAlarmQue;
import rallevik.ems.server.alarm.assistantClass.AlarmEventGenerator;
import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.alarm.queue.AlarmMemory;

import org.omg.CORBA.IntHolder;

public class EmsAlarmReceivedThread 
  extends Thread
{
  static final int RECORDINCURQUEUTMOST = 1000;
  
  public EmsAlarmReceivedThread()
    throws Exception
  {}
  
  /**
   * Shared by every instance and every method below; it is created and bound once in the static
   * block, so a thread object needs no setup of its own before run.
   */
  private static final _AlarmMemoryQxToAlarmRMStub QxToAlarmStub = new _AlarmMemoryQxToAlarmRMStub();
  
  static
  {
    try
    {
      QxToAlarmStub.bind();
    }
    catch (ORBException ex)
    {
      // A failed bind is only logged: class loading still completes, and later calls go through
      // the same stub as it stands.
      Debugger.getLogger().logExcept("CheckNeStatusThd.bind: ", ex);
    }
  }
  
  /**
   * Returns 0 on every path, so the result carries no information. Being synchronized, passes on
   * the same instance never overlap.
   */
  private synchronized int AlarmReceived()
  {
    int UpperLimit = 100;
    
    // The queue size is read once and capped at 100, so a pass removes no more than that. With 250
    // queued, this pass takes 100 and the other 150 wait for the following passes, each at least
    // 100 ms later.
    int alarmCount = EmsAlarmReceiveQue.getInstance().getAlarmReceiveQue().size();
    if (alarmCount >= 100) {
      alarmCount = 100;
    }
    Vector alarmV = new Vector();
    for (int j = 0; j < alarmCount; j++)
    {
      AlarmObject alarmObject = (AlarmObject)EmsAlarmReceiveQue.getInstance().getAlarmReceiveQue().receive();
      Debugger.getLogger().logDebug("[EmsAlarmReceivedThread.alarmReceive] : receive " + alarmObject.toString());
      // Alarms failing isValidAlarm are logged and dropped here; they have already left the queue
      // and are not put back.
      if (alarmObject.isValidAlarm()) {
        alarmV.add(alarmObject);
      } else {
        Debugger.getLogger().logDebug("[AlarmReceivedThread] : receive an invalid " + alarmObject.toString());
      }
    }
    // An empty queue, or a batch made only of invalid alarms, leads to no remote call at all.
    if (alarmV.size() != 0)
    {
      AlarmObject[] alarmObjects = (AlarmObject[])alarmV.toArray(new AlarmObject[0]);
      System.out.println("----------------alarm size ----------" + alarmV.size() + "--------------");
      pushAlarmToAlarmProgress(alarmObjects);
    }
    return 0;
  }
  
  /**
   * Builds one IDL structure per alarm at the same index, copying fifteen fields, then sends the
   * whole array in a single remote call. An unchecked exception from that call reaches run, which
   * logs it.
   */
  private void pushAlarmToAlarmProgress(AlarmObject[] alarmObjects)
  {
    AlarmObjectQxToAlarm[] qxToAlarmObjects = new AlarmObjectQxToAlarm[alarmObjects.length];
    for (int i = 0; i < alarmObjects.length; i++)
    {
      qxToAlarmObjects[i] = new AlarmObjectQxToAlarm();
      qxToAlarmObjects[i].alarmId = alarmObjects[i].getAlarmId();
      qxToAlarmObjects[i].oltId = alarmObjects[i].getOltId();
      qxToAlarmObjects[i].slotId = alarmObjects[i].getSlotid();
      qxToAlarmObjects[i].portId = alarmObjects[i].getPortid();
      qxToAlarmObjects[i].alarmkind = alarmObjects[i].getAlarmkind();
      qxToAlarmObjects[i].alarmType = alarmObjects[i].getAlarmType();
      qxToAlarmObjects[i].alarmLevel = alarmObjects[i].getAlarmLevel();
      qxToAlarmObjects[i].alarmState = alarmObjects[i].getAlarmState();
      qxToAlarmObjects[i].affirmTime = alarmObjects[i].getAffirmTime();
      qxToAlarmObjects[i].affirmUserId = alarmObjects[i].getAffirmUserId();
      qxToAlarmObjects[i].afirmstate = alarmObjects[i].getAfirmstate();
      qxToAlarmObjects[i].clearReason = alarmObjects[i].getClearReason();
      qxToAlarmObjects[i].clearTime = alarmObjects[i].getClearTime();
      qxToAlarmObjects[i].genTime = alarmObjects[i].getGenTime();
      qxToAlarmObjects[i].nodeType = alarmObjects[i].getNodeType();
    }
    QxToAlarmStub.PushAlarmObjects(qxToAlarmObjects);
  }
  
  /**
   * Hands each alarm over on its own, as a one-element array. State NEW_ALARM goes to
   * manageNewAlarm, and any other state is treated as a clear by manageAlarmClear.
   */
  private void manageAlarm(AlarmObject[] alarmObject)
  {
    Vector alarmV = new Vector();
    for (int i = 0; i < alarmObject.length; i++) {
      if (alarmObject[i].getAlarmState() == AlarmState.NEW_ALARM) {
        manageNewAlarm(new AlarmObject[] { alarmObject[i] });
      } else {
        manageAlarmClear(new AlarmObject[] { alarmObject[i] });
      }
    }
  }
  
  /**
   * For each alarm, asks the remote store for a matching alarm through the two holders, which the
   * call fills as out parameters. A flag of 0 means no match: the alarm gets a new id, is pushed
   * and is announced by a create event. Any other flag turns the returned match into an
   * AlarmObject for manageRepeatAlarm. An exception for one alarm is logged, and the loop moves on
   * to the next.
   */
  private void manageNewAlarm(AlarmObject[] alarmObject)
  {
    for (int i = 0; i < alarmObject.length; i++) {
      try
      {
        AlarmObjectQxToAlarmHolder repeatAlarm = new AlarmObjectQxToAlarmHolder();
        IntHolder repeatAlarmFlag = new IntHolder();
        AlarmObjectQxToAlarm qxToAlarmObject = new AlarmObjectQxToAlarm();
        
        qxToAlarmObject.alarmId = alarmObject[i].getAlarmId();
        qxToAlarmObject.oltId = alarmObject[i].getOltId();
        qxToAlarmObject.slotId = alarmObject[i].getSlotid();
        qxToAlarmObject.portId = alarmObject[i].getPortid();
        qxToAlarmObject.alarmkind = alarmObject[i].getAlarmkind();
        qxToAlarmObject.alarmType = alarmObject[i].getAlarmType();
        qxToAlarmObject.alarmLevel = alarmObject[i].getAlarmLevel();
        qxToAlarmObject.alarmState = alarmObject[i].getAlarmState();
        qxToAlarmObject.affirmTime = alarmObject[i].getAffirmTime();
        qxToAlarmObject.affirmUserId = alarmObject[i].getAffirmUserId();
        qxToAlarmObject.afirmstate = alarmObject[i].getAfirmstate();
        qxToAlarmObject.clearReason = alarmObject[i].getClearReason();
        qxToAlarmObject.clearTime = alarmObject[i].getClearTime();
        qxToAlarmObject.genTime = alarmObject[i].getGenTime();
        qxToAlarmObject.nodeType = alarmObject[i].getNodeType();
        
        QxToAlarmStub.QueryAlarmObject(qxToAlarmObject, repeatAlarm, repeatAlarmFlag);
        if (repeatAlarmFlag.value == 0)
        {
          // The id comes from the shared AlarmID counter: with the counter at 10, the alarm gets
          // 12 and the counter is left at 11.
          alarmObject[i].setAlarmId(AlarmID.getInstance().getAlarmId() + 2);
          AlarmID.getInstance().setAlarmId(AlarmID.getInstance().getAlarmId() + 1);
          
          AlarmObjectQxToAlarm newQxAlarmObject = new AlarmObjectQxToAlarm();
          newQxAlarmObject.alarmId = alarmObject[i].getAlarmId();
          newQxAlarmObject.oltId = alarmObject[i].getOltId();
          newQxAlarmObject.slotId = alarmObject[i].getSlotid();
          newQxAlarmObject.alarmkind = alarmObject[i].getAlarmkind();
          newQxAlarmObject.alarmType = alarmObject[i].getAlarmType();
          newQxAlarmObject.alarmLevel = alarmObject[i].getAlarmLevel();
          newQxAlarmObject.alarmState = alarmObject[i].getAlarmState();
          newQxAlarmObject.affirmTime = alarmObject[i].getAffirmTime();
          newQxAlarmObject.affirmUserId = alarmObject[i].getAffirmUserId();
          newQxAlarmObject.afirmstate = alarmObject[i].getAfirmstate();
          newQxAlarmObject.clearReason = alarmObject[i].getClearReason();
          newQxAlarmObject.clearTime = alarmObject[i].getClearTime();
          newQxAlarmObject.genTime = alarmObject[i].getGenTime();
          newQxAlarmObject.nodeType = alarmObject[i].getNodeType();
          
          QxToAlarmStub.PushAlarmObject(newQxAlarmObject);
          AlarmEventGenerator aleg = new AlarmEventGenerator();
          aleg.alarmCreatEvent(alarmObject[i]);
          Debugger.getLogger().logError("[EmsAlarmReceivedThread.alarmReceive] : receive " + alarmObject[i].toString());
        }
        else
        {
          // Rebuilds a local AlarmObject from the match returned in the holder, field by field, so
          // manageRepeatAlarm can work on it with the local setters and the history queue.
          AlarmObject repeatAlarmObject = new AlarmObject();
          repeatAlarmObject.setAlarmId(repeatAlarm.value.alarmId);
          repeatAlarmObject.setOltId(repeatAlarm.value.oltId);
          repeatAlarmObject.setSlotid(repeatAlarm.value.slotId);
          repeatAlarmObject.setPortid(repeatAlarm.value.portId);
          repeatAlarmObject.setAlarmkind(repeatAlarm.value.alarmkind);
          repeatAlarmObject.setAlarmType(repeatAlarm.value.alarmType);
          repeatAlarmObject.setAlarmLevel(repeatAlarm.value.alarmLevel);
          repeatAlarmObject.setAlarmState(repeatAlarm.value.alarmState);
          repeatAlarmObject.setAffirmTime(repeatAlarm.value.affirmTime);
          repeatAlarmObject.setAffirmUserId(repeatAlarm.value.affirmUserId);
          repeatAlarmObject.setAfirmstate(repeatAlarm.value.afirmstate);
          repeatAlarmObject.setClearReason(repeatAlarm.value.clearReason);
          repeatAlarmObject.setClearTime(repeatAlarm.value.clearTime);
          repeatAlarmObject.setGenTime(repeatAlarm.value.genTime);
          repeatAlarmObject.setNodeType(repeatAlarm.value.nodeType);
          
          manageRepeatAlarm(alarmObject[i], repeatAlarmObject);
        }
      }
      catch (Exception ex)
      {
        Debugger.getLogger().logExcept("", ex);
      }
    }
  }
  
  /**
   * Retires the stored alarm and records the incoming one in its place. If both carry the same
   * generation time, the incoming alarm is taken as the one already stored, and nothing happens.
   */
  private void manageRepeatAlarm(AlarmObject alarmObject, AlarmObject repeatAlarm)
  {
    if (alarmObject.getGenTime() == repeatAlarm.getGenTime()) {
      return;
    }
    // The stored alarm becomes a history alarm cleared for ALARM_DISPEAR and is stamped with the
    // current time in whole seconds: 5,250 ms since the epoch gives 5.
    repeatAlarm.setAlarmState((byte)AlarmState.HIS_ALARM);
    repeatAlarm.setClearReason((byte)AlarmClearCause.ALARM_DISPEAR);
    repeatAlarm.setClearTime((int)(System.currentTimeMillis() / 1000L));
    // It is queued for history before the remote delete. A failed delete is only printed, so it
    // does not keep the alarm out of the history queue or stop the steps after it.
    EmsHisAlarmQue.getInstance().addAlarm(repeatAlarm);
    try
    {
      AlarmObjectQxToAlarm repeatQxAlarmObject = new AlarmObjectQxToAlarm();
      repeatQxAlarmObject.alarmId = repeatAlarm.getAlarmId();
      repeatQxAlarmObject.oltId = repeatAlarm.getOltId();
      repeatQxAlarmObject.slotId = repeatAlarm.getSlotid();
      repeatQxAlarmObject.alarmkind = repeatAlarm.getAlarmkind();
      repeatQxAlarmObject.alarmType = repeatAlarm.getAlarmType();
      repeatQxAlarmObject.alarmLevel = repeatAlarm.getAlarmLevel();
      repeatQxAlarmObject.alarmState = repeatAlarm.getAlarmState();
      repeatQxAlarmObject.affirmTime = repeatAlarm.getAffirmTime();
      repeatQxAlarmObject.affirmUserId = repeatAlarm.getAffirmUserId();
      repeatQxAlarmObject.afirmstate = repeatAlarm.getAfirmstate();
      repeatQxAlarmObject.clearReason = repeatAlarm.getClearReason();
      repeatQxAlarmObject.clearTime = repeatAlarm.getClearTime();
      repeatQxAlarmObject.genTime = repeatAlarm.getGenTime();
      repeatQxAlarmObject.nodeType = repeatAlarm.getNodeType();
      QxToAlarmStub.DeleteAlarmObject(repeatQxAlarmObject);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    AlarmEventGenerator aleg = new AlarmEventGenerator();
    aleg.alarmDisappearEvent(repeatAlarm);
    Debugger.getLogger().logError("[EmsAlarmReceivedThread.alarmReceive] : receive " + alarmObject.toString());
    // The incoming alarm takes the AlarmID counter value plus one as its id.
    alarmObject.setAlarmId(AlarmID.getInstance().getAlarmId() + 1);
    
    AlarmObjectQxToAlarm newQxAlarmObject = new AlarmObjectQxToAlarm();
    newQxAlarmObject.alarmId = alarmObject.getAlarmId();
    newQxAlarmObject.oltId = alarmObject.getOltId();
    newQxAlarmObject.slotId = alarmObject.getSlotid();
    newQxAlarmObject.alarmkind = alarmObject.getAlarmkind();
    newQxAlarmObject.alarmType = alarmObject.getAlarmType();
    newQxAlarmObject.alarmLevel = alarmObject.getAlarmLevel();
    newQxAlarmObject.alarmState = alarmObject.getAlarmState();
    newQxAlarmObject.affirmTime = alarmObject.getAffirmTime();
    newQxAlarmObject.affirmUserId = alarmObject.getAffirmUserId();
    newQxAlarmObject.afirmstate = alarmObject.getAfirmstate();
    newQxAlarmObject.clearReason = alarmObject.getClearReason();
    newQxAlarmObject.clearTime = alarmObject.getClearTime();
    newQxAlarmObject.genTime = alarmObject.getGenTime();
    newQxAlarmObject.nodeType = alarmObject.getNodeType();
    
    // An exception from this push ends the method after the old alarm has already been retired;
    // manageNewAlarm's per-alarm handler catches and logs it.
    QxToAlarmStub.PushAlarmObject(newQxAlarmObject);
    
    AlarmMemory.getInstance().getAlarmId();
    new AlarmEventGenerator().alarmCreatEvent(alarmObject);
    Debugger.getLogger().logDebug("[EmsAlarmReceivedThread.alarmReceive] : receive " + alarmObject.toString());
  }
  
  /**
   * For each clear, looks up the stored alarm, and only a flag of 1 counts as a match, so a clear
   * with no match is ignored. On a match, the stored alarm takes the clear's reason and time and
   * becomes a history alarm. It is then queued for history, deleted remotely and announced by a
   * disappear event. An exception for one alarm is logged, and the loop goes on.
   */
  private void manageAlarmClear(AlarmObject[] alarmObject)
  {
    for (int i = 0; i < alarmObject.length; i++) {
      try
      {
        AlarmObjectQxToAlarmHolder repeatAlarm = new AlarmObjectQxToAlarmHolder();
        IntHolder repeatAlarmFlag = new IntHolder();
        AlarmObjectQxToAlarm qxToAlarmObject = new AlarmObjectQxToAlarm();
        
        qxToAlarmObject.alarmId = alarmObject[i].getAlarmId();
        qxToAlarmObject.oltId = alarmObject[i].getOltId();
        qxToAlarmObject.slotId = alarmObject[i].getSlotid();
        qxToAlarmObject.portId = alarmObject[i].getPortid();
        qxToAlarmObject.alarmkind = alarmObject[i].getAlarmkind();
        qxToAlarmObject.alarmType = alarmObject[i].getAlarmType();
        qxToAlarmObject.alarmLevel = alarmObject[i].getAlarmLevel();
        qxToAlarmObject.alarmState = alarmObject[i].getAlarmState();
        qxToAlarmObject.affirmTime = alarmObject[i].getAffirmTime();
        qxToAlarmObject.affirmUserId = alarmObject[i].getAffirmUserId();
        qxToAlarmObject.afirmstate = alarmObject[i].getAfirmstate();
        qxToAlarmObject.clearReason = alarmObject[i].getClearReason();
        qxToAlarmObject.clearTime = alarmObject[i].getClearTime();
        qxToAlarmObject.genTime = alarmObject[i].getGenTime();
        qxToAlarmObject.nodeType = alarmObject[i].getNodeType();
        
        QxToAlarmStub.QueryAlarmObject(qxToAlarmObject, repeatAlarm, repeatAlarmFlag);
        if (repeatAlarmFlag.value == 1)
        {
          // Only reason and time come from the clear. All other fields, the id included, stay as
          // stored, so the history record describes the original alarm.
          repeatAlarm.value.clearReason = alarmObject[i].getClearReason();
          repeatAlarm.value.clearTime = alarmObject[i].getClearTime();
          AlarmObject clearedAlarmObject;
          repeatAlarm.value.alarmState = (byte)AlarmState.HIS_ALARM;
          clearedAlarmObject = new AlarmObject();
          clearedAlarmObject.setAlarmId(repeatAlarm.value.alarmId);
          clearedAlarmObject.setOltId(repeatAlarm.value.oltId);
          clearedAlarmObject.setSlotid(repeatAlarm.value.slotId);
          clearedAlarmObject.setPortid(repeatAlarm.value.portId);
          clearedAlarmObject.setAlarmkind(repeatAlarm.value.alarmkind);
          clearedAlarmObject.setAlarmType(repeatAlarm.value.alarmType);
          clearedAlarmObject.setAlarmLevel(repeatAlarm.value.alarmLevel);
          clearedAlarmObject.setAlarmState(repeatAlarm.value.alarmState);
          clearedAlarmObject.setAffirmTime(repeatAlarm.value.affirmTime);
          clearedAlarmObject.setAffirmUserId(repeatAlarm.value.affirmUserId);
          clearedAlarmObject.setAfirmstate(repeatAlarm.value.afirmstate);
          clearedAlarmObject.setClearReason(repeatAlarm.value.clearReason);
          clearedAlarmObject.setClearTime(repeatAlarm.value.clearTime);
          clearedAlarmObject.setGenTime(repeatAlarm.value.genTime);
          clearedAlarmObject.setNodeType(repeatAlarm.value.nodeType);
          
          // Two copies are built from the same holder value: the AlarmObject goes to the history
          // queue and the event, and the IDL structure goes to the remote delete.
          AlarmObjectQxToAlarm clearedQxAlarmObject = new AlarmObjectQxToAlarm();
          clearedQxAlarmObject.alarmId = repeatAlarm.value.alarmId;
          clearedQxAlarmObject.oltId = repeatAlarm.value.oltId;
          clearedQxAlarmObject.slotId = repeatAlarm.value.slotId;
          clearedQxAlarmObject.portId = repeatAlarm.value.portId;
          clearedQxAlarmObject.alarmkind = repeatAlarm.value.alarmkind;
          clearedQxAlarmObject.alarmType = repeatAlarm.value.alarmType;
          clearedQxAlarmObject.alarmLevel = repeatAlarm.value.alarmLevel;
          clearedQxAlarmObject.alarmState = repeatAlarm.value.alarmState;
          clearedQxAlarmObject.affirmTime = repeatAlarm.value.affirmTime;
          clearedQxAlarmObject.affirmUserId = repeatAlarm.value.affirmUserId;
          clearedQxAlarmObject.afirmstate = repeatAlarm.value.afirmstate;
          clearedQxAlarmObject.clearReason = repeatAlarm.value.clearReason;
          clearedQxAlarmObject.clearTime = repeatAlarm.value.clearTime;
          clearedQxAlarmObject.genTime = repeatAlarm.value.genTime;
          clearedQxAlarmObject.nodeType = repeatAlarm.value.nodeType;
          
          // The order is history, then delete, then event. If the delete throws, the alarm is
          // already queued for history, but no disappear event is generated.
          EmsHisAlarmQue.getInstance().addAlarm(clearedAlarmObject);
          QxToAlarmStub.DeleteAlarmObject(clearedQxAlarmObject);
          AlarmEventGenerator aleg = new AlarmEventGenerator();
          aleg.alarmDisappearEvent(clearedAlarmObject);
          Debugger.getLogger().logError("[EmsAlarmReceivedThread.alarmReceive] : receive " + alarmObject[i].toString());
        }
      }
      catch (Exception ex)
      {
        Debugger.getLogger().logExcept("", ex);
      }
    }
  }
  
  /**
   * Never returns. An interrupt during sleep is printed and the loop continues. An unchecked
   * exception thrown from a pass is logged and the loop continues with the next pass.
   */
  public void run()
  {
    for (;;)
    {
      try
      {
        try
        {
          AlarmReceived();
        }
        catch (RuntimeException ex)
        {
          Debugger.getLogger().logExcept("[EmsAlarmReceivedThread.run] : ", ex);
        }
        // The sleep follows every pass, including one that threw a RuntimeException, so passes
        // start at least 100 ms apart. At 100 alarms per pass, that is no more than about 1,000
        // alarms a second.
        sleep(100L);
      }
      catch (InterruptedException ex)
      {
        System.out.println(ex.toString());
      }
    }
  }
}
