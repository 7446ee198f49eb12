package rallevik.ems.gui.common.translate.especialemsevent;

import rallevik.ems.gui.model.event.agentevent.AgentEventObject;

/**
 * 事件信息解释器接口
 * 
 */
public interface DeviceItfContentParser {

    /**
     * 对事件信息进行解释
     * 
     * @param obj
     * @return
     */
    String parserContent(AgentEventObject obj);
}
