/*
 * Drains the shared alarm receive queue in batches, keeps the alarms that pass the validity and
 * port-status checks, and applies each one as either a new alarm or a clear. The constructor seeds
 * the next alarm id from the highest stored serial number and binds the port stub. run then loops
 * forever, calling AlarmReceived and sleeping 100 ms between passes. New alarms go into the
 * in-memory current table and the history queue, while clears move the matching record to history
 * and delete its stored row. Accepted alarms may also be forwarded to the HSL sender, the port
 * alarm queue, the event generator and the email queue.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap._PortRMStub;
import rallevik.ems.common.macro.AlarmState;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.utility.EmsTool;
import rallevik.ems.common.utility.SerialHelper;
import rallevik.ems.server.alarm.assistantClass.AlarmEventGenerator;
import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.alarm.queue.AlarmMemory;
import rallevik.ems.server.alarm.queue.AlarmReceiveQue;
import rallevik.ems.server.alarm.queue.AlarmToEmailQue;
import rallevik.ems.server.alarm.queue.HisAlarmQue;
import rallevik.ems.server.alarm.queue.PortAlarmHandleQue;
import rallevik.ems.server.hslsendframe.HSLSendAlarm;

import org.omg.CORBA.IntHolder;

/**
 * 实现从信息交换队列中取出告警
 * 如果告警有效，调用管理告警方法进行告警的判断
 */
public class AlarmReceivedThread
    extends Thread {
  static final int RECORDINCURQUEUTMOST = 1000; //当前告警板内允许的最大告警数量
  /**
   * Queried once per dequeued alarm for the status of that alarm's port and alarm type.
   */
  private _PortRMStub stub = new _PortRMStub();
  /**
   * Next id to give a new alarm; it is read and then incremented only inside the synchronized
   * pass.
   */
  private int alarmId;

  /**
   * Throws when the serial lookup returns a nonzero code. An exception from bind is caught and
   * discarded, so construction still completes.
   */
  public AlarmReceivedThread() throws Exception {
    IntHolder maxAlarmId = new IntHolder();
    int result = SerialHelper.getMaxSerialNo(new InvokeId(),
                                             AlarmMgrRMInfo.getInstance().
                                             getDN(), "alarmId",
                                             maxAlarmId);
    if (result != 0) {
      Debugger.getLogger().logError(
          "[AlarmReceivedThread]: getMaxAlarmId failed. ",
          result,
          EmsError.getError(result));
      throw new Exception(
          "[AlarmReceivedThread]: get information from AlarmMgrRM failed.");
    }
    // For example, a stored maximum of 57 gives the first new alarm the id 58.
    this.alarmId = maxAlarmId.value + 1;
    try {
      stub.bind();
    }
    catch (Exception exp) {
    }
  }

  /**
   * Holds this thread object's monitor for the whole pass and always returns 0; the accepted
   * alarms are handled only after the dequeue loop ends.
   */
  private synchronized int AlarmReceived() {

    int UpperLimit = 400;
    AlarmObject alarmObject;
    // Caps one pass at 400 alarms. For example, with 950 queued, 400 are taken now and the other
    // 550 wait for later passes, 100 ms apart.
    int alarmCount = AlarmReceiveQue.getInstance().getAlarmReceiveQue().size(); //将要被处理的告警数量
    if (alarmCount >= 400) {
      alarmCount = 400;
    }

    Vector alarmV = new Vector();
    // A failing lookup is logged and ends the pass, dropping that one alarm: the alarms accepted
    // so far are still managed below, and those not yet taken stay queued for the next pass.
    try {
    for (int j = 0; j < alarmCount; j++) {
      alarmObject = (AlarmObject) AlarmReceiveQue.getInstance().
          getAlarmReceiveQue().receive(); //取得下一个告警对象
      int oltId = alarmObject.getOltId();
      int portId = alarmObject.getPortid();
      int slotId = alarmObject.getSlotid();
      NameComponent[] dn = PhyPortRMInfo.getInstance().getDN(oltId, slotId,
          portId);
      int alarmState = alarmObject.getAlarmState();
      int enable = stub.getPortStatus(new InvokeId(), dn,
                                      alarmObject.
                                      getAlarmType());
      // Both arms require isValidAlarm. A valid alarm whose state is not 1 passes whatever the
      // port status is. A state-1 alarm needs status 1 or OLTEquipNotFound, so state 1 with status
      // 0 is logged as invalid and dropped.
      if (alarmObject.isValidAlarm() && (enable == 1 || enable == EmsError.EmsServerError.OLTEquipNotFound) ||
          alarmObject.isValidAlarm() && alarmState != 1) { //有效告警
        alarmV.add(alarmObject);
      }
      else { //无效告警
        Debugger.getLogger().logError(
            "[AlarmReceivedThread] : receive an invalid " + alarmObject.toString());
      }
    }
    }
    catch (RuntimeException ex) {
      Debugger.getLogger().logExcept("[AlarmReceivedThread.AlarmReceived]", ex);
    }
    if (alarmV.size() != 0) {
      manageAlarm( (AlarmObject[]) alarmV.toArray(new AlarmObject[0]));
    }
    return 0;
  }

  /**
   * 按照新告警和清除告警分别进行过滤
   * @param alarmObject alarm[]
   */
  private void manageAlarm(AlarmObject[] alarmObject) {
    Vector newAlarmV = new Vector();
    // Each alarm is handled on its own, in queue order, as a one-element array, so an exception
    // caught in a helper affects only that alarm.
    for (int i = 0; i < alarmObject.length; i++) {
      // Any state other than NEW_ALARM goes down the clear path.
      if (alarmObject[i].getAlarmState() == AlarmState.NEW_ALARM) {
        manageNewAlarm( (new AlarmObject[] {alarmObject[i]}));
      }
      else { //清除告警
        manageAlarmClear( (new AlarmObject[] {alarmObject[i]}));
      }
    }
  }

  private void manageNewAlarm(AlarmObject[] alarmObject) {
    for (int i = 0; i < alarmObject.length; i++) {
      AlarmObject temp = null;
      try {
        // When a matching current alarm exists, the alarm goes to manageRepeatAlarm, which changes
        // neither object, so a repeat is neither stored nor forwarded.
        temp = AlarmMemory.getInstance().getRepeatAlarm(alarmObject[i]); //查询当前告警表中是否有相同告警
        if (temp == null) {
          // An alarm that arrives with a positive id but has no current match has its stored row
          // with that id deleted. It is still recorded below under that id, but it is not sent to
          // HSL.
          if (alarmObject[i].getAlarmId() > 0) { //清除数据库中非法的alarmid的告警纪录
            NameComponent[] dn = AlarmMgrRMInfo.getInstance().getDN();
            String sqlstr = "((alarmId=" + String.valueOf(alarmObject[i].getAlarmId()) + "))";
            AlarmMgrRM_I.getInstance().delete(new InvokeId(),dn,
                                              new RMFilter(sqlstr,""));
          }
          else { //如果是和法告警,则该告警对象没有alarmid,则赋值alarmid
            // The post-increment hands out the current value, so consecutive new alarms get 58, 59
            // and so on.
            alarmObject[i].setAlarmId(alarmId++); //取得新号码
            HSLSendAlarm.getHSLSendAlarm().setRecevieAlarm(alarmObject); //发送告警
          }

          Debugger.getLogger().logDebug(
              "AlarmReceivedThread.manageNewAlarm(): 和法告警,保存到当前告警中");
          // Pushing into the current table is what lets a later clear or repeat of this alarm find
          // it through getRepeatAlarm.
          AlarmMemory.getInstance().pushAlarm(alarmObject[i]);
          HisAlarmQue.getInstance().addAlarm(alarmObject[i]); //将当前告警保存至历史告警队列
          AlarmMemory.getInstance().getAlarms(
              "OltId = " +
              alarmObject[i].getOltId(),
              new String[] {
              "OltId"});
          // Type 100 is only logged, while types 32769 and 32771 are also queued for port alarm
          // handling.
          if (alarmObject[i].getAlarmType() == 100) {
            Debugger.getLogger().logError("－－－－AlarmReceivedThread－－－－－设备编号为："
                                          + alarmObject[i].getOltId() +
                                          ":连续三次不连通上报告警产生");
          }
          else if (alarmObject[i].getAlarmType() == 32769 ||
                   alarmObject[i].getAlarmType() == 32771) { //离线或光功率越限告警检查光线路告警
            PortAlarmHandleQue.getInstance().getPortAlarmHandleQue().
                send(alarmObject[i]);
          }
          Debugger.getLogger().logError(
              "[AlarmReceivedThread]:" + alarmObject[i].toString());
          AlarmEventGenerator aevGen = new AlarmEventGenerator();
          aevGen.alarmCreatEvent(alarmObject[i]);

          // E－mail 处理
          if (EmailNcConfig.getEmailflag().equals("1"))
          { //判断告警是否发送EMAIL标志
            if (alarmObject[i].getAlarmLevel() <=
                Integer.valueOf(EmailNcConfig.getGrade()).intValue()) {
              if (AlarmToEmailQue.getInstance().getAlarmToEmailQue().size() <
                  10000) { //判断E－mail告警队列是否溢出
                AlarmToEmailQue.getInstance().getAlarmToEmailQue().send(alarmObject[i]);
              }
            }
          }
        }
        else {
          manageRepeatAlarm(alarmObject[i], temp);
        }
      }
      catch (ORBException ex) {
        // Only ORB error 259 restarts process 18100. Any other ORB error is logged and this alarm
        // is skipped.
        if (ex.getErroCode() == ORBException.TIMEOUT) {
          Debugger.getLogger().logError(
              "[manageNewAlarm] stopandrestartOneProcess(18100)");
          EmsTool.stopandrestartOneProcess(18100);
        }
        else {
          Debugger.getLogger().logExcept("[manageNewAlarm]", ex);
        }
      }
      catch (Exception ex) {
        // Any other failure is logged with an empty tag, and the loop moves on to the next alarm.
        Debugger.getLogger().logExcept("", ex);
      }
    }
  }

  private void manageRepeatAlarm(AlarmObject alarmObject, AlarmObject repeatAlarm) {
    if (alarmObject.getGenTime() == repeatAlarm.getGenTime())
    {
      return;
   }
  }

  /**
   * Clears each alarm against the current table and always leaves a history record, whether or not
   * a matching current alarm is found.
   */
  private void manageAlarmClear(AlarmObject[] alarmObject) {
    for (int i = 0; i < alarmObject.length; i++) {
      AlarmObject temp = null;
      try {
        temp = AlarmMemory.getInstance().getRepeatAlarm(alarmObject[i]); //查询当前告警表中是否有相同告警
        if (temp != null) {
          // The clear reuses the stored alarm's id, so the HSL sender and the delete below refer
          // to the same alarm.
          alarmObject[i].setAlarmId(temp.getAlarmId()); //取得告警ID号码
          HSLSendAlarm.getHSLSendAlarm().setRecevieAlarm(alarmObject); //发送告警
          // Reason 2, the clear time and HIS_ALARM are written on the stored record before it is
          // moved to history and removed from memory.
          temp.setClearReason( (byte) 2);
          temp.setClearTime(alarmObject[i].getClearTime());
          temp.setAlarmState( (byte) AlarmState.HIS_ALARM);
          NameComponent[] dn = AlarmMgrRMInfo.getInstance().getDN();
          String sqlstr =
              "((alarmId=" + String.valueOf(temp.getAlarmId()) + "))";
          AlarmMgrRM_I.getInstance().delete(new InvokeId(),dn,
                                            new RMFilter(sqlstr,""));
          HisAlarmQue.getInstance().addAlarm(temp);
          AlarmMemory.getInstance().removeAlarm(temp);
          Debugger.getLogger().logError(
              "[AlarmReceivedThread]:" + temp.toString());
          if (alarmObject[i].getAlarmType() == 100) {
            Debugger.getLogger().logError("－－－－AlarmReceivedThread－－－－－设备编号为："
                                          + alarmObject[i].getOltId() +
                                          ":连续三次不连通上报告警消失");
          }
          else if (alarmObject[i].getAlarmType() == 32769 ||
                   alarmObject[i].getAlarmType() == 32771) { //离线或光功率越限 清除检查
            PortAlarmHandleQue.getInstance().getPortAlarmHandleQue().
                send(alarmObject[i]);
          }
          AlarmEventGenerator aevGen = new AlarmEventGenerator();
          aevGen.alarmDisappearEvent(temp);

        }
        else {
          // With no current match, the incoming clear itself is sent, deleted by its own id, added
          // to history and passed to removeAlarm.
          HSLSendAlarm.getHSLSendAlarm().setRecevieAlarm(alarmObject);
          temp = alarmObject[i];
          NameComponent[] dn = AlarmMgrRMInfo.getInstance().getDN();
          String sqlstr =
              "((alarmId=" + String.valueOf(temp.getAlarmId()) + "))";
          AlarmMgrRM_I.getInstance().delete(new InvokeId(),dn,
                                            new RMFilter(sqlstr,""));
          HisAlarmQue.getInstance().addAlarm(temp);
          AlarmMemory.getInstance().removeAlarm(temp);
          Debugger.getLogger().logError(
              "[AlarmReceivedThread]:" + temp.toString());
          if (alarmObject[i].getAlarmType() == 100) {
            Debugger.getLogger().logError("－－－－AlarmReceivedThread－－－－－设备编号为："
                                          + alarmObject[i].getOltId() +
                                          ":上报告警消失");
          }
          else if (alarmObject[i].getAlarmType() == 32769 ||
                   alarmObject[i].getAlarmType() == 32771) { //离线或光功率越限 清除检查
            PortAlarmHandleQue.getInstance().getPortAlarmHandleQue().
                send(alarmObject[i]);
          }
          AlarmEventGenerator aevGen = new AlarmEventGenerator();
          aevGen.alarmDisappearEvent(temp);
        }
        // E－mail 处理
        if (EmailNcConfig.getEmailflag().equals("1"))
        { //判断告警是否发送EMAIL标志
          if (temp.getAlarmLevel() <=
              Integer.valueOf(EmailNcConfig.getGrade()).intValue()) {
            if (AlarmToEmailQue.getInstance().getAlarmToEmailQue().size() <
                10000) { //判断E－mail告警队列是否溢出
              AlarmToEmailQue.getInstance().getAlarmToEmailQue().send(temp);
            }
          }
        }
      }
      catch (ORBException ex) {
        // The same ORB handling as in manageNewAlarm applies, and a failure affects only this
        // alarm.
        if (ex.getErroCode() == ORBException.TIMEOUT) {
          Debugger.getLogger().logError(
              "[manageAlarmClear] stopandrestartOneProcess(18100)");
          EmsTool.stopandrestartOneProcess(18100);
        }
        else {
          Debugger.getLogger().logExcept("[manageAlarmClear]", ex);
        }
      }
      catch (Exception ex) {
        Debugger.getLogger().logExcept("", ex);
      }
    }
  }

  @Override
  public void run() {
    // The loop never exits. An interrupt is only logged, and the next pass starts at once without
    // the sleep.
    do {
      try {
        AlarmReceived();
        sleep(100L);
      }
      catch (InterruptedException ex) {
        Debugger.getLogger().logError("AlarmReceivedThread.AlarmReceived" + ex);
      }
      catch (RuntimeException ex) {
        Debugger.getLogger().logExcept("AlarmReceivedThread.AlarmReceived", ex);
      }
    }
    while (true);
  }
}
