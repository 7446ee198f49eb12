/*
 * Keeps the next alarm id in one static int shared by every AlarmID object. getAlarmID seeds it
 * from the stored maximum serial, setAlarmId and getAlarmId write and read it, and getInstance
 * hands out one lazily created object.
 */
package rallevik.ems.qxadapter.data;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.common.utility.SerialHelper;

import org.omg.CORBA.IntHolder;

public class AlarmID {
    private static int alarmId;

    private void AlarmID() {

    }

    public static AlarmID alarmIdInstance = null;

    public void getAlarmID() {

        IntHolder maxAlarmId = new IntHolder();
        // Reads the highest "alarmId" serial under the alarm manager's DN into the holder; a
        // nonzero result is an error code.
        int result = SerialHelper.getMaxSerialNo(new InvokeId(), AlarmMgrRMInfo.getInstance().getDN(), "alarmId",
                maxAlarmId);
        if (result
                != 0) {
            Debugger.getLogger().logError("[AlarmReceivedThread]: getMaxAlarmId failed. ",
                    result,
                    EmsError.getError(result));
        } else {
            // The next id is one past the stored maximum, e.g. 41 gives 42; on failure alarmId
            // keeps its old value.
            alarmId = maxAlarmId.value + 1;
        }

    }

    public void setAlarmId(int alarmId) {
        AlarmID.alarmId = alarmId;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public static AlarmID getInstance() {

        if (alarmIdInstance == null)
            alarmIdInstance = new AlarmID();
        return alarmIdInstance;

    }

}
