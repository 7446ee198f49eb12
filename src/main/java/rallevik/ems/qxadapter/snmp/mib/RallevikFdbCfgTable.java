/*
 * Describes an SNMP table holding one INTEGER AdState column per slot, under the 14.4 branch.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 22: static multicast switch table.
 */
public class RallevikFdbCfgTable extends AbstractSnmpTable
{
    public RallevikFdbCfgTable()
    {
        // Keyed by slot alone, with no row-status column.
        super("1.3.6.1.4.1.26067.1.14.4.1", new String[] { "rallevikFdbCfgSlotIndex" }, null, new String[][] {
        { "rallevikFdbCfgSlotIndex", "1", INTEGER },
        { "rallevikFdbCfgAdState", "2", INTEGER } });
    }
}
