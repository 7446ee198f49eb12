/*
 * Runs as a background loop that drains the history-alarm queue and writes everything taken in one
 * mCreate call per pass, then sleeps for the configured loop time. Each alarm becomes one row of
 * fifteen string values whose order matches the attribute-name array. When the batch write does
 * not return 0, every alarm from it goes back on the queue so a later pass tries it again. An ORB
 * timeout also restarts a process through EmsTool.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;
import com.rallevik.imtp.shared.orb.error.ORBException;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.common.utility.EmsTool;
import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.alarm.queue.HisAlarmQue;

import org.omg.CORBA.IntHolder;

/**
 * <p>Description:
 *	HisAlarmQOSManageThread,从<font color=red> HisAlarmQue </font>取出历史告警，<br>
 *  并将其批量写入AlarmMgrRM。
 * </p>
 */
public class HisAlarmQOSManageThread extends Thread {
  /**
   * Last total read by InitAlarmCount; -1 when no read has succeeded or the last read threw.
   */
  private static int AlarmCount = -1;
  private static int QosAlarmCount = -1;
  /**
   * Asks AlarmMgrRM_I for the record count under the alarm manager DN with an empty filter and
   * stores it in AlarmCount; any exception sets AlarmCount to -1 instead of using the holder's
   * value.
   */
  private void InitAlarmCount() {
    IntHolder count = new IntHolder();
    NameComponent dn[] = AlarmMgrRMInfo.getInstance().getDN();
    try {
      // 修正count
      AlarmMgrRM_I.getInstance().getCount(new InvokeId(),dn, new RMFilter("", ""),count );

    }catch (Exception e) {
      AlarmCount = -1;
      return;
    }
    AlarmCount = count.value;
  }

  /**
   * Writes everything HisAlarmQue.empty() returns as one mCreate batch. Returns the batch size, 0
   * for an empty queue, or -1 on failure. Alarms in a failed batch are put back on the queue for
   * the next pass.
   */
  private synchronized int hisAlarmManage() {
    AlarmObject[] AlarmArray = HisAlarmQue.getInstance().empty();

    if(AlarmArray.length == 0) return 0;
    InvokeId invoke_id = new InvokeId();
    NameComponent dn[] = AlarmMgrRMInfo.getInstance().getDN();
    // The order of these names fixes the meaning of each position in the value rows built below;
    // adding or moving a name needs the same change in every row.
    String attrNames[] = new String[] {
             "NodeType", "AffirmState",
             "AffirmTime", "alarmId",
             "AlarmKind", "AlarmLevel",
             "AlarmType", "ClearTime",
             "GenTime", "OltId",
             "PONIfId", "ReasonForClear",
             "SlotId", "UserIdAffirmer",
             "UserIdClear"
         };

    String[][] attrValues = new String[AlarmArray.length][];
    for (int i = 0; i < AlarmArray.length; i++) {
      // NodeType is always written as "1". PONIfId is filled from the port id and ReasonForClear
      // from the clear reason. OltId alone goes through String.valueOf, while the other numeric
      // fields go through the UByte, UInteger and UShort helpers.
      attrValues[i] = new String[] {"1",
          UByte.toString(AlarmArray[i].getAfirmstate()),
          UInteger.toString(AlarmArray[i].getAffirmTime()),
          UInteger.toString(AlarmArray[i].getAlarmId()),
          UByte.toString(AlarmArray[i].getAlarmkind()),
          UByte.toString(AlarmArray[i].getAlarmLevel()),
          UInteger.toString(AlarmArray[i].getAlarmType()),
          UInteger.toString(AlarmArray[i].getClearTime()),
          UInteger.toString(AlarmArray[i].getGenTime()),
          String.valueOf(AlarmArray[i].getOltId()),
          UInteger.toString(AlarmArray[i].getPortid()),
          UByte.toString(AlarmArray[i].getClearReason()),
          UByte.toString(AlarmArray[i].getSlotid()),
          UShort.toString(AlarmArray[i].getAffirmUserId()),
          UShort.toString(AlarmArray[i].getClearUserId())
      };
    }
    // Starts at -1 so that an ORBException, which leaves it unchanged, is handled by the failure
    // branch below and the batch is put back on the queue.
    int create_result = -1;
    try {
      create_result = AlarmMgrRM_I.getInstance().mCreate(invoke_id, dn, attrNames,
                                              attrValues);

    } catch (ORBException ex) {
      // 底层通信异常时重启告警管理进程
      if (ex.getErroCode() == ORBException.TIMEOUT) {
        Debugger.getLogger().logError(
            "[hisAlarmManage()] stopandrestartOneProcess(18100)");

        // Only a timeout restarts the process; other ORB error codes just fall through to the
        // failure path.
        EmsTool.stopandrestartOneProcess(18100);
      }
    }
    if (create_result != 0) {
      Debugger.getLogger().logError(
          "[HisAlarmQOSManageThread.hisAlarmManage] : mCreate Error ",
          create_result,
          EmsError.getError(create_result));
      // Re-adds the drained alarms one by one. For example, a failed batch of 3 puts all 3 back
      // and returns -1, and the next pass drains them again along with anything queued in the
      // meantime.
      for (int i = 0; i < AlarmArray.length; i++) {
        HisAlarmQue.getInstance().addAlarm(AlarmArray[i]);
      }
      return -1;
    }
    else {
      return AlarmArray.length;
    }

  }

  /**
   * Sleeps the configured loop time after every pass whatever the result; an exception thrown
   * before the sleep is logged and the next pass starts at once.
   */
  public void run() {
    while(true){
      try {
        hisAlarmManage();
        sleep(AlarmCfgInfo.getHisAlarmCreateLoopTime());
      }
      catch (Exception ex) {
        Debugger.getLogger().logExcept("[HisAlarmQOSManageThread.run ", ex);
      }
    }
  }
}
