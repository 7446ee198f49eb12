/*
 * Declares the standard MIB-II system group as seven scalars under 1.3.6.1.2.1.1.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpObject;

/**
 * Scalar group of rmId 43: MIB-II system group (RFC 1213).
 */
public class SystemGroup extends AbstractSnmpObject
{
    public SystemGroup()
    {
        // sysUpTime is declared GAUGE here, and sysObjectID uses the OID type.
        super("1.3.6.1.2.1.1", new String[][] {
        { "sysDescr", "1", OCTETS },
        { "sysObjectID", "2", OID },
        { "sysUpTime", "3", GAUGE },
        { "sysContact", "4", OCTETS },
        { "sysName", "5", OCTETS },
        { "sysLocation", "6", OCTETS },
        { "sysServices", "7", INTEGER } });
    }
}
