/*
 * Declares the six scalars of the configuration import group: server address, user name, password,
 * filename, version and a Set value.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpObject;

/**
 * Scalar group of rmId 40: configuration import group.
 */
public class RallevikUpdateCfg extends AbstractSnmpObject
{
    public RallevikUpdateCfg()
    {
        // Sits at 20.1, beside the export group at 20.2, and has the same column layout.
        super("1.3.6.1.4.1.26067.1.20.1", new String[][] {
        { "rallevikUpdateCfgServerIP", "1", IPADDR },
        { "rallevikUpdateCfgUserName", "2", OCTETS },
        { "rallevikUpdateCfgPassword", "3", OCTETS },
        { "rallevikUpdateCfgFilename", "4", OCTETS },
        { "rallevikUpdateCfgVersion", "5", OCTETS },
        { "rallevikUpdateCfgSet", "6", INTEGER } });
    }
}
