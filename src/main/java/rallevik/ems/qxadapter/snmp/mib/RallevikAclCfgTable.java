/*
 * Maps the MAC access list table indexed by slot and port. Unlike the other tables, which pass
 * null as the third argument, it names rallevikAclRowStatus there, and that column is also listed
 * at suffix 5.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 23: MAC access list table.
 */
public class RallevikAclCfgTable extends AbstractSnmpTable
{
    public RallevikAclCfgTable()
    {
        super("1.3.6.1.4.1.26067.1.13.2.1", new String[] { "rallevikAclSlotIndex", "rallevikAclPortindex" }, "rallevikAclRowStatus", new String[][] {
        { "rallevikAclSlotIndex", "1", INTEGER },
        { "rallevikAclPortindex", "2", INTEGER },
        { "rallevikAclModel", "3", INTEGER },
        { "rallevikAclMac", "4", OCTETS },
        { "rallevikAclRowStatus", "5", INTEGER } });
    }
}
