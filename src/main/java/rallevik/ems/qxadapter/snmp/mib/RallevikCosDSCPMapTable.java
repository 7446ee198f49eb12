/*
 * Maps DSCP priorities to queues: each row is keyed by slot and DSCP priority index, and
 * rallevikCosDSCPQueId holds the target queue id.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 38: DSCP priority map table.
 */
public class RallevikCosDSCPMapTable extends AbstractSnmpTable
{
    public RallevikCosDSCPMapTable()
    {
        super("1.3.6.1.4.1.26067.1.11.4.1", new String[] { "rallevikCosDSCPMapSlotIndex", "rallevikCosDSCPPriIndex" }, null, new String[][] {
        { "rallevikCosDSCPMapSlotIndex", "1", INTEGER },
        { "rallevikCosDSCPPriIndex", "2", INTEGER },
        { "rallevikCosDSCPQueId", "3", INTEGER } });
    }
}
