/*
 * Describes an SNMP table that maps a slot and a priority to a queue id, using three INTEGER
 * columns under one entry OID.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 37: TOS priority map table.
 */
public class RallevikCosTosMapTable extends AbstractSnmpTable
{
    public RallevikCosTosMapTable()
    {
        // Rows are keyed by slot and priority together. The third argument is null here, while the
        // tables that have a row-status column pass that column's name in this position.
        super("1.3.6.1.4.1.26067.1.11.3.1", new String[] { "rallevikCosTosMapSlotIndex", "rallevikCosTosPriIndex" }, null, new String[][] {
        { "rallevikCosTosMapSlotIndex", "1", INTEGER },
        { "rallevikCosTosPriIndex", "2", INTEGER },
        { "rallevikCosTosQueId", "3", INTEGER } });
    }
}
