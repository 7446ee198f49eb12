/*
 * Byte alarm category codes 1, 2, 8 and 9, which are not contiguous.
 */
package rallevik.ems.common.macro;

public class AlarmCategory {
    public static byte ALARM_POWER = 0x01;

    public static byte ALARM_SLOT = 0x02;

    public static byte ALARM_PORT = 0x08;

    public static byte ALARM_RING = 0x09;

}
