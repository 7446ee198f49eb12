/*
 * Describes the ring configuration SNMP table, keyed by slot and domain, which holds a name, a
 * role, two ring ports and a row status.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 10: ring configuration table.
 */
public class RallevikDTRingCfgTable extends AbstractSnmpTable
{
    public RallevikDTRingCfgTable()
    {
        // Of the ring tables, only this one names a row-status column (sub-id 7) as the third
        // argument. The name column is OCTETS; the role and both ring-port columns are INTEGER.
        super("1.3.6.1.4.1.26067.1.10.2.1", new String[] { "rallevikDTRingCfgSlotIndex", "rallevikDTRingCfgDomainIndex" }, "rallevikDTRingCfgRowStatus", new String[][] {
        { "rallevikDTRingCfgSlotIndex", "1", INTEGER },
        { "rallevikDTRingCfgDomainIndex", "2", INTEGER },
        { "rallevikDTRingCfgName", "3", OCTETS },
        { "rallevikDTRingCfgRole", "4", INTEGER },
        { "kylandDTRingCfgRingPort1", "5", INTEGER },
        { "kylandDTRingCfgRingPort2", "6", INTEGER },
        { "rallevikDTRingCfgRowStatus", "7", INTEGER } });
    }
}
