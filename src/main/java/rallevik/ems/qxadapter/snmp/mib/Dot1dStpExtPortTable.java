/*
 * Maps three RSTP admin columns of the port extension table, indexed by dot1dStpPort, with null as
 * the third argument.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 32: dot1dStpExtPortTable (RSTP-MIB).
 */
public class Dot1dStpExtPortTable extends AbstractSnmpTable
{
    public Dot1dStpExtPortTable()
    {
        // The index name dot1dStpPort is not among the listed columns.
        super("1.3.6.1.2.1.17.2.19.1", new String[] { "dot1dStpPort" }, null, new String[][] {
        { "dot1dStpPortAdminEdgePort", "2", INTEGER },
        { "dot1dStpPortAdminPointToPoint", "4", INTEGER },
        { "dot1dStpPortAdminPathCost", "6", INTEGER } });
    }
}
