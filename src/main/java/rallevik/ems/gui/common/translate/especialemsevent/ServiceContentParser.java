/*
 * Gives content text for service events. Codes 0x00CA and 0x00CB get an empty string, and code
 * 0x0ED9 names its target board from the AimSlotId attribute.
 */
package rallevik.ems.gui.common.translate.especialemsevent;

import rallevik.ems.gui.model.event.emsevent.EmsEventObject;

/**
 * 业务信息解释器
 * 
 */
public class ServiceContentParser implements ItfContentParser {

    @Override
    public String parserContent(EmsEventObject obj) {
        switch (obj.getEventCode()) {
            case 0x00CA:
            case 0x00CB:
                return "";
            case 0x0ED9:
                String aimSlotId = obj.getAttributeValue("AimSlotId");
                // If AimSlotId is absent, control falls out of the switch and returns null, which
                // is different from the empty string the first two codes give.
                if (aimSlotId != null) {
                    return "目标单板:" + "单板_" + aimSlotId;
                }
        }

        return null;
    }

}
