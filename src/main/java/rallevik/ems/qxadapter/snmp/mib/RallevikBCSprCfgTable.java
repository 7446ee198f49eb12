/*
 * Maps the broadcast storm settings as one row per slot, keyed by rallevikBCSprCfgSlotIndex, with
 * a rate column and a parameter column.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 14: broadcast storm table.
 */
public class RallevikBCSprCfgTable extends AbstractSnmpTable
{
    public RallevikBCSprCfgTable()
    {
        super("1.3.6.1.4.1.26067.1.13.3.1", new String[] { "rallevikBCSprCfgSlotIndex" }, null, new String[][] {
        { "rallevikBCSprCfgSlotIndex", "1", INTEGER },
        { "rallevikBCSprCfgRate", "2", INTEGER },
        { "rallevikBCSprCfgPara", "3", INTEGER } });
    }
}
