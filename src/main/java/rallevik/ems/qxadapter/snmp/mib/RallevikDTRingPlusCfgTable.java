/*
 * Describes the ring plus configuration SNMP table, keyed by slot id and domain id, with three
 * INTEGER data columns.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 28: ring plus configuration table.
 */
public class RallevikDTRingPlusCfgTable extends AbstractSnmpTable
{
    public RallevikDTRingPlusCfgTable()
    {
        // The names rallevikDTRingPlusStatus and rallevikDTRingBackPort also appear in
        // RallevikDTRingPlusStatusTable, there at sub-ids 7 and 8. A name alone therefore does not
        // pick out a column across the two tables.
        super("1.3.6.1.4.1.26067.1.15.1.1.2.1", new String[] { "rallevikDTRingPlusCfgSlotId", "rallevikDTRingPlusCfgDomainId" }, null, new String[][] {
        { "rallevikDTRingPlusCfgSlotId", "1", INTEGER },
        { "rallevikDTRingPlusCfgDomainId", "2", INTEGER },
        { "rallevikDTRingPlusStatus", "3", INTEGER },
        { "rallevikDTRingBackPort", "4", INTEGER },
        { "kOpDevSupportDTRingPlus", "5", INTEGER } });
    }
}
