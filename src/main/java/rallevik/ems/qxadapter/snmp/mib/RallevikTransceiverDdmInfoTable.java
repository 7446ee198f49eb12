/*
 * Describes the optical transceiver SNMP table, keyed by slot and port, with transmit and receive
 * power, a receive soft threshold and its alarm status.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 51: optical transceiver table.
 */
public class RallevikTransceiverDdmInfoTable extends AbstractSnmpTable
{
    public RallevikTransceiverDdmInfoTable()
    {
        // The two power values and the threshold are OCTETS, while the alarm status is INTEGER.
        // There is no row-status column.
        super("1.3.6.1.4.1.26067.1.33.1.2.1", new String[] { "rallevikTransceiverDdmSlotIndex", "rallevikTransceiverDdmPortIndex" }, null, new String[][] {
        { "rallevikTransceiverDdmSlotIndex", "1", INTEGER },
        { "rallevikTransceiverDdmPortIndex", "2", INTEGER },
        { "rallevikTransceiverTxPowerValue", "3", OCTETS },
        { "rallevikTransceiverRxPowerValue", "4", OCTETS },
        { "rallevikTransceiverRxPowerSoftThresh", "5", OCTETS },
        { "rallevikTransceiverRxPowerSoftAlarmStatus", "6", INTEGER } });
    }
}
