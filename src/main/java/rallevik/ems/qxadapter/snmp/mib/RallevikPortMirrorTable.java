/*
 * Describes the port mirror SNMP table, keyed by slot and mirror id, with a status, a mirror port,
 * and ingress and egress port lists.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 5: port mirror table.
 */
public class RallevikPortMirrorTable extends AbstractSnmpTable
{
    public RallevikPortMirrorTable()
    {
        // The two port lists are OCTETS and the other columns are INTEGER. No row-status column is
        // named.
        super("1.3.6.1.4.1.26067.1.5.1", new String[] { "rallevikMirrorSlotIndex", "rallevikMirrorID" }, null, new String[][] {
        { "rallevikMirrorSlotIndex", "1", INTEGER },
        { "rallevikMirrorID", "2", INTEGER },
        { "rallevikMirrorStatus", "3", INTEGER },
        { "rallevikMirrorPort", "4", INTEGER },
        { "rallevikMirrorIngressPortList", "5", OCTETS },
        { "rallevikMirrorEgressPortList", "6", OCTETS } });
    }
}
