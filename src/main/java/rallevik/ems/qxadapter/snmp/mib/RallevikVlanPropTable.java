/*
 * Describes the VLAN SNMP table, keyed by slot and VLAN index, with a name, tagged and untagged
 * port lists, and a row status.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 8: VLAN table.
 */
public class RallevikVlanPropTable extends AbstractSnmpTable
{
    public RallevikVlanPropTable()
    {
        // Column 6 is passed as the row-status column. The port lists and name are OCTETS.
        super("1.3.6.1.4.1.26067.1.8.1", new String[] { "rallevikVlanSlotIndex", "rallevikVlanIndex" }, "rallevikVlanRowStatus", new String[][] {
        { "rallevikVlanSlotIndex", "1", INTEGER },
        { "rallevikVlanIndex", "2", INTEGER },
        { "rallevikVlanName", "3", OCTETS },
        { "rallevikVlanTaggedPorts", "4", OCTETS },
        { "rallevikVlanUntaggedPorts", "5", OCTETS },
        { "rallevikVlanRowStatus", "6", INTEGER } });
    }
}
