/*
 * Maps alarm settings keyed by slot, port and alarm type, with each key also listed as a column.
 * Admin state and grade are the remaining columns.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 20: alarm attribute table.
 */
public class RallevikAlarmCfgTable extends AbstractSnmpTable
{
    public RallevikAlarmCfgTable()
    {
        super("1.3.6.1.4.1.26067.1.18.1", new String[] { "rallevikAlarmCfgSlotId", "rallevikAlarmCfgPortId", "rallevikAlarmCfgType" }, null, new String[][] {
        { "rallevikAlarmCfgSlotId", "1", INTEGER },
        { "rallevikAlarmCfgPortId", "2", INTEGER },
        { "rallevikAlarmCfgType", "3", INTEGER },
        { "rallevikAlarmCfgAdState", "4", INTEGER },
        { "rallevikAlarmCfgGrade", "5", INTEGER } });
    }
}
