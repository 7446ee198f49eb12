/*
 * Describes the software image SNMP table, keyed by slot and image id, with version, active,
 * committed and status flags, and an update time.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 17: software image table.
 */
public class RallevikSoftVerTable extends AbstractSnmpTable
{
    public RallevikSoftVerTable()
    {
        // Version is INTEGER; only the update time is OCTETS.
        super("1.3.6.1.4.1.26067.1.16.1", new String[] { "rallevikSoftSlotIndex", "rallevikSoftSWImageId" }, null, new String[][] {
        { "rallevikSoftSlotIndex", "1", INTEGER },
        { "rallevikSoftSWImageId", "2", INTEGER },
        { "rallevikSoftVersion", "3", INTEGER },
        { "rallevikSoftIsActive", "4", INTEGER },
        { "rallevikSoftIsCommitted", "5", INTEGER },
        { "rallevikSoftSWStatus", "6", INTEGER },
        { "rallevikSoftUpdateTime", "7", OCTETS } });
    }
}
