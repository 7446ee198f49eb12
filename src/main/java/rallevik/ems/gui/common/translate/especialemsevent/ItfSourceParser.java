package rallevik.ems.gui.common.translate.especialemsevent;

import rallevik.ems.gui.model.event.emsevent.EmsEventObject;

/**
 * 源对象解释器接口
 * 
 */
public interface ItfSourceParser {

    /**
     * 对源对象进行解释
     * 
     * @param obj
     * @return
     */
    String parseSource(EmsEventObject obj);
}
