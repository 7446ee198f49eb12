/*
 * Short codes for why an alarm was cleared: 1 to 5, then 7 and 11, leaving 6 and 8 to 10
 * unassigned.
 */
package rallevik.ems.common.macro;

public class AlarmClearCause {
    private AlarmClearCause() {
    }

    public static short DELETE_BY_USER = 1;

    public static short ALARM_DISPEAR = 2;

    public static short ALARM_SOURCE_DELETED = 3;

    public static short SHIELD = 4;

    public static short OUTHANDLE = 5;

    public static short USERAFFIRM = 7;

    public static short OLT_LOGOUT = 11;
}
