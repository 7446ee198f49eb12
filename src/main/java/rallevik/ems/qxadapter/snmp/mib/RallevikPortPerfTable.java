/*
 * Describes the per-port statistics SNMP table, keyed by slot and port index, with send and
 * receive byte and packet counts plus CRC and UnSize packet counts.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 4: port statistics table.
 */
public class RallevikPortPerfTable extends AbstractSnmpTable
{
    public RallevikPortPerfTable()
    {
        // All six counts are declared OCTETS, not GAUGE.
        super("1.3.6.1.4.1.26067.1.4.1", new String[] { "rallevikPortPerfSlotIndex", "rallevikPortPerfIndex" }, null, new String[][] {
        { "rallevikPortPerfSlotIndex", "1", INTEGER },
        { "rallevikPortPerfIndex", "2", INTEGER },
        { "rallevikPortSndBytes", "3", OCTETS },
        { "rallevikPortRcvBytes", "4", OCTETS },
        { "rallevikPortSndPkts", "5", OCTETS },
        { "rallevikPortRcvPkts", "6", OCTETS },
        { "rallevikPortCrcPkts", "7", OCTETS },
        { "rallevikPortUnSizePkts", "8", OCTETS } });
    }
}
