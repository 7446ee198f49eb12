/*
 * Maps the dot1dStp scalar group by handing AbstractSnmpObject its base OID and a name, suffix and
 * type for each object.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpObject;

/**
 * Scalar group of rmId 29: dot1dStp group (BRIDGE-MIB).
 */
public class Dot1dStp extends AbstractSnmpObject
{
    public Dot1dStp()
    {
        // Suffixes 1, 3, 4 and 10 are not listed, so those objects under the base OID are not
        // mapped here.
        super("1.3.6.1.2.1.17.2", new String[][] {
        { "dot1dStpPriority", "2", INTEGER },
        { "dot1dStpDesignatedRoot", "5", OCTETS },
        { "dot1dStpRootCost", "6", INTEGER },
        { "dot1dStpRootPort", "7", INTEGER },
        { "dot1dStpMaxAge", "8", INTEGER },
        { "dot1dStpHelloTime", "9", INTEGER },
        { "dot1dStpForwardDelay", "11", INTEGER },
        { "dot1dStpBridgeMaxAge", "12", INTEGER },
        { "dot1dStpBridgeHelloTime", "13", INTEGER },
        { "dot1dStpBridgeForwardDelay", "14", INTEGER } });
    }
}
