/*
 * Maps the IP route table keyed by destination, with interface, next hop, type, protocol, age and
 * mask.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 45: ipRouteTable (RFC 1213).
 */
public class IpRouteTable extends AbstractSnmpTable
{
    public IpRouteTable()
    {
        // Suffixes 3 to 6 are not listed, so the mapping jumps from ipRouteIfIndex at 2 to
        // ipRouteNextHop at 7.
        super("1.3.6.1.2.1.4.21.1", new String[] { "ipRouteDest" }, null, new String[][] {
        { "ipRouteDest", "1", IPADDR },
        { "ipRouteIfIndex", "2", INTEGER },
        { "ipRouteNextHop", "7", IPADDR },
        { "ipRouteType", "8", INTEGER },
        { "ipRouteProto", "9", INTEGER },
        { "ipRouteAge", "10", INTEGER },
        { "ipRouteMask", "11", IPADDR } });
    }
}
