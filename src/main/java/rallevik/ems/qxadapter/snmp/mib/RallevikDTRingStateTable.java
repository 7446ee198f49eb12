/*
 * Describes the ring state SNMP table, keyed by slot and domain, with FSM state, primary and
 * secondary port states, and port ids.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 11: ring state table.
 */
public class RallevikDTRingStateTable extends AbstractSnmpTable
{
    public RallevikDTRingStateTable()
    {
        // rallevikDTRingFsmConverTimes at sub-id 6 is the only GAUGE column; every other column is
        // INTEGER. The second index column is the one named rallevikDTRingFsmDomainIndex.
        super("1.3.6.1.4.1.26067.1.10.3.1", new String[] { "rallevikDTRingStateSlotIndex", "rallevikDTRingFsmDomainIndex" }, null, new String[][] {
        { "rallevikDTRingStateSlotIndex", "1", INTEGER },
        { "rallevikDTRingFsmDomainIndex", "2", INTEGER },
        { "rallevikDTRingFsmState", "3", INTEGER },
        { "rallevikDTRingPriPortState", "4", INTEGER },
        { "rallevikDTRingSecPortState", "5", INTEGER },
        { "rallevikDTRingFsmConverTimes", "6", GAUGE },
        { "rallevikDTRingFsmPriPortId", "7", INTEGER },
        { "rallevikDTRingFsmSecPortId", "8", INTEGER } });
    }
}
