/*
 * Maps the LLDP remote-system table under the 802.1AB-2009 OID. Its four-part index adds
 * lldpRemDestAddressIndex between the local port and the remote index.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 52: lldpV2RemTable (LLDP-V2-MIB, IEEE 802.1AB-2009).
 */
public class Lldp8802RemTable extends AbstractSnmpTable
{
    public Lldp8802RemTable()
    {
        // Each suffix is one higher than the same name in LldpRemTable; for example,
        // lldpRemChassisId is 6 here and 5 there.
        super("1.3.111.2.802.1.1.13.1.4.1.1", new String[] { "lldpRemTimeMark", "lldpRemLocalPortNum", "lldpRemDestAddressIndex", "lldpRemIndex" }, null, new String[][] {
        { "lldpRemChassisIdSubtype", "5", INTEGER },
        { "lldpRemChassisId", "6", OCTETS },
        { "lldpRemPortIdSubtype", "7", INTEGER },
        { "lldpRemPortId", "8", OCTETS },
        { "lldpRemPortDesc", "9", OCTETS },
        { "lldpRemSysName", "10", OCTETS } });
    }
}
