package rallevik.ems.gui.model;

/**
 * Called on the notifying thread. An exception is logged and the remaining observers are still
 * notified.
 */
public interface DataObserver {
    /**
     * 在发生数据事件的时候调用
     * @param eve 数据事件
     */
    public void doDataEvent(DataEvent eve);
}
