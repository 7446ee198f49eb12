/*
 * Declares the six scalars of the configuration export group under one OID: server address, user
 * name, password, filename, version and a Set value.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpObject;

/**
 * Scalar group of rmId 41: configuration export group.
 */
public class RallevikDownloadCfg extends AbstractSnmpObject
{
    public RallevikDownloadCfg()
    {
        // Uses the same six-column layout as RallevikUpdateCfg and RallevikUpdate under sibling
        // OIDs, and only the server address is typed IPADDR.
        super("1.3.6.1.4.1.26067.1.20.2", new String[][] {
        { "rallevikDownloadCfgServerIP", "1", IPADDR },
        { "rallevikDownloadCfgUserName", "2", OCTETS },
        { "rallevikDownloadCfgPassword", "3", OCTETS },
        { "rallevikDownloadCfgFilename", "4", OCTETS },
        { "rallevikDownloadCfgVersion", "5", OCTETS },
        { "rallevikDownloadCfgSet", "6", INTEGER } });
    }
}
