/*
 * Maps per-slot bridge settings keyed by rallevikBridgeCfgSlotIndex: MAC age time, RSTP state and
 * rallevikBCSprBaseAdState. That storm admin state lives here, not in RallevikBCSprCfgTable.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 19: bridge table.
 */
public class RallevikBridgeCfgTable extends AbstractSnmpTable
{
    public RallevikBridgeCfgTable()
    {
        super("1.3.6.1.4.1.26067.1.17.1", new String[] { "rallevikBridgeCfgSlotIndex" }, null, new String[][] {
        { "rallevikBridgeCfgSlotIndex", "1", INTEGER },
        { "rallevikBridgeMacAgeTime", "2", INTEGER },
        { "rallevikBCSprBaseAdState", "3", INTEGER },
        { "rallevikRstpState", "4", INTEGER } });
    }
}
