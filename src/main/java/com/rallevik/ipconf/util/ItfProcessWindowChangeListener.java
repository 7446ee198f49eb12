package com.rallevik.ipconf.util;

import java.beans.PropertyChangeEvent;

/**
 * 窗口内操作事件
 */
public interface ItfProcessWindowChangeListener {
	/**
	 * 取消进度按钮事件
	 */
    public final static String EVENT_CANCEL = "cancel";
	/**
	 * 隐藏按钮事件
	 */
    public final static String EVENT_HIDE = "HIDE";
    
	/**
	 * 关闭按钮事件
	 */
    public final static String EVENT_CLOSE = "CLOSE";
	
    /**
     * 当窗口动作发生时，调用此方法做相应处理
     * @param changeEvent
     */
    public void processWindowChange(PropertyChangeEvent changeEvent);
}
