/*
 * Maps the VLAN-aware forwarding table with a two-part index, dot1qFdbId then dot1qTpFdbAddress.
 * Neither index is listed as a column, so only port and status appear.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 54: dot1qTpFdbTable (Q-BRIDGE-MIB).
 */
public class Dot1qTpFdbTable extends AbstractSnmpTable
{
    public Dot1qTpFdbTable()
    {
        super("1.3.6.1.2.1.17.7.1.2.2.1", new String[] { "dot1qFdbId", "dot1qTpFdbAddress" }, null, new String[][] {
        { "dot1qTpFdbPort", "2", INTEGER },
        { "dot1qTpFdbStatus", "3", INTEGER } });
    }
}
