/*
 * Source parser for device operation log events that leaves the source uninterpreted by always
 * returning null.
 */
package rallevik.ems.gui.common.translate.especialemsevent;

import rallevik.ems.gui.model.event.agentevent.AgentEventObject;

/**
 * 设备操作日志源对象解释器
 * 
 */
public class DeviceEventSourceParser implements DeviceItfSourceParser {

    @Override
    public String parseSource(AgentEventObject obj) {
        // 设备操作日志无需单独解释源对象
        return null;

    }

}
