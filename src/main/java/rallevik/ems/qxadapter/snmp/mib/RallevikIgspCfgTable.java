/*
 * Describes the per-slot IGMP snooping SNMP table, with two INTEGER admin-state columns.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 15: IGMP snooping table.
 */
public class RallevikIgspCfgTable extends AbstractSnmpTable
{
    public RallevikIgspCfgTable()
    {
        // Keyed by slot alone. The query state column is named rallevikIgspQuaryAdState exactly as
        // written.
        super("1.3.6.1.4.1.26067.1.14.1.1", new String[] { "rallevikIgspCfgSlotIndex" }, null, new String[][] {
        { "rallevikIgspCfgSlotIndex", "1", INTEGER },
        { "rallevikIgspCfgAdState", "2", INTEGER },
        { "rallevikIgspQuaryAdState", "3", INTEGER } });
    }
}
