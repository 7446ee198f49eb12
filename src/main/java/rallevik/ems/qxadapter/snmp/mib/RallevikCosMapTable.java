/*
 * Maps 802.1p priorities to queues in the same shape as RallevikCosDSCPMapTable, with slot and
 * priority index as the key and the queue id as the value.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 36: 802.1p priority map table.
 */
public class RallevikCosMapTable extends AbstractSnmpTable
{
    public RallevikCosMapTable()
    {
        super("1.3.6.1.4.1.26067.1.11.2.1", new String[] { "kylandCos802MapSlotIndex", "kylandCos802PriIndex" }, null, new String[][] {
        { "kylandCos802MapSlotIndex", "1", INTEGER },
        { "kylandCos802PriIndex", "2", INTEGER },
        { "kylandCos802QueId", "3", INTEGER } });
    }
}
