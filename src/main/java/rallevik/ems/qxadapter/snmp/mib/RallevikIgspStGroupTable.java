/*
 * Describes the static multicast group SNMP table: a port list for each slot, Mac and VlId
 * combination, with rows managed by a row-status column.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 21: static multicast group table.
 */
public class RallevikIgspStGroupTable extends AbstractSnmpTable
{
    public RallevikIgspStGroupTable()
    {
        // The key order is slot, Mac, VlId, which differs from the dynamic group table's slot,
        // VlId, Mac. Column 5 is passed as the row-status column.
        super("1.3.6.1.4.1.26067.1.14.3.1", new String[] { "rallevikIgspStGroupSlotIndex", "rallevikIgspStGroupMacIndex", "rallevikIgspStGroupVlIdIndex" }, "rallevikIgspStGroupRowStatus", new String[][] {
        { "rallevikIgspStGroupSlotIndex", "1", INTEGER },
        { "rallevikIgspStGroupMacIndex", "2", INTEGER },
        { "rallevikIgspStGroupVlIdIndex", "3", INTEGER },
        { "rallevikIgspStGroupPortList", "4", OCTETS },
        { "rallevikIgspStGroupRowStatus", "5", INTEGER } });
    }
}
