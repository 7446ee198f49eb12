/*
 * Wraps the SNMP reads that auto-topology uses to learn about a device: neighbour rows from LLDP
 * remote tables, and identity fields such as type, name, MAC and system object id. Every method
 * asks DesSnmpBasic for a fixed set of columns, by name or by OID string, for the device's id, and
 * passes an empty StrNameValueType as the second argument. In the single-query methods, a return
 * code of 0 gives back the filled holder, while a non-zero code is logged with its EmsError text
 * and turns into null, and so does a caught exception, so callers must check for null.
 * getCommonRemInfo and getlldp8802RemInfo choose their query by device type, and getnewRemInfo
 * builds rows from three one-column reads.
 */
package rallevik.ems.gui.view.top.autoTopo;

import com.rallevik.commons.utility.debug.Debugger;

import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.snmp.SNMPRMId;

public class AutoTopoSnmp {

    /**
     * Created lazily and shared; it keeps no per-call state, so every method works only on its
     * argument.
     */
    private static AutoTopoSnmp instance;

    public static AutoTopoSnmp getInstance() {
        if (null == instance) {
            instance = new AutoTopoSnmp();
        }
        return instance;
    }

    /**
     * Reads the LLDP remote table.<br>
     * lldpRemChassisId, lldpRemDeviceType, lldpRemPortId, lldpRemLocalPortNum
     */
    public StrNameValueType_ListHolder getRemInfo(OltObject olt) {
        // A null olt gives null before any SNMP call is made.
        if (null == olt) {
            return null;
        }
        int result = -1;
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        try {
            // Table id 26 is shared by getRemInfo, getRallevikRemInfo, getCommonRemInfo and
            // getnewRemInfo.
            result = DesSnmpBasic.snmpGetBulk(olt.getId(), SNMPRMId.LldpRem, new StrNameValueType(new String[0], new String[0]),
                    new String[] { "lldpRemChassisId", "lldpRemDeviceType", "lldpRemPortId", "lldpRemLocalPortNum" }, getData);
            // 0 is the only code treated as success, and the holder then carries what the bulk
            // read filled in.
            if (result == 0) {
                return getData;
            } else {
                // Any other code is logged with the text EmsError gives for it and turned into
                // null, the same pattern the other single-query methods follow.
                Debugger.getLogger().logError("", result, EmsError.getError(result));
                return null;
            }

        } catch (Exception e) {
            // Exceptions from the SNMP layer are logged and not rethrown.
            Debugger.getLogger().logExcept("", e);
            return null;
        }
    }

    /**
     * Reads the LLDP remote table including subtypes.<br>
     * lldpRemChassisId, lldpRemChassisIdSubtype, lldpRemPortId, lldpRemPortIdSubtype, lldpRemLocalPortNum
     */
    public StrNameValueType_ListHolder getRallevikRemInfo(OltObject olt) {
        if (null == olt) {
            return null;
        }
        int result = -1;
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        try {
            // Reads the same table as getRemInfo but asks for the two subtype columns and leaves
            // out the device-type column.
            result = DesSnmpBasic
                    .snmpGetBulk(olt.getId(), SNMPRMId.LldpRem,
                            new StrNameValueType(new String[0], new String[0]), new String[] { "lldpRemChassisId", "lldpRemChassisIdSubtype", "lldpRemPortId",
                                    "lldpRemPortIdSubtype", "lldpRemLocalPortNum", }, getData);
            if (result == 0) {
                return getData;
            } else {
                Debugger.getLogger().logError("", result, EmsError.getError(result));
                return null;
            }
        } catch (Exception e) {
            Debugger.getLogger().logExcept("", e);
            return null;
        }
    }

    /**
     * Reads the LLDP remote table; device type 8336 is read column by column.<br>
     * lldpRemChassisId, lldpRemPortId, lldpRemLocalPortNum
     */
    public StrNameValueType_ListHolder getCommonRemInfo(OltObject olt) {
        if (null == olt) {
            return null;
        }
        // Device type 8336 goes to the column-by-column path; every other type gets one bulk read
        // of the three columns.
        if (8336 == olt.getDeviceType()) {
            return getnewRemInfo(olt);
        }
        int result = -1;
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        try {
            result = DesSnmpBasic.snmpGetBulk(olt.getId(), SNMPRMId.LldpRem, new StrNameValueType(new String[0], new String[0]),
                    new String[] { "lldpRemChassisId", "lldpRemPortId", "lldpRemLocalPortNum" }, getData);
            if (result == 0) {
                return getData;
            } else {
                Debugger.getLogger().logError("", result, EmsError.getError(result));
                return null;
            }

        } catch (Exception e) {
            Debugger.getLogger().logExcept("", e);
            return null;
        }
    }

    /**
     * Reads each LLDP remote column separately and merges them into rows.<br>
     * lldpRemChassisId, lldpRemPortId, lldpRemLocalPortNum
     */
    public StrNameValueType_ListHolder getnewRemInfo(OltObject olt) {
        if (null == olt) {
            return null;
        }

        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        StrNameValueType_ListHolder getData0 = new StrNameValueType_ListHolder();
        StrNameValueType_ListHolder getData1 = new StrNameValueType_ListHolder();
        StrNameValueType_ListHolder getData2 = new StrNameValueType_ListHolder();
        StrNameValueType[] data0 = null;
        StrNameValueType[] data1 = null;
        StrNameValueType[] data2 = null;

        Vector v = null;
        // Each query asks for a single field, so each bulk read returns one column and the three
        // results are joined afterwards by position.
        String[] fieldnames = new String[] { "lldpRemLocalPortNum" };
        String[] fieldnames1 = new String[] { "lldpRemChassisId" };
        String[] fieldnames2 = new String[] { "lldpRemPortId" };

        // The three reads run one after another with no try block, so an exception here reaches
        // the caller instead of being logged.
        int result = DesSnmpBasic.snmpGetBulk(olt.getId(), SNMPRMId.LldpRem, new StrNameValueType(new String[0], new String[0]), fieldnames,
                getData0);
        int result1 = DesSnmpBasic.snmpGetBulk(olt.getId(), SNMPRMId.LldpRem, new StrNameValueType(new String[0], new String[0]), fieldnames1,
                getData1);
        int result2 = DesSnmpBasic.snmpGetBulk(olt.getId(), SNMPRMId.LldpRem, new StrNameValueType(new String[0], new String[0]), fieldnames2,
                getData2);
        // All three reads must succeed; if any fails, the method returns null and logs nothing.
        if (result == 0 && result1 == 0 && result2 == 0) {
            data0 = getData0.value;
            data1 = getData1.value;
            data2 = getData2.value;
            v = new Vector();
            // Row i of each column is taken as the same LLDP neighbour, so the three reads must
            // return the same rows in the same order. A chassis or port-id array shorter than the
            // port-number array throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < data0.length; i++) {
                String index = data0[i].values[0].trim();
                String chassid = data1[i].values[0].trim();
                String lldpRemPortId = data2[i].values[0].trim();
                StrNameValueType nv = null;
                // The output order differs from the query order: the local port number moves last,
                // matching getCommonRemInfo's column list. Example: trimmed values "5", "chA" and
                // "p1" from data0, data1 and data2 become values {"chA", "p1", "5"}.
                String[] names = { "lldpRemChassisId", "lldpRemPortId", "lldpRemLocalPortNum" };
                String[] values = new String[3];
                values[0] = chassid;
                values[1] = lldpRemPortId;
                values[2] = index;
                nv = new StrNameValueType(names, values);
                v.add(nv);
            }
            // copyInto fills the typed array that the holder's value field needs.
            StrNameValueType[] data = new StrNameValueType[v.size()];
            v.copyInto(data);
            getData.value = data;
            return getData;
        }
        return null;
    }

    /**
     * Queries rallevikDevType, rallevikDevName, rallevikGetDevMac.
     */
    public StrNameValueTypeHolder getOltDeviceTypeOld(OltObject olt) {
        // There is no null check: a null olt throws NullPointerException inside the try, which is
        // logged and gives null.
        int result = -1;
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        try {
            // A single snmpGet on the OLTEquip table; getOltDeviceType asks for these three fields
            // plus four more.
            result = DesSnmpBasic.snmpGet(olt.getId(), SNMPRMId.OLTEquip, new StrNameValueType(new String[0], new String[0]), new String[] {
                    "rallevikDevType", "rallevikDevName", "rallevikGetDevMac" }, getData);
            if (result == 0) {
                return getData;
            } else {
                Debugger.getLogger().logError("", result, EmsError.getError(result));
                return null;
            }
        } catch (Exception e) {
            Debugger.getLogger().logExcept("", e);
            return null;
        }
    }

    /**
     * Queries device type, name, MAC, type name, serial number, hardware and software version.
     */
    public StrNameValueTypeHolder getOltDeviceType(OltObject olt) {
        int result = -1;
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        try {
            // The same read as getOltDeviceTypeOld, with type name, serial number, and hardware
            // and software versions added.
            result = DesSnmpBasic.snmpGet(olt.getId(), SNMPRMId.OLTEquip, new StrNameValueType(new String[0], new String[0]), new String[] {
                    "rallevikDevType", "rallevikDevName", "rallevikGetDevMac", "rallevikDevTypeName", "rallevikDevSerialNumber", "rallevikDevHwVersion", "rallevikDevSwVersion" }, getData);
            if (result == 0) {
                return getData;
            } else {
                Debugger.getLogger().logError("", result, EmsError.getError(result));
                return null;
            }
        } catch (Exception e) {
            Debugger.getLogger().logExcept("", e);
            return null;
        }
    }

    /**
     * Queries the device name.
     */
    public StrNameValueTypeHolder getOltDeviceName(OltObject olt) {

        int result = -1;
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        try {
            // Reads only rallevikDevName from the same table that getOltDeviceType uses.
            result = DesSnmpBasic.snmpGet(olt.getId(), SNMPRMId.OLTEquip, new StrNameValueType(new String[0], new String[0]), new String[] {
                    "rallevikDevName" }, getData);
            if (result == 0) {
                return getData;
            } else {

                Debugger.getLogger().logError("", result, EmsError.getError(result));
                return null;
            }
        } catch (Exception e) {
            Debugger.getLogger().logExcept("", e);
            return null;
        }
    }

    /**
     * Queries the device MAC.
     */
    public StrNameValueTypeHolder getOltDeviceMac(OltObject olt) {

        int result = -1;
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        try {
            // Reads only rallevikGetDevMac from the same table that getOltDeviceType uses.
            result = DesSnmpBasic.snmpGet(olt.getId(), SNMPRMId.OLTEquip, new StrNameValueType(new String[0], new String[0]), new String[] {
                    "rallevikGetDevMac" }, getData);
            if (result == 0) {
                return getData;
            } else {

                Debugger.getLogger().logError("", result, EmsError.getError(result));
                return null;
            }
        } catch (Exception e) {
            Debugger.getLogger().logExcept("", e);
            return null;
        }
    }

    public StrNameValueTypeHolder getSystemObjectId(OltObject olt) {
        int result = -1;
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        try {
            // Uses table id 43 for sysObjectID and sysDescr; getSystemObjectIdandName uses the
            // same id and also asks for sysName.
            result = DesSnmpBasic.snmpGet(olt.getId(), 43, new StrNameValueType(new String[0], new String[0]), new String[] {
                    "sysObjectID", "sysDescr" }, getData);
            if (result == 0) {
                return getData;
            } else {
                Debugger.getLogger().logError("", result, EmsError.getError(result));
                return null;
            }
        } catch (Exception e) {
            Debugger.getLogger().logExcept("", e);
            return null;
        }
    }

    public StrNameValueTypeHolder getSystemObjectIdandName(OltObject olt) {
        int result = -1;
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        try {
            result = DesSnmpBasic.snmpGet(olt.getId(), 43, new StrNameValueType(new String[0], new String[0]), new String[] {
                    "sysObjectID", "sysDescr", "sysName" }, getData);
            if (result == 0) {
                return getData;
            } else {
                Debugger.getLogger().logError("", result, EmsError.getError(result));
                return null;
            }
        } catch (Exception e) {
            Debugger.getLogger().logExcept("", e);
            return null;
        }
    }

    /**
     * Reads the IEEE 802.1AB LLDP remote table; the query used depends on the device platform.
     */
    public StrNameValueType_ListHolder getlldp8802RemInfo(OltObject olt) {
        if (null == olt) {
            return null;
        }
        int result = -1;
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        try {
            // The Kynet7 test comes first, so a type that also passes is3320 takes this branch.
            // This branch and the 3320 branch use snmpGetBulkLLDP, and only the last branch uses
            // plain snmpGetBulk.
            if (DeviceType.isKynet7Plat(olt.getDeviceType())) {
                result = DesSnmpBasic.snmpGetBulkLLDP(olt.getId(), SNMPRMId.Lldp8802Rem,
                        new StrNameValueType(new String[0], new String[0]), new String[] { "lldpRemChassisIdSubtype", "lldpRemChassisId", "lldpRemPortId", "lldpRemPortDesc" }, getData);
                if (result == 0) {
                    return getData;
                } else {
                    Debugger.getLogger().logError("", result, EmsError.getError(result));
                    return null;
                }

            } else if (DeviceType.is3320(olt.getDeviceType())) {
                // For 3320 devices the four columns are named by numeric OID strings instead of
                // field names.
                result = DesSnmpBasic.snmpGetBulkLLDP(
                        olt.getId(),
                        SNMPRMId.Lldp8802Rem,
                        new StrNameValueType(new String[0], new String[0]),
                        new String[] { "1.3.6.1.4.1.3320.127.1.4.1.1.4", "1.3.6.1.4.1.3320.127.1.4.1.1.5", "1.3.6.1.4.1.3320.127.1.4.1.1.7", "1.3.6.1.4.1.3320.127.1.4.1.1.8", },
                        getData);
                if (result == 0) {
                    return getData;
                } else {
                    Debugger.getLogger().logError("", result, EmsError.getError(result));
                    return null;
                }
            } else {
                // Every other device type reads the same four named columns through plain
                // snmpGetBulk.
                result = DesSnmpBasic.snmpGetBulk(olt.getId(), SNMPRMId.Lldp8802Rem,
                        new StrNameValueType(new String[0], new String[0]), new String[] { "lldpRemChassisIdSubtype", "lldpRemChassisId", "lldpRemPortId", "lldpRemPortDesc" },
                        getData);
                if (result == 0) {
                    return getData;
                } else {
                    Debugger.getLogger().logError("", result, EmsError.getError(result));
                    return null;
                }
            }

        } catch (Exception e) {
            // Covers all three branches: any exception is logged and becomes null.
            Debugger.getLogger().logExcept("", e);
            return null;
        }
    }
}
