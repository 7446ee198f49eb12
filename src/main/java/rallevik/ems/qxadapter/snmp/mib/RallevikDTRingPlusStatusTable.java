/*
 * Describes the ring plus state SNMP table, keyed by slot id and domain id, which reports the
 * master device's address, MAC and back-port state.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 27: ring plus state table.
 */
public class RallevikDTRingPlusStatusTable extends AbstractSnmpTable
{
    public RallevikDTRingPlusStatusTable()
    {
        // The master device IP is typed GAUGE here, not IPADDR as in the scalar groups, and the
        // MAC is OCTETS. Columns 7 and 8 reuse the names that the configuration table places at
        // sub-ids 3 and 4.
        super("1.3.6.1.4.1.26067.1.15.1.1.1.1", new String[] { "rallevikDTRingPlusStatusSlotId", "rallevikDTRingPlusStatusDomainId" }, null, new String[][] {
        { "rallevikDTRingPlusStatusSlotId", "1", INTEGER },
        { "rallevikDTRingPlusStatusDomainId", "2", INTEGER },
        { "rallevikDTRingPlusMasterDevIP", "3", GAUGE },
        { "rallevikDTRingPlusMasterDevMac", "4", OCTETS },
        { "kOpDevDTRingPlusMasterBackPort", "5", INTEGER },
        { "kDTRingPlusMasterBackPortStatus", "6", INTEGER },
        { "rallevikDTRingPlusStatus", "7", INTEGER },
        { "rallevikDTRingBackPort", "8", INTEGER } });
    }
}
