/*
 * getAllPorts is the entry point for port data. It returns a device's cached map, or calls
 * loadPorts, which bulk-reads the port table and caches the map only when the whole read
 * succeeded. getPortBySlot_Sorted, getPortIndexOfSICOM6 and getIntPortByDn all read that cache,
 * and delete drops a device's entry. getPerfPortBySlot reads its own table on every call and
 * caches nothing. portTable has its own lock, but loads run outside it, so two threads may both
 * read one device and the later put wins.
 */
package rallevik.ems.gui.model.install.port;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.PhyPortIdHelper;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.card.Port;

/**
 * Singleton model of the ports of each device, read from the device's port table (rmid 3) on
 * first use and kept per device. A port id packs the port type in bits 16-31, the slot in bits
 * 8-15 and the port number in bits 0-7.
 */
public class DesPort {
    /**
     * Created lazily, under the class lock, by createSingleton.
     */
    private static DesPort instance;

    /**
     * Key: device id, value: map of port id (Integer) to PortObject.
     */
    private final Map portTable = new HashMap();

    /**
     * Column order matters: loadPorts reads each row by position, index 1 as the port id and 2 to
     * 7 as the port settings.
     */
    private static final String[] PORT_FIELDS = { "rallevikPortSlotIndex", "rallevikPortIfindex",
            "rallevikPortAuto", "rallevikPortSpeed", "rallevikPortDuplex", "rallevikPortAdStatus",
            "rallevikPortOpStatus", "rallevikFlowControl" };

    private DesPort() {
    }

    public static synchronized DesPort createSingleton() {
        if (null == instance) {
            instance = new DesPort();
        }
        return instance;
    }

    private static PortObject createPortObject(int oltId, int portId) {
        // Takes bits 8-15 as the slot; e.g. port id 0x00020305 gives slot 3 and port 5, and type 2
        // from the shift below.
        int slotNo = (portId & 0x0000ff00) >> 8;
        String dn = DNHelper.DNToString(DNHelper.getDN(oltId, slotNo, portId, 0));
        return new PortObject(PhyPortIdHelper.toString(portId), dn, portId, slotNo, (portId >> 16) & 0xffff);
    }

    private static int toInt(String value) {
        try {
            // Blank, null or non-numeric values become 0 instead of aborting the row.
            return Integer.parseInt(value.trim());
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Reads the port table of the device. An SNMP failure gives an empty map, which is not kept,
     * so the next call reads again.
     */
    private HashMap loadPorts(int oltId) {
        HashMap ports = new HashMap();
        try {
            StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
            int result = DesSnmpBasic.snmpGetBulk(oltId, SNMPRMId.PortConfig, new StrNameValueType(new String[] {}, new String[] {}),
                    PORT_FIELDS, getData);
            if (result != 0 || getData.value == null) {
                Debugger.getLogger().logError("[DesPort.loadPorts] : get ports of device " + oltId + " failed.", result,
                        EmsError.getError(result));
                return ports;
            }
            for (int i = 0; i < getData.value.length; i++) {
                String[] values = getData.value[i].values;
                int portId = UInteger.parseUInteger(values[1].trim());
                PortObject port = createPortObject(oltId, portId);
                port.setAutoSpeed(toInt(values[2]));
                port.setSpeed(toInt(values[3]));
                port.setDuplex(toInt(values[4]));
                port.setAdState(toInt(values[5]));
                port.setOpState(toInt(values[6]));
                port.setFCAdstate(toInt(values[7]));
                // Rows with the same port id overwrite each other, so the last one read is kept.
                ports.put(new Integer(portId), port);
            }
            // Only a fully successful read reaches this put. An exception in any row skips it, and
            // the partly filled map is returned uncached.
            synchronized (portTable) {
                portTable.put(new Integer(oltId), ports);
            }
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("[DesPort.loadPorts]", ex);
        }
        return ports;
    }

    /**
     * All ports of the device, keyed by port id (Integer).
     */
    public HashMap getAllPorts(int oltId) {
        HashMap ports;
        synchronized (portTable) {
            ports = (HashMap) portTable.get(new Integer(oltId));
        }
        if (ports == null) {
            ports = loadPorts(oltId);
        }
        // Callers get the cached map itself, not a copy, so changes they make to it change the
        // cache.
        return ports;
    }

    /**
     * Forgets the ports of a deleted device.
     */
    public void delete(int oltId) {
        synchronized (portTable) {
            // The next getAllPorts for this id reads the device again.
            portTable.remove(new Integer(oltId));
        }
    }

    private static PortObject[][] groupBySlot(List ports, short slotId) {
        // A TreeMap keyed by slot number gives rows in ascending slot order; e.g. ports in slots
        // 3, 1, 3 give a row for slot 1, then a row of two for slot 3.
        TreeMap slots = new TreeMap();
        for (Iterator it = ports.iterator(); it.hasNext();) {
            PortObject port = (PortObject) it.next();
            // Slot -1 keeps every port. Any other value keeps only that slot, giving one row, or
            // none when the slot has no ports.
            if (slotId != -1 && port.getSlotNo() != slotId) {
                continue;
            }
            Integer key = new Integer(port.getSlotNo());
            List list = (List) slots.get(key);
            if (list == null) {
                list = new ArrayList();
                slots.put(key, list);
            }
            list.add(port);
        }
        PortObject[][] result = new PortObject[slots.size()][];
        int i = 0;
        for (Iterator it = slots.values().iterator(); it.hasNext(); i++) {
            PortObject[] row = (PortObject[]) ((List) it.next()).toArray(new PortObject[0]);
            // Arrays.sort without a comparator uses PortObject's natural ordering; each row is in
            // that order.
            Arrays.sort(row);
            result[i] = row;
        }
        return result;
    }

    /**
     * The ports of the device, one sorted row per slot in slot order; slot -1 gives every slot.
     */
    public PortObject[][] getPortBySlot_Sorted(int oltId, short slotId) {
        // The values are copied into a list, so the grouping works on a snapshot of the cached
        // map.
        return groupBySlot(new ArrayList(getAllPorts(oltId).values()), slotId);
    }

    /**
     * The ports of one slot that the device's port performance table (rmid 4) holds, sorted.
     */
    public PortObject[] getPerfPortBySlot(int oltId, short slotId) {
        List ports = new ArrayList();
        try {
            StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
            int result = DesSnmpBasic.snmpGetBulk(oltId, SNMPRMId.PortPerf, new StrNameValueType(new String[] {}, new String[] {}),
                    new String[] { "rallevikPortPerfSlotIndex", "rallevikPortPerfIndex" }, getData);
            if (result != 0 || getData.value == null) {
                Debugger.getLogger().logError("[DesPort.getPerfPortBySlot] : failed.", result, EmsError.getError(result));
                // A failed read gives an empty array; nothing is cached, so every call queries the
                // device again.
                return new PortObject[0];
            }
            for (int i = 0; i < getData.value.length; i++) {
                int portId = UInteger.parseUInteger(getData.value[i].values[1].trim());
                PortObject port = createPortObject(oltId, portId);
                // Only the slot is filtered here; the whole performance table is read on each
                // call.
                if (port.getSlotNo() == slotId) {
                    ports.add(port);
                }
            }
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("[DesPort.getPerfPortBySlot]", ex);
        }
        PortObject[] result = (PortObject[]) ports.toArray(new PortObject[0]);
        Arrays.sort(result);
        return result;
    }

    /**
     * The port id of a port DN: that of the known port with this DN, else the last component of
     * the DN; null when neither gives one.
     */
    public Integer getIntPortByDn(String portDn) {
        try {
            NameComponent[] dn = DNHelper.stringToDN(portDn);
            // The device id is the kind of the last component of the DN cut to the device depth,
            // parsed as a decimal int.
            NameComponent[] oltDn = DNHelper.copyDN(portDn, OLTEquipRMInfo.getInstance().getDNDepth());
            int oltId = Integer.parseInt(oltDn[oltDn.length - 1].kind);
            HashMap ports;
            synchronized (portTable) {
                ports = (HashMap) portTable.get(new Integer(oltId));
            }
            // Only a device that is already loaded is searched; this method never starts a load.
            if (ports != null) {
                for (Iterator it = ports.values().iterator(); it.hasNext();) {
                    PortObject port = (PortObject) it.next();
                    if (port.getDn().equals(portDn)) {
                        return new Integer(port.getId());
                    }
                }
            }
            // Reached for an uncached device or an unknown DN: the kind of the DN's last component
            // is parsed as the port id.
            return new Integer(UInteger.parseUInteger(dn[dn.length - 1].kind));
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("[DesPort.getIntPortByDn] : " + portDn, ex);
            // Any parse failure, such as a non-numeric kind, ends here with null.
            return null;
        }
    }

    /**
     * The name of the port with this DN, as shown to the user.
     */
    public String getPortID(String portDn) {
        Integer portId = getIntPortByDn(portDn);
        if (portId == null) {
            // A DN that cannot be resolved gives an empty name instead of null.
            return "";
        }
        return PhyPortIdHelper.toString(portId.intValue());
    }

    /**
     * The index of a port given by slot and port number, as the device's port list shows it.
     */
    public String getPortIndexOfSICOM6(int oltId, byte slotId, int portNo) {
        Iterator it = getAllPorts(oltId).values().iterator();
        while (it.hasNext()) {
            PortObject port = (PortObject) it.next();
            // The slot is masked to 0-255, so a byte slot above 127 still matches; e.g. (byte)
            // 0x81 matches slot 129. Only the low 8 bits of each port number are compared.
            if (port.getSlotNo() == (slotId & 0xff) && (port.getPortNo() & 0xff) == portNo) {
                return port.getName();
            }
        }
        // Falls back to the decimal port number when no port matches, including when the ports
        // could not be loaded.
        return String.valueOf(portNo);
    }

    /**
     * A port node of the card view for a port.
     */
    public static Port createPortNodeByPortObject(PortObject portObject) {
        // The card-view port type is chosen from the port's device type.
        return Port.createPort(Port.getPortType(portObject.getDeviceType()), portObject);
    }
}
