/*
 * Describes the port configuration SNMP table, keyed by slot and ifindex, with speed, duplex,
 * admin and operational status, flow control and port type.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 3: port configuration table.
 */
public class RallevikPortCfgTable extends AbstractSnmpTable
{
    public RallevikPortCfgTable()
    {
        // All nine columns are INTEGER, and no row-status column is named, so rows are fixed by
        // the two index values.
        super("1.3.6.1.4.1.26067.1.3.1", new String[] { "rallevikPortSlotIndex", "rallevikPortIfindex" }, null, new String[][] {
        { "rallevikPortSlotIndex", "1", INTEGER },
        { "rallevikPortIfindex", "2", INTEGER },
        { "rallevikPortAuto", "3", INTEGER },
        { "rallevikPortSpeed", "4", INTEGER },
        { "rallevikPortDuplex", "5", INTEGER },
        { "rallevikPortAdStatus", "6", INTEGER },
        { "rallevikPortOpStatus", "7", INTEGER },
        { "rallevikFlowControl", "8", INTEGER },
        { "rallevikPortType", "9", INTEGER } });
    }
}
