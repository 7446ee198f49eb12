/*
 * Builds a readable source name for alarm events with codes 0x13ED to 0x13F1. The OLT id comes
 * from the event's source DN, and the slot, PON interface and alarm type come from the event
 * attributes. SourceInstanceHelper turns these into a base name, and a dot plus the alarm type
 * name is appended. Other codes, and any failure while parsing, give null.
 */
package rallevik.ems.gui.common.translate.especialemsevent;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;

import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.model.common.SourceInstanceHelper;
import rallevik.ems.gui.model.event.emsevent.EmsEventObject;

/**
 * 告警对象解释器
 * 
 */
public class AlarmSourceParser implements ItfSourceParser {

    @Override
    public String parseSource(EmsEventObject obj) {
        switch (obj.getEventCode()) {
            case 0x13ED:
            case 0x13EE:
            case 0x13EF:
            case 0x13F0:
            case 0x13F1:
                try {
                    // The OLT id is taken from the DN kind of the event source, not from an
                    // attribute.
                    int oltId = UInteger.parseUInteger(OLTEquipRMInfo.getInstance().getDNKind(obj.getSource()));
                    byte slotId = UByte.parseUByte(obj.getAttributeValue("SlotId"));
                    UShort.parseUShort(obj.getAttributeValue("PortType"));
                    UShort.parseUShort(obj.getAttributeValue("PortId"));
                    // The port id handed to SourceInstanceHelper comes from the PONIfId attribute.
                    int portId = UInteger.parseUInteger(obj.getAttributeValue("PONIfId"));
                    int alarmType = UInteger.parseUInteger(obj.getAttributeValue("AlarmType"));
                    String source = SourceInstanceHelper.getSource(oltId, slotId, portId, alarmType);
                    source += ".";
                    // For example, a base name B and an alarm type whose name is T give "B.T".
                    source += AlarmTypeHelper.from_int(alarmType);
                    return source;
                } catch (Exception e) {
                    // The exception is logged and swallowed; control leaves the switch and the
                    // method returns null.
                    Debugger.getLogger().logExcept("[AlarmSourceParser.parseSource]", e);
                }
        }
        return null;
    }
}
