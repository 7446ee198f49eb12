/*
 * Maps the device's scalar group to AbstractSnmpObject, giving each object's name, suffix and
 * type. The group covers identity, addressing, SNMP settings, power state, hardware and software
 * versions, and CPU and memory figures.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpObject;

/**
 * Scalar group of rmId 1: device group of the switch.
 */
public class OLTEquip extends AbstractSnmpObject
{
    public OLTEquip()
    {
        // Entries 1 to 33 are short suffixes under the base OID. sysUpTime and sysName are given
        // as full OIDs that already end in the .0 instance and lie outside this subtree, so this
        // one object covers both subtrees. rallevikDevIpAddr and rallevikDevIpMask are typed GAUGE
        // rather than IPADDR. The trap and manager address lists are single OCTETS values rather
        // than separate entries.
        super("1.3.6.1.4.1.26067.1.9.1", new String[][] {
        { "rallevikDevNEId", "1", INTEGER },
        { "rallevikDevIpAddr", "2", GAUGE },
        { "rallevikDevIpMask", "3", GAUGE },
        { "rallevikDevType", "4", INTEGER },
        { "rallevikDevSlotNum", "5", INTEGER },
        { "rallevikDevRunTime", "6", GAUGE },
        { "rallevikSlotActCardSerialNumber", "7", OCTETS },
        { "rallevikDevMngType", "8", INTEGER },
        { "rallevikDevSnmpVersion", "9", INTEGER },
        { "rallevikDevSnmpRespPort", "10", INTEGER },
        { "rallevikDevSnmpTrapPort", "11", INTEGER },
        { "rallevikDevMaxAllowTrapDestNum", "12", INTEGER },
        { "rallevikDevSnmpTrapIpAddrList", "13", OCTETS },
        { "rallevikDevSnmpROCommunity", "14", OCTETS },
        { "rallevikDevSnmpRWCommunity", "15", OCTETS },
        { "rallevikDevMaxAllowEmsNum", "16", INTEGER },
        { "rallevikDevMgrIpAddrList", "17", OCTETS },
        { "rallevikDevMasterPowerState", "18", INTEGER },
        { "rallevikDevBackupPowerState", "19", INTEGER },
        { "rallevikDevSerialNumber", "20", OCTETS },
        { "rallevikDevName", "21", OCTETS },
        { "rallevikGetDevMac", "22", OCTETS },
        { "rallevikDevTypeName", "23", OCTETS },
        { "rallevikDevHwVersion", "24", OCTETS },
        { "rallevikDevSwVersion", "25", OCTETS },
        { "rallevikDevSaveOrLdDefault", "26", INTEGER },
        { "RallevikDevWebTimeout", "27", INTEGER },
        { "RallevikDevSerialTimeOut", "28", INTEGER },
        { "cpuLongTimeUtilRate", "29", INTEGER },
        { "devMemoryTotalNum", "30", GAUGE },
        { "devMemoryFreeNum", "31", GAUGE },
        { "cpuUtilRateLimit", "32", INTEGER },
        { "memUtilRateLimit", "33", INTEGER },
        { "sysUpTime", "1.3.6.1.2.1.1.3.0", GAUGE },
        { "sysName", "1.3.6.1.2.1.1.5.0", OCTETS } });
    }
}
