/*
 * Maps the interface table keyed by ifIndex, which is also listed as column 1, along with
 * descriptive, status and traffic columns.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 39: ifTable (RFC 2863).
 */
public class IfTable extends AbstractSnmpTable
{
    public IfTable()
    {
        // Suffix 15 is not listed, so that column is not mapped. ifSpeed, ifLastChange and every
        // octet and packet counter here share the GAUGE type.
        super("1.3.6.1.2.1.2.2.1", new String[] { "ifIndex" }, null, new String[][] {
        { "ifIndex", "1", INTEGER },
        { "ifDescr", "2", OCTETS },
        { "ifType", "3", INTEGER },
        { "ifMtu", "4", INTEGER },
        { "ifSpeed", "5", GAUGE },
        { "ifPhysAddress", "6", OCTETS },
        { "ifAdminStatus", "7", INTEGER },
        { "ifOperStatus", "8", INTEGER },
        { "ifLastChange", "9", GAUGE },
        { "ifInOctets", "10", GAUGE },
        { "ifInUcastPkts", "11", GAUGE },
        { "ifInNUcastPkts", "12", GAUGE },
        { "ifInDiscards", "13", GAUGE },
        { "ifInErrors", "14", GAUGE },
        { "ifOutOctets", "16", GAUGE },
        { "ifOutUcastPkts", "17", GAUGE },
        { "ifOutNUcastPkts", "18", GAUGE },
        { "ifOutDiscards", "19", GAUGE },
        { "ifOutErrors", "20", GAUGE } });
    }
}
