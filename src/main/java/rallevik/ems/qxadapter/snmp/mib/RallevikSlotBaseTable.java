/*
 * Describes the per-slot SNMP table: admin and operational state, expected and actual card type,
 * serial number, hardware versions, and a reset operation.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 2: slot table.
 */
public class RallevikSlotBaseTable extends AbstractSnmpTable
{
    public RallevikSlotBaseTable()
    {
        // The serial number and both hardware versions are OCTETS; every other column is INTEGER.
        // Keyed by slot only.
        super("1.3.6.1.4.1.26067.1.2.1", new String[] { "rallevikSlotIndex" }, null, new String[][] {
        { "rallevikSlotIndex", "1", INTEGER },
        { "rallevikSlotAdState", "2", INTEGER },
        { "rallevikSlotOpState", "3", INTEGER },
        { "rallevikSlotExpCardType", "4", INTEGER },
        { "rallevikSlotActCardType", "5", INTEGER },
        { "rallevikSlotActCardSerialNumber", "6", OCTETS },
        { "rallevikSlotExpHWVersion", "7", OCTETS },
        { "rallevikSlotActHWVersion", "8", OCTETS },
        { "rallevikSlotResetOp", "9", INTEGER } });
    }
}
