/*
 * Receives a card's working state and its master and standby board flags.
 */
package rallevik.ems.gui.model.install.slot;

public interface IfSlotObserver {

    // 设置工作状态、主控、备板标志
    public void setWorkingFlag(boolean working);
    public void setCardMaster(boolean master);
    public void setCardSlave(boolean slave);
}
