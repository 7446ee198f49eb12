/*
 * Describes the DRP base SNMP table: one INTEGER AdState column per slot.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 46: DRP base table.
 */
public class RallevikDrpBaseTable extends AbstractSnmpTable
{
    public RallevikDrpBaseTable()
    {
        // Keyed by slot alone, with no row-status column.
        super("1.3.6.1.4.1.26067.1.21.1.1", new String[] { "rallevikDrpSlotIndex" }, null, new String[][] {
        { "rallevikDrpSlotIndex", "1", INTEGER },
        { "rallevikDrpAdState", "2", INTEGER } });
    }
}
