/*
 * Mouse-driven cell actions tied to one MyGraph, which is stored with setGraph and read back with
 * getGraph. Marquee events also carry the dragged rectangle.
 */
package com.rallevik.graph.base;

import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * 定义了单元格在ＣｅｌｌＰａｎｅｌ中的行为，这些行为主要由鼠标事件触发
 */
public interface ICellClickAction {
    /**
     * 处理一个橡皮带事件动作，影响到橡皮带的范围内的所有对象。比如，选择相应的Cell对象，或弹出相应框 这是JGraph选择的概念的扩展。
     * @param event MouseEvent
     */
    public void handleMarqueeEvent(MouseEvent event, Rectangle2D rect);

    public MyGraph getGraph();

    public void setGraph(MyGraph graph);

}
