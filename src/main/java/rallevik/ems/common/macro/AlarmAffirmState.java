/*
 * Holds three short alarm confirmation codes, 0, 1 and 2, in a class that cannot be instantiated.
 */
package rallevik.ems.common.macro;

/**
 * 告警确认状态
 */
public class AlarmAffirmState {

    private AlarmAffirmState() {
    }

    public static short UN_AFFIRMED = 0;

    public static short AUTO_AFFIRMED = 1;

    public static short AFFIRMED_BY_USER = 2;
}
