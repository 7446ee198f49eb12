/*
 * Describes the port rate limit SNMP table, keyed by slot and port, with ingress and egress rates
 * and a mode.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 13: port rate limit table.
 */
public class RallevikRtCtrlRateTable extends AbstractSnmpTable
{
    public RallevikRtCtrlRateTable()
    {
        // All five columns are INTEGER, and no row-status column is named.
        super("1.3.6.1.4.1.26067.1.13.1.1", new String[] { "rallevikRtCtrlRateSlotIndex", "rallevikRtCtrlRatePortIndex" }, null, new String[][] {
        { "rallevikRtCtrlRateSlotIndex", "1", INTEGER },
        { "rallevikRtCtrlRatePortIndex", "2", INTEGER },
        { "rallevikRtCtrlRateIngress", "3", INTEGER },
        { "rallevikRtCtrlRateEgress", "4", INTEGER },
        { "rallevikRtCtrlRateMode", "5", INTEGER } });
    }
}
