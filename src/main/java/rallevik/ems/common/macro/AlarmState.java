/*
 * Two short codes that tell current alarms (1) from historical ones (2).
 */
package rallevik.ems.common.macro;

/**
 * 定义当前告警或历史告警
 */
public class AlarmState {
    private AlarmState() {
    }

    public static short NEW_ALARM = 1;

    public static short HIS_ALARM = 2;
}
