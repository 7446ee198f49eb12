/*
 * Runs as a background thread that moves alarms from the history alarm queue into the alarm
 * manager as new records, one batch per pass, sleeping for the configured loop time between
 * passes. hisAlarmManage drains the queue, turns each alarm into a row of strings and sends all
 * rows in one mCreate call. InitAlarmCount separately stores the manager's current record count in
 * the static AlarmCount.
 */
package rallevik.ems.qxadapter.thread;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.qxadapter.data.EmsHisAlarmQue;
import rallevik.ems.server.alarm.AlarmCfgInfo;
import rallevik.ems.server.alarm.AlarmMgrRM_I;
import rallevik.ems.server.alarm.object.AlarmObject;

import org.omg.CORBA.IntHolder;

public class EmsHisAlarmQOSManageThread 
  extends Thread
{
  /**
   * Holds -1 until InitAlarmCount succeeds, and again after a failed count.
   */
  private static int AlarmCount = -1;
  private static int QosAlarmCount = -1;
  
  private void InitAlarmCount()
  {
    IntHolder intHolder = new IntHolder();
    NameComponent[] dn = AlarmMgrRMInfo.getInstance().getDN();
    try
    {
      // The count uses an empty filter and an invoke id of its own; any exception sets AlarmCount
      // to -1.
      AlarmMgrRM_I.getInstance().getCount(new InvokeId(), dn, new RMFilter("", ""), intHolder);
    }
    catch (Exception e)
    {
      AlarmCount = -1;
      return;
    }
    AlarmCount = intHolder.value;
  }
  
  /**
   * empty() takes every queued alarm at once. If mCreate fails, the drained batch is put back on
   * the queue for the next pass and the method returns -1.
   */
  private synchronized int hisAlarmManage()
  {
    AlarmObject[] AlarmArray = EmsHisAlarmQue.getInstance().empty();
    if (AlarmArray.length == 0) {
      return 0;
    }
    InvokeId invokeId = new InvokeId();
    NameComponent[] dn = AlarmMgrRMInfo.getInstance().getDN();
    // Column names and row values are matched by position, so a change to one array must be made
    // to the other. NodeType is written as "1" for every row, and PONIfId takes the port id.
    String[] attrName = { "NodeType", "AffirmState", "AffirmTime", "alarmId", "AlarmKind", "AlarmLevel", "AlarmType", "ClearTime", "GenTime", "OltId", "PONIfId", "ReasonForClear", "SlotId", "UserIdAffirmer", "UserIdClear" };
    String[][] createData = new String[AlarmArray.length][];
    for (int i = 0; i < AlarmArray.length; i++) {
      createData[i] = new String[] { "1", UByte.toString(AlarmArray[i].getAfirmstate()), UInteger.toString(AlarmArray[i].getAffirmTime()), UInteger.toString(AlarmArray[i].getAlarmId()), UByte.toString(AlarmArray[i].getAlarmkind()), UByte.toString(AlarmArray[i].getAlarmLevel()), UInteger.toString(AlarmArray[i].getAlarmType()), UInteger.toString(AlarmArray[i].getClearTime()), UInteger.toString(AlarmArray[i].getGenTime()), String.valueOf(AlarmArray[i].getOltId()), UInteger.toString(AlarmArray[i].getPortid()), UByte.toString(AlarmArray[i].getClearReason()), UByte.toString(AlarmArray[i].getSlotid()), UShort.toString(AlarmArray[i].getAffirmUserId()), UShort.toString(AlarmArray[i].getClearUserId()) };
    }
    int result = AlarmMgrRM_I.getInstance().mCreate(invokeId, dn, attrName, createData);
    if (result != 0)
    {
      Debugger.getLogger().logError("[HisAlarmQOSManageThread.hisAlarmManage] : mCreate Error ", result, EmsError.getError(result));
      for (int i = 0; i < AlarmArray.length; i++) {
        EmsHisAlarmQue.getInstance().addAlarm(AlarmArray[i]);
      }
      return -1;
    }
    return AlarmArray.length;
  }
  
  public void run()
  {
    for (;;)
    {
      try
      {
        hisAlarmManage();
        // If hisAlarmManage throws, the sleep is skipped and the next pass starts at once. An
        // interrupt during the sleep is logged, and the loop goes on.
        sleep(AlarmCfgInfo.getHisAlarmCreateLoopTime());
      }
      catch (Exception ex)
      {
        Debugger.getLogger().logExcept("[HisAlarmQOSManageThread.run ", ex);
      }
    }
  }
}
