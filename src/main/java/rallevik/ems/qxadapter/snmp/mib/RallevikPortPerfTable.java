package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 4: port statistics table.
 */
public class RallevikPortPerfTable extends AbstractSnmpTable
{
    public RallevikPortPerfTable()
    {
        super("1.3.6.1.4.1.26067.1.4.1", new String[] { "rallevikPortPerfSlotIndex", "rallevikPortPerfIndex" }, null, new String[][] {
        { "rallevikPortPerfSlotIndex", "1", INTEGER },
        { "rallevikPortPerfIndex", "2", INTEGER },
        { "rallevikPortSndBytes", "3", GAUGE },
        { "rallevikPortRcvBytes", "4", GAUGE },
        { "rallevikPortSndPkts", "5", GAUGE },
        { "rallevikPortRcvPkts", "6", GAUGE },
        { "rallevikPortCrcPkts", "7", GAUGE },
        { "rallevikPortUnSizePkts", "8", GAUGE } });
    }
}
