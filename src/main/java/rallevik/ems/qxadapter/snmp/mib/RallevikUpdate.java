/*
 * Declares the six scalars of the software upgrade group: server address, user name, password,
 * filename, version and a Set value.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpObject;

/**
 * Scalar group of rmId 42: software upgrade group.
 */
public class RallevikUpdate extends AbstractSnmpObject
{
    public RallevikUpdate()
    {
        // Same layout as the two configuration groups at the sibling OIDs 20.1 and 20.2.
        super("1.3.6.1.4.1.26067.1.20.3", new String[][] {
        { "rallevikUpdateServerIP", "1", IPADDR },
        { "rallevikUpdateUserName", "2", OCTETS },
        { "rallevikUpdatePassword", "3", OCTETS },
        { "rallevikUpdateFilename", "4", OCTETS },
        { "rallevikUpdateVersion", "5", OCTETS },
        { "rallevikUpdateSet", "6", INTEGER } });
    }
}
