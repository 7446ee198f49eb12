package rallevik.ems.gui.common.translate.especialemsevent;

import rallevik.ems.gui.model.event.agentevent.AgentEventObject;

/**
 * 源对象解释器接口
 * 
 */
public interface DeviceItfSourceParser {

    /**
     * 对源对象进行解释
     * 
     * @param obj
     * @return
     */
    String parseSource(AgentEventObject obj);
}
