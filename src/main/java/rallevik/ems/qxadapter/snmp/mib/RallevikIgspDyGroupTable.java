/*
 * Describes the dynamic multicast group SNMP table: a port list for each slot, VlId and Mac
 * combination.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 16: dynamic multicast group table.
 */
public class RallevikIgspDyGroupTable extends AbstractSnmpTable
{
    public RallevikIgspDyGroupTable()
    {
        // The three-part key is ordered slot, VlId, Mac. The port list is OCTETS, and no
        // row-status column is named.
        super("1.3.6.1.4.1.26067.1.14.2.1", new String[] { "rallevikIgspDyGroupSlotIndex", "rallevikIgspDyGroupVlIdIndex", "rallevikIgspDyGroupMacIndex" }, null, new String[][] {
        { "rallevikIgspDyGroupSlotIndex", "1", INTEGER },
        { "rallevikIgspDyGroupVlIdIndex", "2", INTEGER },
        { "rallevikIgspDyGroupMacIndex", "3", INTEGER },
        { "rallevikIgspDyGroupPortList", "4", OCTETS } });
    }
}
