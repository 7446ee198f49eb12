/*
 * Maps the STP port table indexed by dot1dStpPort and adds the three admin columns, so one table
 * definition covers both the base port entries and the admin settings.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 33: dot1dStpPortTable (BRIDGE-MIB) with the RSTP-MIB admin columns.
 */
public class Dot1dStpPortTable extends AbstractSnmpTable
{
    public Dot1dStpPortTable()
    {
        // The last three entries give full OIDs under 1.3.6.1.2.1.17.2.19.1 instead of short
        // suffixes. That subtree lies outside this table's base OID, and those columns match the
        // ones in Dot1dStpExtPortTable.
        super("1.3.6.1.2.1.17.2.15.1", new String[] { "dot1dStpPort" }, null, new String[][] {
        { "dot1dStpPort", "1", INTEGER },
        { "dot1dStpPortPriority", "2", INTEGER },
        { "dot1dStpPortState", "3", INTEGER },
        { "dot1dStpPortEnable", "4", INTEGER },
        { "dot1dStpPortPathCost", "5", INTEGER },
        { "dot1dStpPortDesignatedRoot", "6", OCTETS },
        { "dot1dStpPortDesignatedCost", "7", INTEGER },
        { "dot1dStpPortDesignatedBridge", "8", OCTETS },
        { "dot1dStpPortDesignatedPort", "9", OCTETS },
        { "dot1dStpPortAdminEdgePort", "1.3.6.1.2.1.17.2.19.1.2", INTEGER },
        { "dot1dStpPortAdminPointToPoint", "1.3.6.1.2.1.17.2.19.1.4", INTEGER },
        { "dot1dStpPortAdminPathCost", "1.3.6.1.2.1.17.2.19.1.6", INTEGER } });
    }
}
