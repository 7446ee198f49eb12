/*
 * A data-change listener that also offers initViewData to load what it displays.
 */
package rallevik.ems.gui.view.frameskelecton;

import rallevik.ems.gui.common.event.DataChangeListener;

/**
 * 浏览视图(非缺省的视图,各模块按自己的内容查看); 可接收数据变更事件;
 * 
 */
public interface IBrowseView extends DataChangeListener {

    public void initViewData();
}
