/*
 * Holds one olt, slot, port and onu id in static fields shared process-wide.
 */
package rallevik.ems.server.alarm.object;

public class DnInfo {
    static public int oltId = 0;
    static public byte slotId = 0;
    static public short portId = 0;
    static public byte onuId = 0;
}
