/*
 * Maps the extended interface table keyed by ifIndex. Unlike IfTable, this table does not list the
 * index as a column.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 49: ifXTable (RFC 2863).
 */
public class IfXTable extends AbstractSnmpTable
{
    public IfXTable()
    {
        // The HC octet and packet counters are COUNTER64, while the non-HC multicast and broadcast
        // counters are GAUGE. Suffixes 14, 16 and 17 are absent, and ifAlias at 18 is the last
        // entry.
        super("1.3.6.1.2.1.31.1.1.1", new String[] { "ifIndex" }, null, new String[][] {
        { "ifName", "1", OCTETS },
        { "ifInMulticastPkts", "2", GAUGE },
        { "ifInBroadcastPkts", "3", GAUGE },
        { "ifOutMulticastPkts", "4", GAUGE },
        { "ifOutBroadcastPkts", "5", GAUGE },
        { "ifHCInOctets", "6", COUNTER64 },
        { "ifHCInUcastPkts", "7", COUNTER64 },
        { "ifHCInMulticastPkts", "8", COUNTER64 },
        { "ifHCInBroadcastPkts", "9", COUNTER64 },
        { "ifHCOutOctets", "10", COUNTER64 },
        { "ifHCOutUcastPkts", "11", COUNTER64 },
        { "ifHCOutMulticastPkts", "12", COUNTER64 },
        { "ifHCOutBroadcastPkts", "13", COUNTER64 },
        { "ifHighSpeed", "15", GAUGE },
        { "ifAlias", "18", OCTETS } });
    }
}
