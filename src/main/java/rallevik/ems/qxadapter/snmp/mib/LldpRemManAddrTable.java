/*
 * Maps remote management addresses with a five-part index: time mark, local port, remote index,
 * address subtype and address. Only the interface subtype and interface id columns are listed.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 53: lldpRemManAddrTable (LLDP-MIB).
 */
public class LldpRemManAddrTable extends AbstractSnmpTable
{
    public LldpRemManAddrTable()
    {
        super("1.0.8802.1.1.2.1.4.2.1", new String[] { "lldpRemTimeMark", "lldpRemLocalPortNum", "lldpRemIndex", "lldpRemManAddrSubtype", "lldpRemManAddr" }, null, new String[][] {
        { "lldpRemManAddrIfSubtype", "3", INTEGER },
        { "lldpRemManAddrIfId", "4", INTEGER } });
    }
}
