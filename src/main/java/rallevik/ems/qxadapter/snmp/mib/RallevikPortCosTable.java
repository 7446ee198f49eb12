/*
 * Describes the port priority SNMP table, keyed by slot and port index, with policy, untagged
 * priority and port number columns.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 7: port priority table.
 */
public class RallevikPortCosTable extends AbstractSnmpTable
{
    public RallevikPortCosTable()
    {
        // Every column is INTEGER, and there is no row-status column.
        super("1.3.6.1.4.1.26067.1.7.1", new String[] { "rallevikPortCosSlotIndex", "rallevikPortCosIndex" }, null, new String[][] {
        { "rallevikPortCosSlotIndex", "1", INTEGER },
        { "rallevikPortCosIndex", "2", INTEGER },
        { "rallevikPortCosPolicy", "3", INTEGER },
        { "rallevikPortCosUnTagPri", "4", INTEGER },
        { "rallevikPortNum", "5", INTEGER } });
    }
}
