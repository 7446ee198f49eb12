package rallevik.ems.gui.common.translate.especialemsevent;

import rallevik.ems.gui.model.event.emsevent.EmsEventObject;

/**
 * 事件信息解释器接口
 * 
 */
public interface ItfContentParser {

    /**
     * 对事件信息进行解释
     * 
     * @param obj
     * @return
     */
    String parserContent(EmsEventObject obj);
}
