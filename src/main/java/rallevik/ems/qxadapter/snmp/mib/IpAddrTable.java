/*
 * Maps the IP address table keyed by ipAdEntAddr. Address and mask use IPADDR, and ipAdEntIfIndex
 * is an INTEGER interface index that ties each address to an interface.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 44: ipAddrTable (RFC 1213).
 */
public class IpAddrTable extends AbstractSnmpTable
{
    public IpAddrTable()
    {
        super("1.3.6.1.2.1.4.20.1", new String[] { "ipAdEntAddr" }, null, new String[][] {
        { "ipAdEntAddr", "1", IPADDR },
        { "ipAdEntIfIndex", "2", INTEGER },
        { "ipAdEntNetMask", "3", IPADDR } });
    }
}
