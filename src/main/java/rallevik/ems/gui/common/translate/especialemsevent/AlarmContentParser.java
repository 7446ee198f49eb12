/*
 * Builds the content text for alarm events. Only event code 0x13F1 is handled: its AlarmLevel
 * attribute is parsed as an unsigned byte and written as the translated attribute name, an
 * underscore, then the AlarmLevelEnum value for that level.
 */
package rallevik.ems.gui.common.translate.especialemsevent;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;

import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.common.translate.EmsEventAttrNameHelper;
import rallevik.ems.gui.model.event.emsevent.EmsEventObject;

/**
 * 告警信息解释器
 * 
 */
public class AlarmContentParser implements ItfContentParser {

    @Override
    public String parserContent(EmsEventObject obj) {
        switch (obj.getEventCode()) {
            case 0x13F1:
                try {
                    byte alarmLevel = UByte.parseUByte(obj.getAttributeValue("AlarmLevel"));
                    return EmsEventAttrNameHelper.translate("AlarmLevel") + "_" + AlarmLevelEnum.from_int(alarmLevel);
                } catch (Exception e) {
                    // A parse or lookup failure is logged and then leaves the switch to the null
                    // return, the same result any other event code gets.
                    Debugger.getLogger().logExcept("[AlarmContentParser.parserContent]", e);
                }
                break;
        }

        return null;
    }

}
