/*
 * Holds one agent event as a flat record of time, type, code, location and text fields. It is
 * filled in one of two ways: the EventInfo constructor copies the event's fields and derives the
 * device, subrack, slot and port numbers by parsing the source object's DN, or the setters fill it
 * field by field, as DesAgentEventLog does for stored rows. The DN parsers share one pattern: a
 * null or empty DN, an unusable component, or any exception gives 0, so a missing location never
 * stops construction.
 */
package rallevik.ems.gui.model.event.agentevent;

import com.rallevik.commons.utility.lang.NumberHelper;
import com.rallevik.commons.utility.lang.UShort;

import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.rminfo.install.olt.SubrackRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.EventHelper;

public class AgentEventObject {
    private int genTime;// 无符号的time32

    private short eventType;

    private int eventCode;

    private String sourceObjectClass;

    private String sourceObjectInstan;

    private int deviceId;// 无符号的int 设备dn的层

    private byte subrackId; // 机架

    private byte SlotId;

    private short Portid; // 端口号

    private short PortType; // 端口类型

    private String eventContent; // 事件内容

    private String eventDescription;// 事件描述

    private String source; // 事件来源

    public AgentEventObject() {
    }

    /**
     * Each location number comes from the same sourceObjectInstance DN, each at the depth of its
     * own resource type. The narrowing casts keep only the low bits, so a parsed rack id of 200 is
     * stored as byte -56.
     */
    public AgentEventObject(EventInfo eventInfo) {
        setGenTime(eventInfo.beginTime);
        setEventType(eventInfo.eventType);
        setEventCode(eventInfo.alarmCode);
        setDeviceId(getDeviceId(eventInfo.sourceObjectInstance));
        setSubrackId((byte) geRackId(eventInfo.sourceObjectInstance));
        setSlotId((byte) geSlotId(eventInfo.sourceObjectInstance));
        setPortid((short) getPortId(eventInfo.sourceObjectInstance));
        // PortType comes from the event's attribute list, not from the DN. A missing or empty
        // attribute becomes "0" through nullTo_0, so parseUShort always gets digits.
        setPortType(UShort.parseUShort(nullTo_0(EventHelper
            .getAttrNewValue(eventInfo, "PortType"))));
        setSourceObjectClass(eventInfo.sourceObjectClass);
        setSourceObjectInstan(eventInfo.sourceObjectInstance);
        setEventContent(eventInfo.alarmContent);
        setEventDescription(eventInfo.descInfo);

    }

    /**
     * Reads the DN component at index one less than the OLT equipment DN depth and parses it as an
     * int. A null or empty DN, a component that NumberHelper rejects, or any thrown exception
     * gives 0, so 0 also stands for no device.
     */
    public int getDeviceId(String dnStr) {
        try {
            if (dnStr == null || "".equals(dnStr)) {
                return 0;
            }
            Object deviceId = DNHelper.getKind(dnStr,
                OLTEquipRMInfo.getInstance().getDNDepth() - 1);
            // Concatenating with "" turns a null component into the text "null", so the check runs
            // without a separate null test.
            if (!NumberHelper.isValidInt("" + deviceId)) {
                return 0;
            }
            return Integer.parseInt(deviceId.toString());
        }
        catch (Exception e) {

        }
        return 0;
    }

    /**
     * Works like getDeviceId at the subrack DN depth, but it rejects only null or empty
     * components. Non-numeric text makes Integer.parseInt throw, and the catch turns that into 0.
     */
    public int geRackId(String dnStr) {
        try {
            if (dnStr == null || "".equals(dnStr)) {
                return 0;
            }
            Object subrackId = DNHelper.getKind(dnStr,
                SubrackRMInfo.getInstance().getDNDepth() - 1);
            if (null == subrackId || "".equals(subrackId)) {
                return 0;
            }
            return Integer.parseInt(subrackId.toString());
        }
        catch (Exception e) {
        }
        return 0;
    }

    /**
     * Slot counterpart of geRackId, using the slot DN depth, with the same fallbacks to 0.
     */
    public int geSlotId(String dnStr) {

        try {
            if (dnStr == null || "".equals(dnStr)) {
                return 0;
            }

            Object slotId = DNHelper.getKind(dnStr, SlotRMInfo.getInstance()
                .getDNDepth() - 1);
            if (null == slotId || "".equals(slotId)) {
                return 0;
            }
            return Integer.parseInt(slotId.toString());
        }
        catch (Exception e) {
        }
        return 0;
    }

    /**
     * Port counterpart of geRackId, using the physical port DN depth. The constructor narrows the
     * result to short.
     */
    public int getPortId(String dnStr) {
        try {
            if (dnStr == null || "".equals(dnStr)) {
                return 0;
            }
            Object portId = DNHelper.getKind(dnStr,
                PhyPortRMInfo.getInstance().getDNDepth() - 1);
            if (null == portId || "".equals(portId)) {
                return 0;
            }
            return Integer.parseInt(portId.toString());
        }
        catch (Exception e) {
        }
        return 0;
    }

    /**
     * Builds a three-entry array of slot, content and description attributes, each with 0 as the
     * first argument and an empty third argument.
     */
    public ObjectAttribute[] getAttrList(String deviceId, String slotId,
            String eventContent, String eventDescription) {
        ObjectAttribute[] attrList = {
            new ObjectAttribute(0, "SlotId", "", slotId),
            new ObjectAttribute(0, "EventContent", "", eventContent),
            new ObjectAttribute(0, "EventDescription", "", eventDescription),};
        return attrList;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getSourceObjectInstan() {
        return sourceObjectInstan;
    }

    public byte getSubrackId() {
        return subrackId;
    }

    public String getSourceObjectClass() {
        return sourceObjectClass;
    }

    public int getGenTime() {
        return genTime;
    }

    public short getEventType() {
        return eventType;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public String getEventContent() {
        return eventContent;
    }

    public int getEventCode() {
        return eventCode;
    }

    public short getPortid() {
        return Portid;
    }

    public short getPortType() {
        return PortType;
    }

    public byte getSlotId() {
        return SlotId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setEventType(short eventType) {
        this.eventType = eventType;
    }

    public void setGenTime(int genTime) {
        this.genTime = genTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceObjectClass(String sourceObjectClass) {
        this.sourceObjectClass = sourceObjectClass;
    }

    public void setSourceObjectInstan(String sourceObjectInstan) {
        this.sourceObjectInstan = sourceObjectInstan;
    }

    public void setSubrackId(byte subrackId) {
        this.subrackId = subrackId;
    }

    public void setSlotId(byte SlotId) {
        this.SlotId = SlotId;
    }

    public void setPortType(short PortType) {
        this.PortType = PortType;
    }

    public void setPortid(short Portid) {
        this.Portid = Portid;
    }

    /**
     * Maps null or the empty string to "0" and anything else to its toString, so the numeric
     * parsers that follow see digits when an attribute is absent.
     */
    private String nullTo_0(Object value) {
        if (null == value || "".equals(value)) {
            return "0";
        }
        return value.toString();
    }

}
