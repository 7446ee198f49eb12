/*
 * Maps the LLDP remote-system table with a three-part index of time mark, local port and remote
 * index. Its chassis, port, description and system-name columns sit at suffixes 4 to 9, one below
 * Lldp8802RemTable.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 26: lldpRemTable (LLDP-MIB, IEEE 802.1AB-2005).
 */
public class LldpRemTable extends AbstractSnmpTable
{
    public LldpRemTable()
    {
        super("1.0.8802.1.1.2.1.4.1.1", new String[] { "lldpRemTimeMark", "lldpRemLocalPortNum", "lldpRemIndex" }, null, new String[][] {
        { "lldpRemChassisIdSubtype", "4", INTEGER },
        { "lldpRemChassisId", "5", OCTETS },
        { "lldpRemPortIdSubtype", "6", INTEGER },
        { "lldpRemPortId", "7", OCTETS },
        { "lldpRemPortDesc", "8", OCTETS },
        { "lldpRemSysName", "9", OCTETS } });
    }
}
