/*
 * Manages OLT equipment records through one shared ObjectManager. Each OLT is stored as a row of
 * named string attributes and addressed by a distinguished name (dn). Most write operations first
 * change the row, using setAndReturnOriginalValues when the old values are needed, and return that
 * call's nonzero code on failure. After a successful write they add an operation log line, push an
 * EMS event built from the old and new values, and update side systems. Creation and deletion also
 * add or remove the network-element view, register or unregister the OLT with the SNMP adapter
 * stub, and update the alarm thread's OLT map. The OLT id is the kind of the dn component at index
 * rmDepth - 1, or of the last component in some methods.
 */
package rallevik.ems.server.emssrv.install.olt;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.OperateOutHandle;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.net.IpAddressConverter;

import java.util.ArrayList;
import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.event.EmsEvent;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.ItfAutoMODelete;
import rallevik.ems.common.idlmap.MultiDnNVStringStruct;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.NeFlag;
import rallevik.ems.common.idlmap.OLTEquipRMPOA;
import rallevik.ems.common.idlmap.OLTEquip_CreateInfo;
import rallevik.ems.common.idlmap.OLTEquip_SetEquipmentInfo;
import rallevik.ems.common.idlmap.OLTEquip_SetIpAddressInfo;
import rallevik.ems.common.idlmap.OLTEquip_SetSysInfo;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.RelatedMO_Index;
import rallevik.ems.common.idlmap.SnmpOltInfo;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._SnmpAdapterStub;
import rallevik.ems.common.rminfo.AbstractRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.EmsServerCfgInfo;
import rallevik.ems.qxadapter.EventInterface;
import rallevik.ems.qxadapter.data.OltObject;
import rallevik.ems.server.alarm.AlarmToNcThread;
import rallevik.ems.server.common.EventGenerator;
import rallevik.ems.server.common.IntegrityChecker;
import rallevik.ems.server.common.ObjectManager;
import rallevik.ems.server.common.modelete.AutoMODeleteHelper;
import rallevik.ems.server.emssrv.flux.PortFluxReposirity;
import rallevik.ems.server.emssrv.install.NeViewActionHelper;
import rallevik.ems.server.emssrv.install.ODNLinkRM_i;
import rallevik.ems.server.user.NeViewRM_I;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * A single servant instance that extends the generated POA base. The private constructor and the
 * static INSTANCE mean that every caller of getInstance shares the same ObjectManager and
 * therefore the same stored OLT rows.
 */
public class OLTEquipRM_i extends OLTEquipRMPOA {

    /**
     * Every read and write in this class goes through this manager. It is built once from the OLT
     * RM info, so all calls use the same table description.
     */
    private final ObjectManager objManager;

    private static final OLTEquipRM_i INSTANCE = new OLTEquipRM_i();

    private OLTEquipRM_i() {
        // The constructor calls OLTEquipRMInfo.getInstance() directly instead of using RMINFO.
        // Static fields initialize in textual order, and INSTANCE is built while RMINFO is still
        // null.
        objManager = new ObjectManager(OLTEquipRMInfo.getInstance());
    }

    public static OLTEquipRM_i getInstance() {
        return INSTANCE;
    }


    private static final AbstractRMInfo RMINFO = OLTEquipRMInfo.getInstance();

    /**
     * The number of components in an OLT dn. The OLT id is read from dn[rmDepth - 1].kind; for
     * example, if the depth is 2, the id is dn[1].kind.
     */
    public static final int rmDepth = RMINFO.getDNDepth();

    /**
     * Creates an OLT in this order: integrity check, row insert, operation log, creation event, NE
     * view, SNMP adapter registration, alarm-map entry. An early failure returns that step's code,
     * but earlier steps are not undone. For example, if createNeView fails, the stored row, the
     * log line and the pushed event remain. The SNMP adapter calls return nothing that is checked
     * here.
     */
    public int createOLTEquip(InvokeId invokeId, NameComponent[] dn, OLTEquip_CreateInfo createInfo,
            String roleName ) {
        Debugger.getLogger().logDebug("[OLTEquipRM_i.createOLTEquip] : === ENTERING ===");
        int result = 0;

        // This is read before any check. A dn with fewer than rmDepth components throws
        // ArrayIndexOutOfBoundsException instead of returning an error code.
        String oltId = dn[rmDepth - 1].kind;
        
        // Runs before anything is written, so a nonzero code here means no row, log or event
        // exists yet for this dn.
        result = IntegrityChecker.checkIntegrity(objManager, invokeId, dn);
        if (result != 0) {
            Debugger.getLogger().logError(
                    "[OLTEquipRM_i.createOLTEquip] : checkIntegrity() failed", result, EmsError.getError(result));
            return result;
        }
        Debugger.getLogger().logDebug("[OLTEquipRM_i.createOLTEquip] : checkIntegrity() ok");

        result = mo_createOLTEquip(objManager, invokeId, dn, createInfo);
        if (result != 0) {
            Debugger.getLogger().logError("[OLTEquipRM_i.createOLTEquip] : mo_createOLTEquip() failed");
            return result;
        }

        // Builds the operation log entry from the caller's role name, a tab, a fixed label and the
        // device name. It is written only after the row insert succeeds.
        String event = roleName + "\t" + "增加设备:" + createInfo.name + ".";
        OperateOutHandle.getInstance().OperateWrite(event);

        Debugger.getLogger().logDebug("[OLTEquipRM_i.createOLTEquip] : mo_createOLTEquip() ok");

        // The old values are empty because the object is new. qxIpAddr is formatted here with
        // String.valueOf, while mo_createOLTEquip stores it with UInteger.toString.
        ObjectAttribute[] attrList = {
                new ObjectAttribute(6, "Name", "", createInfo.name),
                new ObjectAttribute(6, "EquipmentId", "", String.valueOf(createInfo.deviceType)),
                new ObjectAttribute(6, "QxIpAddr", "",
                        String.valueOf(createInfo.qxIpAddr)) };
        EventGenerator.emsEventPushObjectCreation(invokeId, dn, EmsEvent.EventCode.OLT_CREATE, attrList, true);


        // Adds the network-element view for the new OLT. If this fails, the method returns the
        // code, but the row and the creation event already exist.
        result = NeViewActionHelper.createNeView(invokeId, dn, NeFlag.OLT);
        if (result != 0) {
            Debugger.getLogger().logError("[OLTEquipRM_i.createOLTEquip] : createNeView failed");
            return result;
        }
        Debugger.getLogger().logDebug("[OLTEquipRM_i.createOLTEquip] : createNeView ok");

        // A new stub is created and bound on each call. The OLT is registered under its numeric
        // id, parsed from the dn kind, using the read and write communities from server
        // configuration rather than from createInfo.
        _SnmpAdapterStub stub = new _SnmpAdapterStub();
        stub.bind();
        SnmpOltInfo olt = new SnmpOltInfo(createInfo.qxIpAddr, createInfo.snmpPort,
                EmsServerCfgInfo.getROCommunity(), EmsServerCfgInfo.getWOCommunity(), createInfo.deviceType);
        stub.addOlt(UInteger.parseUInteger(oltId), olt);

        Debugger.getLogger().logDebug("[OLTEquipRM_i.createOLTEquip] : === LEAVING ===");

        // Adds the OLT to the alarm thread's map under the same parsed id. Any exception in this
        // block is caught and dropped, so the method still returns 0.
        try {
            OltObject oltobj = new OltObject();
            oltobj.id = UInteger.parseUInteger(oltId);
            oltobj.ipAddr = createInfo.qxIpAddr;
            oltobj.snmpPort = createInfo.snmpPort;
            oltobj.setSnmpSetCommunity(createInfo.name);
            AlarmToNcThread.getOltsmap().put(UInteger.parseUInteger(oltId), oltobj);

        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Builds the full initial row in one create call. EquipmentId and OpState both start as "0",
     * and the communities come from server configuration. The address and mask are stored as
     * unsigned text through UInteger.toString. String.valueOf turns a null name or description
     * into the text "null", while hWVersion, qxMacAddr and subnetIdList are passed through
     * unchanged.
     */
    private static int mo_createOLTEquip(ObjectManager objManager,
            InvokeId invokeId,
            NameComponent[] dn, OLTEquip_CreateInfo createInfo) {
        final AttrNVStringPair[] createData = {
                new AttrNVStringPair("dn", DNHelper.DNToString(dn)),
                new AttrNVStringPair("Name", String.valueOf(createInfo.name)),
                new AttrNVStringPair("SnmpGetCommunity", EmsServerCfgInfo.getROCommunity()),
                new AttrNVStringPair("SnmpSetCommunity", EmsServerCfgInfo.getWOCommunity()),
                new AttrNVStringPair("StartTime", String.valueOf(createInfo.startTime)),
                new AttrNVStringPair("Description", String.valueOf(createInfo.description)),
                new AttrNVStringPair("QxIpAddr", UInteger.toString(createInfo.qxIpAddr)),
                new AttrNVStringPair("QxIpMask", UInteger.toString(createInfo.qxIpMask)),
                new AttrNVStringPair("DeviceType", String.valueOf(createInfo.deviceType)),
                new AttrNVStringPair("QxTCPPort", String.valueOf(createInfo.snmpPort)),
                new AttrNVStringPair("EquipmentId", String.valueOf(0)),
                new AttrNVStringPair("HWVersion", createInfo.hWVersion),
                new AttrNVStringPair("QxMacAddr", createInfo.qxMacAddr),
                new AttrNVStringPair("subnetIdList", createInfo.subnetIdList),
                new AttrNVStringPair("OpState", "0")
        };
        return objManager.create(invokeId, dn, createData);
    }

    /**
     * Removes the row at dn. The empty RMFilter adds no extra condition beyond the dn.
     */
    private static int mo_deleteOLTEquip(ObjectManager objManager, InvokeId invokeId, NameComponent[] dn) {
        return objManager.delete(invokeId, dn, new RMFilter("", ""));
    }

    /**
     * Returns the server clock in whole seconds since the Unix epoch, cast to int. For example,
     * 1,700,000,000,123 ms becomes 1,700,000,000. The dn argument is not read.
     */
    public int getEMSTime(InvokeId invokeId, NameComponent[] dn, IntHolder getOLTTimeAckInfo) {
        Debugger.getLogger().logDebug("[OLTEquipRM_i.getEMSTime] : === ENTERING ==========");

        int currentTime = (int) (System.currentTimeMillis() / 1000);
        getOLTTimeAckInfo.value = currentTime;
        Debugger.getLogger().logError("OLTEquipRM_i.getEMSTime : ok");

        Debugger.getLogger().logDebug("[OLTEquipRM_i.getEMSTime] : === LEAVING ==========");

        return 0;


    }

    /**
     * Returns -1 for any null argument before logging or touching storage. It then writes the
     * address and mask in one call, getting back the values they replaced so the event can show
     * old and new.
     */
    public int setIpAddress(InvokeId invokeId, NameComponent[] dn, OLTEquip_SetIpAddressInfo ipAddressInfo) {
        if (invokeId == null) {
            return -1;
        }
        if (dn == null) {
            return -1;
        }
        if (ipAddressInfo == null) {
            return -1;
        }

        Debugger.getLogger().logDebug("[OLTEquipRM_i.setIpAddress] : === ENTERING ===");
        int result = 0;

        final AttrNVStringPair[] setData = new AttrNVStringPair[2];
        setData[0] = new AttrNVStringPair("QxIpAddr", UInteger.toString(ipAddressInfo.ipAddress));
        setData[1] = new AttrNVStringPair("QxIpMask", UInteger.toString(ipAddressInfo.ipMask));

        final StrRtnRowValueListHolder rowHolder = new StrRtnRowValueListHolder();

        // On success, rowHolder holds one row of original values in setData order: [0][0] is the
        // old address and [0][1] the old mask. Both are unsigned text, which
        // UInteger.parseUInteger turns back into numbers below.
        result = setAndReturnOriginalValues(invokeId, dn, new RMFilter("", ""), setData, rowHolder);
        if (result != 0) {
            Debugger.getLogger().logError(
                    "OLTEquipRM_i.setIpAddress : setIpAddress() failed", result, EmsError.getError(result));
            return result;
        }

        Debugger.getLogger().logDebug("OLTEquipRM_i.setIpAddress : setIpAddress() ok");

        OLTEquip_SetIpAddressInfo oldIpAddressInfo =
                new OLTEquip_SetIpAddressInfo(UInteger.parseUInteger(rowHolder.value[0][0]), UInteger
                        .parseUInteger(rowHolder.value[0][1]));
        eventpush_setIpAddress(invokeId, dn, oldIpAddressInfo, ipAddressInfo);


        return 0;
    }

    /**
     * Pushes an OLT_IP_CHANGE event with two attributes, address and mask. Both the old and new
     * values are formatted as unsigned text with UInteger.toString, matching how the row stores
     * them.
     */
    private void eventpush_setIpAddress(InvokeId invokeId,
            NameComponent[] dn,
            OLTEquip_SetIpAddressInfo oldIpAddressInfo, OLTEquip_SetIpAddressInfo ipAddressInfo) {

        ObjectAttribute[] attrList = {
                new ObjectAttribute(4, "QxIpAddr",
                        UInteger.toString(oldIpAddressInfo.ipAddress),
                        UInteger.toString(ipAddressInfo.ipAddress)),
                new ObjectAttribute(4, "QxIpMask",
                        UInteger.toString(oldIpAddressInfo.ipMask), UInteger.toString(ipAddressInfo.ipMask)) };
        EventGenerator.emsEventPush(invokeId, dn, attrList, EmsEvent.EventCode.OLT_IP_CHANGE, "olt change ip", true);

    }

    /**
     * Sends a role-change agent event through EventInterface. It is keyed by the OLT id parsed
     * with Integer.valueOf from dn[rmDepth - 1].kind and carries the old and new equipment id
     * strings.
     */
    private void eventpush_setEquipment(InvokeId invokeId,
            NameComponent[] dn,
            OLTEquip_SetEquipmentInfo oldEquipmentInfo, OLTEquip_SetEquipmentInfo equipmentInfo) {

        ObjectAttribute[] attrList = {
                new ObjectAttribute(6, "EquipmentId", oldEquipmentInfo.EquipmentId, equipmentInfo.EquipmentId)
        };
        
        EventInfo[] event = new EventInfo[1];
        String oltId = dn[rmDepth - 1].kind;
        // Integer.valueOf throws NumberFormatException if the dn kind is not a decimal integer.
        event[0] = EventInterface.pushRoleChangeEvent(Integer.valueOf(oltId), oldEquipmentInfo.EquipmentId, equipmentInfo.EquipmentId);
        EventInterface.pushAgentEvent(event);
    }
    
    /**
     * Writes the address and mask without reading the previous values, so no change event can be
     * built from its result.
     */
    private int mo_setIpAddress(InvokeId invokeId, NameComponent[] dn, OLTEquip_SetIpAddressInfo ipAddressInfo) {
        final AttrNVStringPair[] setData = new AttrNVStringPair[2];
        setData[0] = new AttrNVStringPair("QxIpAddr", UInteger.toString(ipAddressInfo.ipAddress));
        setData[1] = new AttrNVStringPair("QxIpMask", UInteger.toString(ipAddressInfo.ipMask));

        return set(invokeId, dn, new RMFilter("", ""), setData);
    }

    /**
     * Writes the system attributes, then pushes one attribute-change event, then sends the new
     * SNMP settings to the adapter. oldOltInfo and roleName are not read in this method.
     * sysInfo.qxMacAddr must be non-null, because equals is called on it first.
     */
    public int setSysInfo(InvokeId invokeId, NameComponent[] dn, OLTEquip_SetSysInfo sysInfo, String[] oldOltInfo ,
            String roleName) {
        final StrRtnRowValueListHolder rowHolder = new StrRtnRowValueListHolder();

        AttrNVStringPair[] attrPairs = null;

        boolean flag = false;
        // An empty qxMacAddr selects the 10-attribute form, which leaves HWVersion and QxMacAddr
        // unchanged. Any other value also writes those two fields in slots 10 and 11. flag set to
        // true marks the short form.
        if (!sysInfo.qxMacAddr.equals("")) {
            attrPairs = new AttrNVStringPair[12];
        } else {
            attrPairs = new AttrNVStringPair[10];
            flag = true;
        }

        attrPairs[0] = new AttrNVStringPair("Description", sysInfo.description);
        attrPairs[1] = new AttrNVStringPair("Location", sysInfo.location);
        attrPairs[2] = new AttrNVStringPair("ContactWay", sysInfo.contactWay);
        attrPairs[3] = new AttrNVStringPair("Name", sysInfo.name);
        attrPairs[4] = new AttrNVStringPair("QxIpAddr", UInteger.toString(sysInfo.ipAddress));
        attrPairs[5] = new AttrNVStringPair("QxIpMask", UInteger.toString(sysInfo.ipMask));
        attrPairs[6] = new AttrNVStringPair("QxTCPPort", UInteger.toString(sysInfo.snmpPort));
        attrPairs[7] = new AttrNVStringPair("SnmpGetCommunity", sysInfo.snmpGetCommunity);
        attrPairs[8] = new AttrNVStringPair("SnmpSetCommunity", sysInfo.snmpSetCommunity);
        attrPairs[9] = new AttrNVStringPair("DeviceType", String.valueOf(sysInfo.deviceType));
        if (!flag) {
            attrPairs[10] = new AttrNVStringPair("HWVersion", sysInfo.hWVersion);
            attrPairs[11] = new AttrNVStringPair("QxMacAddr", sysInfo.qxMacAddr);
        }

        // The original values come back in attrPairs order, so rowHolder.value[0][i] is the value
        // that attrPairs[i] replaced. The loop below depends on that alignment.
        int result =
                setAndReturnOriginalValues(invokeId, dn, new RMFilter("", ""), attrPairs, rowHolder);
        if (result != 0) {
            Debugger.getLogger().logError("OLTEquipRM_i.setSysInfo : mo_setSysInfo() failed", result,
                    EmsError.getError(result));
            return result;
        }

        ArrayList<ObjectAttribute> attr = new ArrayList<ObjectAttribute>();

        // only attributes whose value actually changed go into the event
        for (int i = 0; i < attrPairs.length; i++) {
            // Uses exact string equality against the stored text, so attrValue must be non-null.
            // If no value differs, the event is still pushed, with an empty attribute array.
            if (!attrPairs[i].attrValue.equals(rowHolder.value[0][i])) {

                ObjectAttribute attrList =
                        new ObjectAttribute(6, attrPairs[i].attrName, rowHolder.value[0][i],
                                attrPairs[i].attrValue);

                attr.add(attrList);
            }
        }
        ObjectAttribute[] attrList = new ObjectAttribute[attr.size()];
        attr.toArray(attrList);

        EventGenerator.emsEventPushAVChange(invokeId, dn, attrList, EmsEvent.EventCode.OLT_ATTRIBUTE_CHANGE, "",
                true);

        // The adapter is keyed by the id from the last dn component, not from index rmDepth - 1.
        // The two are the same component when the dn has exactly rmDepth parts.
        _SnmpAdapterStub stub = new _SnmpAdapterStub();
        stub.bind();
        SnmpOltInfo olt = new SnmpOltInfo(sysInfo.ipAddress, sysInfo.snmpPort, sysInfo.snmpGetCommunity,
                sysInfo.snmpSetCommunity, sysInfo.deviceType);
        stub.setOltInfo(UInteger.parseUInteger(dn[dn.length - 1].kind), olt);

        return 0;
    }
    
    /**
     * Writes the 10 base attributes, never HWVersion or QxMacAddr, and pushes no event. It then
     * writes one operation log line for each field that differs from oldOltInfo. oldOltInfo is
     * positional: [0] device type, [1] name, [2] dotted IP, [3] dotted mask, [4] SNMP port, [5]
     * location, [6] description, [7] contact, [8] read community, [9] write community.
     */
    public int setSysInfo_old(InvokeId invokeId, NameComponent[] dn, OLTEquip_SetSysInfo sysInfo, String[] oldOltInfo ,
            String roleName) {

        int result = 0;

        result = mo_setSysInfo(invokeId, dn, sysInfo);
        if (result != 0) {
            Debugger.getLogger().logError("OLTEquipRM_i.setSysInfo : mo_setSysInfo() failed", result,
                    EmsError.getError(result));
            return result;
        }

        Debugger.getLogger().logDebug("OLTEquipRM_i.setSysInfo : mo_setSysInfo() ok");


        // Parsed after the row is written. A non-numeric oldOltInfo[0] throws
        // NumberFormatException and skips all logging and the SNMP update, but the stored values
        // have already changed.
        int oldOltDeivceType = Integer.parseInt(oldOltInfo[0]);


        String event = null;
        if (!oldOltInfo[1].equals(sysInfo.name)) {
            event = roleName + "\t" + "设备:" + oldOltInfo[1] + "名称更改为" + sysInfo.name + ".";
            OperateOutHandle.getInstance().OperateWrite(event);
        }

        // The IP address and mask are compared as text, so oldOltInfo[2] and [3] must be in the
        // format that numericToTextFormat produces. Otherwise every call logs a change.
        String newOltIPAddress = IpAddressConverter.numericToTextFormat(sysInfo.ipAddress);
        if (!oldOltInfo[2].equals(newOltIPAddress)) {
            event = roleName + "\t" + "设备:" + sysInfo.name + "的IP地址" + oldOltInfo[2] + "更改为" + newOltIPAddress + ".";
            OperateOutHandle.getInstance().OperateWrite(event);
        }

        String newIpMask = IpAddressConverter.numericToTextFormat(sysInfo.ipMask);
        if (!oldOltInfo[3].equals(newIpMask)) {
            event = roleName + "\t" + "设备:" + sysInfo.name + "的子网掩码" + oldOltInfo[3] + "更改为" + newIpMask + ".";
            OperateOutHandle.getInstance().OperateWrite(event);
        }

        // The port is compared as an int. For example, an old value of "161" and a new port of 161
        // are equal, so nothing is logged.
        int oldSnmpPort = Integer.parseInt(oldOltInfo[4]);
        if (oldSnmpPort != sysInfo.snmpPort) {
            event =
                    roleName + "\t" + "设备:" + sysInfo.name + "的snmp请求端口" + oldOltInfo[4] + "更改为" + sysInfo.snmpPort
                            + ".";
            OperateOutHandle.getInstance().OperateWrite(event);
        }
        String newLocation = sysInfo.location;
        // The comparison uses the raw new value, so a null location never equals oldOltInfo[5] and
        // is always logged. An empty or null value appears in the log as the word "null".
        if (!oldOltInfo[5].equals(newLocation)) {
            if (null == newLocation || newLocation.equals("")) {
                newLocation = "null";
            }
            event = roleName + "\t" + "设备:" + sysInfo.name + "的位置" + oldOltInfo[5] + "更改为" + newLocation + ".";
            OperateOutHandle.getInstance().OperateWrite(event);
        }
        String newDesc = sysInfo.description;
        if (!oldOltInfo[6].equals(newDesc)) {
            if (null == newDesc || newDesc.equals("")) {
                newDesc = "null";
            }
            event = roleName + "\t" + "设备:" + sysInfo.name + "的描述" + oldOltInfo[6] + "更改为" + newDesc + ".";
            OperateOutHandle.getInstance().OperateWrite(event);
        }
        String newContactWay = sysInfo.contactWay;
        if (!oldOltInfo[7].equals(newContactWay)) {
            if (null == newContactWay || newContactWay.equals("")) {
                newContactWay = "null";
            }
            event = roleName + "\t" + "设备:" + sysInfo.name + "的联系方式" + oldOltInfo[7] + "更改为" + newContactWay + ".";
            OperateOutHandle.getInstance().OperateWrite(event);
        }

        // The two community comparisons run only when the previous device type is anything other
        // than 1000. For 1000, community changes are stored but not logged.
        if (oldOltDeivceType != 1000) {
            if (!oldOltInfo[8].equals(sysInfo.snmpGetCommunity)) {
                event =
                        roleName + "\t" + "设备:" + sysInfo.name + "只读用户的community名称" + oldOltInfo[8] + "更改为"
                                + sysInfo.snmpGetCommunity + ".";
                OperateOutHandle.getInstance().OperateWrite(event);
            }
            if (!oldOltInfo[9].equals(sysInfo.snmpSetCommunity)) {
                event =
                        roleName + "\t" + "设备:" + sysInfo.name + "读写用户的community名称" + oldOltInfo[9] + "更改为"
                                + sysInfo.snmpSetCommunity + ".";
                OperateOutHandle.getInstance().OperateWrite(event);
            }
        }


        // As in setSysInfo, the adapter is keyed by the last dn component, using the new address,
        // port, communities and device type.
        _SnmpAdapterStub stub = new _SnmpAdapterStub();
        stub.bind();
        SnmpOltInfo olt = new SnmpOltInfo(sysInfo.ipAddress, sysInfo.snmpPort, sysInfo.snmpGetCommunity,
                sysInfo.snmpSetCommunity, sysInfo.deviceType);
        stub.setOltInfo(UInteger.parseUInteger(dn[dn.length - 1].kind), olt);


        return 0;

    }
    

    /**
     * Writes the same 10 attributes in the same order as the short form of setSysInfo. The port is
     * stored through UInteger.toString and the device type through String.valueOf.
     */
    private int mo_setSysInfo(InvokeId invokeId, NameComponent[] dn, OLTEquip_SetSysInfo sysInfo) {
        final AttrNVStringPair[] setData = new AttrNVStringPair[10];

        setData[0] = new AttrNVStringPair("Description", sysInfo.description);
        setData[1] = new AttrNVStringPair("Location", sysInfo.location);
        setData[2] = new AttrNVStringPair("ContactWay", sysInfo.contactWay);
        setData[3] = new AttrNVStringPair("Name", sysInfo.name);
        setData[4] = new AttrNVStringPair("QxIpAddr", UInteger.toString(sysInfo.ipAddress));
        setData[5] = new AttrNVStringPair("QxIpMask", UInteger.toString(sysInfo.ipMask));
        setData[6] = new AttrNVStringPair("QxTCPPort", UInteger.toString(sysInfo.snmpPort));
        setData[7] = new AttrNVStringPair("SnmpGetCommunity", sysInfo.snmpGetCommunity);
        setData[8] = new AttrNVStringPair("SnmpSetCommunity", sysInfo.snmpSetCommunity);
        setData[9] = new AttrNVStringPair("DeviceType", String.valueOf(sysInfo.deviceType));

        return set(invokeId, dn, new RMFilter("", ""), setData);
    }

    /**
     * Renames the OLT and pushes OLT_NAME_CHANGE. The old name is rowHolder.value[0][0], the only
     * column returned, because only Name is set.
     */
    public int setOLTName(InvokeId invokeId, NameComponent[] dn, String oltName) {

        final AttrNVStringPair[] setData = new AttrNVStringPair[1];
        setData[0] = new AttrNVStringPair("Name", oltName);

        final StrRtnRowValueListHolder rowHolder = new StrRtnRowValueListHolder();

        int result = setAndReturnOriginalValues(invokeId, dn, new RMFilter("", ""), setData, rowHolder);
        if (result != 0) {
            Debugger.getLogger().logError("OLTEquipRM_i.setOLTName : setOLTName() failed", result,
                    EmsError.getError(result));
            return result;
        }

        Debugger.getLogger().logDebug("OLTEquipRM_i.setOLTName : setOLTName() ok");

        eventpush_setOLTName(invokeId, dn, rowHolder.value[0][0], oltName);


        return 0;
    }

    private void eventpush_setOLTName(InvokeId invokeId, NameComponent[] dn, String oltOldName, String oltName) {
        ObjectAttribute[] attrList = new ObjectAttribute[1];
        attrList[0] = new ObjectAttribute(6, "Name", oltOldName, oltName);
        EventGenerator.emsEventPush(invokeId, dn, attrList, EmsEvent.EventCode.OLT_NAME_CHANGE, "olt chang name", true);

    }

    /**
     * Pushes a name-change event without reading or writing storage, so the caller must supply
     * both names. It always returns 0.
     */
    public int setRootName(InvokeId invokeId, NameComponent[] dn, String oltOltName, String oltNewName) {
        ObjectAttribute[] attrList = new ObjectAttribute[1];
        attrList[0] = new ObjectAttribute(6, "Name", oltOltName, oltNewName);
        EventGenerator.emsEventPush(invokeId, dn, attrList, EmsEvent.EventCode.OLT_NAME_CHANGE, " ", true);
        return 0;
    }



    /**
     * Reduces each comma-separated list to its first non-empty id before building the event. For
     * example, ",3,5" becomes "3".
     */
    private void eventpush_set_subnet(InvokeId invokeId, NameComponent[] dn, String oldSubnetIdList, String subnetIdlist) {
        ObjectAttribute[] attrList = new ObjectAttribute[1];
        oldSubnetIdList = getSubnetIdListArray(oldSubnetIdList)[0];
        subnetIdlist = getSubnetIdListArray(subnetIdlist)[0];
        attrList[0] = new ObjectAttribute(6, "subnetIdList", oldSubnetIdList, subnetIdlist);
        EventGenerator.emsEventPush(invokeId, dn, attrList, EmsEvent.EventCode.OLT_SUBNET_CHANGE, "olt chang subnet", true);
    }

    /**
     * Splits the text on commas with StringHelper.token and keeps only non-empty pieces.
     */
    private String[] getSubnetIdListArray(String subnetIdList) {

        String[] temp = StringHelper.token(subnetIdList, ",");

        Vector vSubnetId = new Vector();
        for (int i = 0; i < temp.length; i++) {
            if (!temp[i].equals("")) {
                vSubnetId.add(temp[i]);
            }
        }

        // Passing a one-element array means the result always has at least one slot. When no
        // pieces remain, toArray fills that array and sets slot 0 to null, so callers reading [0]
        // get null instead of an exception.
        temp = (String[]) vSubnetId.toArray(new String[1]);

        return temp;
    }


    /**
     * Writes Name only, with no old-value read and no event.
     */
    private int mo_setOLTName(InvokeId invokeId, NameComponent[] dn, String oltName) {
        final AttrNVStringPair[] setData = new AttrNVStringPair[1];
        setData[0] = new AttrNVStringPair("Name", oltName);

        return set(invokeId, dn, new RMFilter("", ""), setData);
    }

    /**
     * Stores a login state through mo_logState_Change. On failure it logs and returns that code;
     * it pushes no event and no operation log line.
     */
    public int logState_Change(InvokeId invokeId, NameComponent[] dn, byte logState) {
        Debugger.getLogger().logDebug("[OLTEquipRM_i.logState_Change] : === ENTERING ===");

        int result = mo_logState_Change(invokeId, dn, logState);
        if (result != 0) {
            Debugger.getLogger().logError("[OLTEquipRM_i.logState_Change] : mo_logState_Change() failed", result,
                    EmsError.getError(result));
            return result;
        }

        Debugger.getLogger().logDebug("[OLTEquipRM_i.logState_Change] : mo_logState_Change() ok");

        Debugger.getLogger().logDebug("[OLTEquipRM_i.logState_Change] : === LEAVING ===");

        return 0;
    }

    private int mo_logState_Change(InvokeId invokeId, NameComponent[] dn, byte logState) {

        // a login state of 1 is only stored when the stored state is still 0
        if (logState == 1) {
            IntHolder oldOpstate = new IntHolder();
            // If the read fails or does not find exactly one row, nothing is written and 0 is
            // returned. For example, a stored 0 with logState 1 stores "1", while a stored 2 with
            // logState 1 keeps 2.
            if (this.getOldOpState(invokeId, dn, oldOpstate) == 0 && oldOpstate.value == 0) {
                final AttrNVStringPair[] setData = new AttrNVStringPair[1];
                setData[0] = new AttrNVStringPair("OpState", String.valueOf((int) logState));
                return set(invokeId, dn, new RMFilter("", ""), setData);
            }
            return 0;
        } else {
            // Any value other than 1, including 0, overwrites OpState without reading it first.
            // The byte is widened to int, so a negative byte such as -1 is stored as "-1".
            final AttrNVStringPair[] setData = new AttrNVStringPair[1];
            setData[0] = new AttrNVStringPair("OpState", String.valueOf((int) logState));
            return set(invokeId, dn, new RMFilter("", ""), setData);
        }
    }

    /**
     * Writes OpState "1" through the RM info's dn template after setting its last kind to "*",
     * using a new InvokeId. It returns the set result unchanged.
     */
    public int qxAdapterStart() {
        Debugger.getLogger().logDebug("[OLTEquipRM_i.qxAdapterStart] : === ENTERING");
        NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
        dn[dn.length - 1].kind = "*";

        AttrNVStringPair[] nvList = { new AttrNVStringPair("OpState", "1") };

        int result = set(new InvokeId(), dn, new RMFilter("", ""), nvList);

        Debugger.getLogger().logDebug("[OLTEquipRM_i.qxAdapterStart] : === LEAVING");
        return result;
    }

    /**
     * Accepts the auto-delete callback and always returns 0 without doing anything.
     */
    public int auto_mo_delete(InvokeId invokeId, RelatedMO_Index index) {
        return 0;
    }

    /**
     * The wrappers below pass calls straight to objManager. The private ones are used only by this
     * class, and the public ones serve the query operations of the POA interface.
     */
    private int create(InvokeId invokeId, NameComponent[] dn, AttrNVStringPair[] attrPairs) {
        return objManager.create(invokeId, dn, attrPairs);
    }

    private int mCreate(InvokeId invokeId, NameComponent[] dn, String[] attrNames, String[][] values) {
        return objManager.mCreate(invokeId, dn, attrNames, values);
    }

    private int mCreateIntoAnyTable(InvokeId invokeId, MultiDnNVStringStruct[] structs) {
        return objManager.mCreateIntoAnyTable(invokeId, structs);
    }

    public int get(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] fieldNames,
            StrRtnRowValueListHolder rowHolder) {
        // Passes start 0 and length 0 to objManager.get. getSomeRecords passes the caller's start
        // position and length instead.
        return objManager.get(invokeId, dn, filter, fieldNames, 0, 0, rowHolder);
    }

    public int getSomeRecords(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] fieldNames,
            int startPos, int length, StrRtnRowValueListHolder rowHolder) {
        return objManager.get(invokeId, dn, filter, fieldNames, startPos, length, rowHolder);
    }

    public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter, IntHolder count) {
        return objManager.getCount(invokeId, dn, filter, count);
    }

    public int getCountByGroup(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList,
            StrRtnRowValueListHolder rtnRowList) {
        return objManager.getCountByGroup(invokeId, dn, filter, attrNameList, rtnRowList);
    }

    public int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName, StringHolder maxValue) {
        return objManager.getMaxValue(invokeId, dn, filter, attrName, maxValue);
    }

    public int getMinValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName, StringHolder minValue) {
        return objManager.getMinValue(invokeId, dn, filter, attrName, minValue);
    }

    private int delete(InvokeId invokeId, NameComponent[] dn, RMFilter filter) {
        return objManager.delete(invokeId, dn, filter);
    }

    private int set(InvokeId invokeId, NameComponent[] dn, RMFilter filter, AttrNVStringPair[] attrPairs) {
        return objManager.set(invokeId, dn, filter, attrPairs);
    }

    /**
     * Used when an event needs old values. Returned rows follow the order of attrPairs, and
     * callers index them by that position.
     */
    private int setAndReturnOriginalValues(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
            AttrNVStringPair[] attrPairs, StrRtnRowValueListHolder rowHolder) {
        return objManager.setAndReturnOriginalValues(invokeId, dn, filter, attrPairs, rowHolder);
    }

    /**
     * The dependent managers, the NE view and the ODN link, that deleteOLTEquip passes to
     * AutoMODeleteHelper.mo_delete before the OLT row itself is removed.
     */
    private ItfAutoMODelete[] moDeleteItf = { NeViewRM_I.getInstance(),
            ODNLinkRM_i.getInstance() };

    /**
     * Deletes in this order: dependent objects, port flux data, the OLT row, then the operation
     * log, the delete event, removal from the SNMP adapter and removal from the alarm map. A
     * failure in the dependent step or the row delete returns its code. If the row delete fails,
     * the dependents and flux data have already been cleared.
     */
    public int deleteOLTEquip(InvokeId invokeId, NameComponent[] dn, String roleName, String delOltName) {

        // The id comes from the dn string through getDNKind. A non-numeric kind throws
        // NumberFormatException before anything is deleted.
        int oidId = Integer.parseInt(OLTEquipRMInfo.getInstance().getDNKind(DNHelper.DNToString(dn)));

        RelatedMO_Index index = AutoMODeleteHelper.getIndex(oidId);
        int result = AutoMODeleteHelper.mo_delete(invokeId, moDeleteItf, index);
        if (result != 0) {
            Debugger.getLogger().logError("[OLTEquipRM_i.deleteOLTEquip_new] :AutoMODeleteHelper.mo_delete failed", result,
                    EmsError.getError(result));
            return result;
        }

        // Clears stored port flux for this OLT id once dependents are gone and before the row
        // delete.
        PortFluxReposirity.delete(oidId);

        result = mo_deleteOLTEquip(objManager, invokeId, dn);
        if (result != 0) {
            Debugger.getLogger().logError("[OLTEquipRM_i.deleteOLTEquip_new] :mo_delete failed", result,
                    EmsError.getError(result));
            return result;
        }

        final String event = roleName + "\t" + "删除设备:" + delOltName + ".";
        OperateOutHandle.getInstance().OperateWrite(event);

        ObjectAttribute[] attrList = { new ObjectAttribute(6, "Name", "", delOltName) };
        EventGenerator.emsEventPushObjectDelete(invokeId, dn, EmsEvent.EventCode.OLT_DELETE, attrList, true);


        _SnmpAdapterStub stub = new _SnmpAdapterStub();
        stub.bind();
        // The adapter is unregistered by the last dn component, the same id used by createOLTEquip
        // when it registered the OLT.
        stub.deleteOlt(UInteger.parseUInteger(dn[dn.length - 1].kind));

        try {
            // Any exception from the alarm-map removal is caught and dropped, so the delete still
            // returns 0.
            AlarmToNcThread.getOltsmap().remove(Integer.valueOf(UInteger.parseUInteger(dn[dn.length - 1].kind)));

        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Writes the new subnet list and pushes a subnet-change event. The event shows the first id of
     * the old list and of the new list. The method then deletes and rebuilds the NE view after the
     * row write, and returns the rebuild's code if it fails.
     */
    public int setSubnet(InvokeId invokeId, NameComponent[] oltDn , String subnetIdList ) {

        Debugger.getLogger().logDebug("[OLTEquipRM_i.setSubnet] : === ENTERING ===");

        int result = 0;
        // Integer.parseInt on the dn kind at depth - 1 throws for a non-numeric id before any
        // write takes place.
        int oltId = Integer.parseInt(oltDn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind);
        String oldsubnetid = String.valueOf(NeViewActionHelper.getSubnetViewId_ByOltId(invokeId, oltId));

        final AttrNVStringPair[] setData = new AttrNVStringPair[1];
        setData[0] = new AttrNVStringPair("subnetIdList", subnetIdList);

        final StrRtnRowValueListHolder rowHolder = new StrRtnRowValueListHolder();

        result = setAndReturnOriginalValues(invokeId, oltDn, new RMFilter("", ""), setData, rowHolder);
        if (result != 0) {
            Debugger.getLogger().logError("OLTEquipRM_i.setSubnet : setSubnet() failed", result,
                    EmsError.getError(result));
            return result;
        }

        Debugger.getLogger().logDebug("OLTEquipRM_i.setSubnet : setSubnet() ok");

        // rowHolder.value[0][0] is the stored subnetIdList before the write, because it is the
        // only attribute set.
        eventpush_set_subnet(invokeId, oltDn, rowHolder.value[0][0], subnetIdList);

        oldsubnetid = String.valueOf(NeViewActionHelper.getSubnetViewId_ByOltId(invokeId, oltId));

        result = NeViewActionHelper.deleteNeView(invokeId, oltDn);

        // Only the result of reCreateNeView decides the return value. A nonzero code here leaves
        // the new subnetIdList stored and the event already pushed.
        result = NeViewActionHelper.reCreateNeView(invokeId, oltDn, NeFlag.OLT);
        if (result != 0) {
            Debugger.getLogger().logError("[OLTEquipRM_i.setSubnet] : createNeView failed");
            return result;
        }
        Debugger.getLogger().logDebug("[OLTEquipRM_i.setSubnet] : createNeView ok");

        Debugger.getLogger().logDebug("[OLTEquipRM_i.setSubnet] : === LEAVINGS ===");
        return 0;
    }

    /**
     * Returns the stored subnetIdList text. It returns "" when get fails or when the dn does not
     * match exactly one row. The value is read from column 1 because "dn" is requested first.
     */
    public String getSubnetId(InvokeId invokeId, NameComponent[] oltDn) {
        int result = 0;

        Debugger.getLogger().logDebug("[OLTEquipRM_i.getSubnetId] : === ENTERING === ");

        String[] attrList = { "dn", "subnetIdList" };
        RMFilter filter = new RMFilter("", "");
        StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();

        result = get(invokeId, oltDn, filter, attrList, getData);
        if (result != 0) {
            Debugger.getLogger().logError("[SubnetRM_i.getSubnetViewId] : get() Failed", result,
                    EmsError.getError(result));
            return "";
        }

        if (getData.value.length != 1) {
            return "";
        }

        Debugger.getLogger().logDebug("[SubnetRM_i.getSubnetViewId] : === LEAVING === ");
        return getData.value[0][1];
    }

    /**
     * Reads OpState into loginFailReason. It returns the get error code, OLTEquipNotFound when the
     * number of matching rows is not one, and 0 otherwise, including when the stored value is 0.
     */
    public int getLoginFailReason(InvokeId invokeId, NameComponent[] oltDn, IntHolder loginFailReason) {
        Debugger.getLogger().logDebug("[OLTEquipRM_i.getLoginFailReason] : === ENTERING ===");

        final RMFilter filter = new RMFilter("", "");
        final String[] fields = { "OpState" };
        final StrRtnRowValueListHolder rowHolder = new StrRtnRowValueListHolder();
        int result = get(invokeId, oltDn, filter, fields, rowHolder);
        if (result != 0) {
            Debugger.getLogger().logError("[OLTEquipRM_i.getLoginFailReason] : getLoginFailReason() failed", result,
                    EmsError.getError(result));
            return result;
        }

        if (rowHolder.value.length != 1) {
            return EmsError.EmsServerError.OLTEquipNotFound;
        }

        // Integer.parseInt throws NumberFormatException if the stored OpState is not numeric text.
        loginFailReason.value = Integer.parseInt(rowHolder.value[0][0]);

        if (loginFailReason.value == 0) {
            return 0;
        }

        String oltId = oltDn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind;


        if (result != 0) {
            Debugger.getLogger().logError(
                    "[OLTEquipRM_i.getLoginFailReason] : QxInterface.getLoginFailReason() failed", result,
                    EmsError.getError(result));
            return result;
        }

        Debugger.getLogger().logDebug("[OLTEquipRM_i.getLoginFailReason] : getLoginFailReason() ok");

        Debugger.getLogger().logDebug("[OLTEquipRM_i.getLoginFailReason] : === LEAVING ===");
        return 0;
    }

    /**
     * Performs the same OpState read as getLoginFailReason but returns -1 when the match count is
     * not one. mo_logState_Change treats any nonzero return as a reason to leave the state
     * unchanged.
     */
    private int getOldOpState(InvokeId invokeId, NameComponent[] oltDn, IntHolder oldOpState) {
        Debugger.getLogger().logDebug("[OLTEquipRM_i.getOldOpState] : === ENTERING ===");

        RMFilter filter = new RMFilter("", "");
        String[] fields = { "OpState" };
        StrRtnRowValueListHolder rowHolder = new StrRtnRowValueListHolder();
        int result = get(invokeId, oltDn, filter, fields, rowHolder);
        if (result != 0) {
            Debugger.getLogger().logError("[OLTEquipRM_i.getLoginFailReason] : getOldOpState() failed", result,
                    EmsError.getError(result));
            return result;
        }

        if (rowHolder.value.length != 1) {
            return -1;
        }

        oldOpState.value = Integer.parseInt(rowHolder.value[0][0]);

        Debugger.getLogger().logDebug("[OLTEquipRM_i.getOldOpState] : getOldOpState() ok");

        Debugger.getLogger().logDebug("[OLTEquipRM_i.getOldOpState] : === LEAVING ===");
        return 0;
    }

    /**
     * Overwrites OpState with the given reason, with no old-value check and no event. For example,
     * a reason of 3 stores "3", which getLoginFailReason then returns as 3.
     */
    public int setLoginFailReason(InvokeId invokeId, NameComponent[] oltDn, int loginFailReason) {
        Debugger.getLogger().logDebug("[OLTEquipRM_i.setLoginFailReason] : === ENTERING ===");

        final AttrNVStringPair[] setData = new AttrNVStringPair[1];
        setData[0] = new AttrNVStringPair("OpState", String.valueOf(loginFailReason));

        int result = set(invokeId, oltDn, new RMFilter("", ""), setData);
        if (result != 0) {
            Debugger.getLogger().logError("[OLTEquipRM_i.setLoginFailReason] : setLoginFailReason() failed", result,
                    EmsError.getError(result));
            return result;
        }

        Debugger.getLogger().logDebug("[OLTEquipRM_i.setLoginFailReason] : setLoginFailReason() ok");

        Debugger.getLogger().logDebug("[OLTEquipRM_i.setLoginFailReason] : === LEAVING ===");
        return 0;
    }

    /**
     * Uses the same null checks as setIpAddress and returns -1 for any null argument. It stores
     * the equipment id string and passes the old id from rowHolder.value[0][0] to
     * eventpush_setEquipment, which sends the role-change agent event.
     */
    public int setEquipmentId(InvokeId invokeId, NameComponent[] dn, OLTEquip_SetEquipmentInfo equipmentInfo) {
        if (invokeId == null) {
            return -1;
        }
        if (dn == null) {
            return -1;
        }
        if (equipmentInfo == null) {
            return -1;
        }

        Debugger.getLogger().logDebug("[OLTEquipRM_i.setIpAddress] : === ENTERING ===");
        int result = 0;

        final AttrNVStringPair[] setData = new AttrNVStringPair[1];
        setData[0] = new AttrNVStringPair("EquipmentId", equipmentInfo.EquipmentId);

        final StrRtnRowValueListHolder rowHolder = new StrRtnRowValueListHolder();

        result = setAndReturnOriginalValues(invokeId, dn, new RMFilter("", ""), setData, rowHolder);
        if (result != 0) {
            Debugger.getLogger().logError(
                    "OLTEquipRM_i.setEquipment : setEquipment() failed", result, EmsError.getError(result));
            return result;
        }

        Debugger.getLogger().logDebug("OLTEquipRM_i.setEquipment : setEquipment() ok");

        OLTEquip_SetEquipmentInfo oldEquipInfo =
        	new OLTEquip_SetEquipmentInfo(rowHolder.value[0][0]);
        eventpush_setEquipment(invokeId, dn, oldEquipInfo, equipmentInfo);
        
        return 0;
    }
 
}
