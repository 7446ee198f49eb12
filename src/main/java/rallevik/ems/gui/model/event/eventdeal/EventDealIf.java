/*
 * Declares one callback, dealEvent, through which implementers handle an EventInfo.
 */
package rallevik.ems.gui.model.event.eventdeal;

import rallevik.ems.common.idlmap.EventInfo;

/**
 * <p>Description:处理事件的接口</p>
 */

public interface EventDealIf {

    void dealEvent(EventInfo eventInfo);

}
