/*
 * Gives an empty content string for topology event codes 0x044D and 0x044E, and null for every
 * other code.
 */
package rallevik.ems.gui.common.translate.especialemsevent;

import rallevik.ems.gui.model.event.emsevent.EmsEventObject;

/**
 * 拓扑信息解释器
 * 
 */
public class TopologyContentParser implements ItfContentParser {

    @Override
    public String parserContent(EmsEventObject obj) {
    	switch (obj.getEventCode()) {
        case 0x044D:
        case 0x044E:
            return "";
        }

        return null;
    }

}
