/*
 * Maps per-slot priority queue settings keyed by rallevikCosSlotIndex. The queue weights come as
 * one OCTETS value, while the admin, round-robin and TOS/DiffServ settings are INTEGER.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 12: priority queue table.
 */
public class RallevikCosBaseTable extends AbstractSnmpTable
{
    public RallevikCosBaseTable()
    {
        super("1.3.6.1.4.1.26067.1.11.1.1", new String[] { "rallevikCosSlotIndex" }, null, new String[][] {
        { "rallevikCosSlotIndex", "1", INTEGER },
        { "rallevikCosAdState", "2", INTEGER },
        { "rallevikCosQueueWeignt", "3", OCTETS },
        { "rallevikCosRoundRobin", "4", INTEGER },
        { "rallevikCosTosDiffserv", "5", INTEGER },
        { "rallevikCosPortBasedAdState", "6", INTEGER } });
    }
}
