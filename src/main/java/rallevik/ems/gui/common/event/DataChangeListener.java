package rallevik.ems.gui.common.event;

public interface DataChangeListener
{
        /**
         * DataChange事件:
         * 目前event参数中包含的对象，供在该事件处理中参考的数据有下列类型可用:
         * RMInfo， Class, AbstractNode, String, Integer, 以及一些定义的对象 例如PortAutoConf
         * 
         * @param event
         *                  DataChange事件数据参数
         */

        public void dataChanged(DataChangeEvent event);
}
