/*
 * Maps the bridge forwarding table, keyed by dot1dTpFdbAddress, which is also listed as a column,
 * and gives each address's port and status.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 34: dot1dTpFdbTable (BRIDGE-MIB).
 */
public class Dot1dTpFdbTable extends AbstractSnmpTable
{
    public Dot1dTpFdbTable()
    {
        super("1.3.6.1.2.1.17.4.3.1", new String[] { "dot1dTpFdbAddress" }, null, new String[][] {
        { "dot1dTpFdbAddress", "1", OCTETS },
        { "dot1dTpFdbPort", "2", INTEGER },
        { "dot1dTpFdbStatus", "3", INTEGER } });
    }
}
