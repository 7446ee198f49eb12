/*
 * Describes the per-domain DRP state SNMP table. For each of the two ring ports and the back port
 * it gives STP state, link-check state and CRC rate, alongside the domain's overall and role
 * states.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 48: DRP state table.
 */
public class RallevikDrpStateTable extends AbstractSnmpTable
{
    public RallevikDrpStateTable()
    {
        // The column blocks 6–9 and 10–13 each run port id, STP state, link check, CRC rate. The
        // back port runs id at 14, then role state, STP, link check and CRC rate at 15–18. The
        // convert counters at 4 and 5 are the only GAUGE columns.
        super("1.3.6.1.4.1.26067.1.21.3.1", new String[] { "rallevikDrpStateDomainIndex" }, null, new String[][] {
        { "rallevikDrpStateDomainIndex", "1", INTEGER },
        { "rallevikDrpState", "2", INTEGER },
        { "rallevikDrpRoleState", "3", INTEGER },
        { "rallevikDrpConvertTimes", "4", GAUGE },
        { "rallevikDrpChannelConvertTimes", "5", GAUGE },
        { "kylandDrpPort1", "6", INTEGER },
        { "kylandDrpPort1StpState", "7", INTEGER },
        { "kylandDrpPort1LinkCheckState", "8", INTEGER },
        { "kylandDrpPort1CRCRate", "9", INTEGER },
        { "kylandDrpPort2", "10", INTEGER },
        { "kylandDrpPort2StpState", "11", INTEGER },
        { "kylandDrpPort2LinkCheckState", "12", INTEGER },
        { "kylandDrpPort2CRCRate", "13", INTEGER },
        { "rallevikDrpBackPort", "14", INTEGER },
        { "rallevikDrpBackPortRoleState", "15", INTEGER },
        { "rallevikDrpBackPortStpState", "16", INTEGER },
        { "rallevikDrpBackPortLinkCheckState", "17", INTEGER },
        { "rallevikDrpBackPortCRCRate", "18", INTEGER } });
    }
}
