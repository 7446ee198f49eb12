/*
 * Describes the DRP configuration SNMP table: per-domain name, priority, CRC threshold, two ports
 * and a back port.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 47: DRP configuration table.
 */
public class RallevikDrpCfgTable extends AbstractSnmpTable
{
    public RallevikDrpCfgTable()
    {
        // Keyed by domain alone, with no slot index, unlike the ring configuration tables, and
        // with no row-status column.
        super("1.3.6.1.4.1.26067.1.21.2.1", new String[] { "rallevikDrpDomainIndex" }, null, new String[][] {
        { "rallevikDrpDomainIndex", "1", INTEGER },
        { "rallevikDrpName", "2", OCTETS },
        { "rallevikDrpPriority", "3", INTEGER },
        { "rallevikDrpCRCThreshold", "4", INTEGER },
        { "kylandDrpPort1", "5", INTEGER },
        { "kylandDrpPort2", "6", INTEGER },
        { "rallevikDrpBackPort", "7", INTEGER } });
    }
}
