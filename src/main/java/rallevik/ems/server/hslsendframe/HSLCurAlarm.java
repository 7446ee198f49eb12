/*
 * Turns the current alarms held in AlarmMemory into AlarmObject values through one shared instance
 * that is created on first use. Each string row is parsed by column position into the object's
 * fields, and several fields are narrowed to a byte or a short on the way.
 */
package rallevik.ems.server.hslsendframe;

import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.alarm.queue.AlarmMemory;

public class HSLCurAlarm {

    private static HSLCurAlarm _instance = null;

    public static HSLCurAlarm getHSLCurAlarm() {
        if (_instance == null) {
            _instance = new HSLCurAlarm();
        }
        return _instance;

    }

    /**
     * 组装当前告警
     */
    public AlarmObject[] getCurAlarmFrame() {
        String[][] curAlarms = null;
        AlarmObject[] alarminfo = null;
        String[] columns = {"alarmId",
                             "OltId",
                             "SlotId",
                             "MonitorEntityId",
                             "AlarmType", "AlarmLevel", "AlarmKind", "GenTime",
                             "AffirmState", "AffirmTime", "UserIdAffirmer"};
        // Each row's cells follow the order of the columns array, so the indexes below depend on
        // that order.
        curAlarms = AlarmMemory.getInstance().getAlarms("", columns);
        if ( (curAlarms != null) && curAlarms.length > 0) {
            alarminfo = new AlarmObject[curAlarms.length];
            for (int i = 0; i < curAlarms.length; i++) {
                alarminfo[i] = new AlarmObject();
                alarminfo[i].setAlarmId(Integer.parseInt(curAlarms[i][0]));
                alarminfo[i].setOltId(Integer.parseInt(curAlarms[i][1]));
                int slot = Integer.parseInt(curAlarms[i][2]);
                // Only the low 8 bits are kept, so slot 257 becomes 1.
                alarminfo[i].setSlotid((byte) (slot & 0xFF));

                // 这里可能出现MonitorEntityId转int会有溢出异常
                long portIdLong = Long.parseLong(curAlarms[i][3]);
                // Only the low byte is kept, so 261 becomes port 5.
                int portid = (int) (portIdLong & 0xFF);
                alarminfo[i].setPortid(portid);
                alarminfo[i].setAlarmType(Integer.parseInt(curAlarms[i][4]));
                int alarmLevel = Integer.parseInt(curAlarms[i][5]);
                alarminfo[i].setAlarmLevel((byte) (alarmLevel & 0XFF));
                int alarmKind = Integer.parseInt(curAlarms[i][6]);
                alarminfo[i].setAlarmkind((byte) (alarmKind & 0XFF));
                alarminfo[i].setGenTime(Integer.parseInt(curAlarms[i][7]));

                int afirmstate = Integer.parseInt(curAlarms[i][8]);
                alarminfo[i].setAfirmstate( (byte) (afirmstate & 0XFF));
                alarminfo[i].setAffirmTime(Integer.parseInt(curAlarms[i][9]));
                // A value outside the short range, like any other unparsable cell, throws a
                // NumberFormatException that aborts the whole conversion.
                short affirmUserId = Short.parseShort(curAlarms[i][10]);
                alarminfo[i].setAffirmUserId(affirmUserId);
                // Every returned alarm gets state 1, whatever the row holds.
                byte state = 0x01;
                alarminfo[i].setAlarmState(state);
            }
        }
        // With no current alarms this returns null, not an empty array.
        return alarminfo;
    }
}
