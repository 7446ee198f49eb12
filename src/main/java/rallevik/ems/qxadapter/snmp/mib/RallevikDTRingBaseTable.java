/*
 * Describes the per-slot ring base SNMP table: a slot index plus version and maximum-domain
 * columns, all of them INTEGER.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 9: ring base table.
 */
public class RallevikDTRingBaseTable extends AbstractSnmpTable
{
    public RallevikDTRingBaseTable()
    {
        // With a single index column, each slot can have at most one row, and no row-status column
        // is named.
        super("1.3.6.1.4.1.26067.1.10.1.1", new String[] { "rallevikDTRingSlotIndex" }, null, new String[][] {
        { "rallevikDTRingSlotIndex", "1", INTEGER },
        { "rallevikDTRingVersion", "2", INTEGER },
        { "rallevikDTRingMaxDomain", "3", INTEGER } });
    }
}
