/*
 * Toggles area zoom on a topology graph. When no handler is stored, or the button still reads
 * selected, it saves the graph's current marquee handler in GlobalContext and installs a
 * ZoomAreaMarqueeHandle tied to the toggle button. When a stored handler is found and the button
 * reads deselected, it puts that handler back and clears the panel's selected button. It does
 * nothing unless the first argument is a TopoPanel.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.network.TopoPanel;
import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.ui.view.ZoomAreaMarqueeHandle;

import java.awt.event.ActionEvent;

import javax.swing.JToggleButton;

import org.jgraph.graph.BasicMarqueeHandler;

/**
 * 动作实现局部画面放大
 */
public class ZoomArea extends AbstractToolbuttonAction {
    public ZoomArea(MyGraph graph) {
        super(graph);
    }

    public void actionPerformed(ActionEvent e) {
        JToggleButton button = (JToggleButton) e.getSource();
        Object[] args = getArgs();
        if (!(args[0] instanceof TopoPanel)) {
            return;
        }
        // The stored handler is taken out of GlobalContext on every press, so a press that starts
        // a new zoom replaces it with whatever handler the graph holds at that moment.
        BasicMarqueeHandler oldHandle = (BasicMarqueeHandler) GlobalContext
                .remove(GlobalContext.OLDHANDLE);

        // The original handler comes back only when one was saved and the button reads deselected;
        // in every other case a new zoom starts.
        if (oldHandle != null && !button.isSelected()) { // 取消画面局部放大操作
            graph.setMarqueeHandler(oldHandle);
            ((TopoPanel) args[0]).cleanSelectButton();
        } else {
            // 开始画面局部放大操作
            oldHandle = graph.getMarqueeHandler();
            // 保存原来的操作
            GlobalContext.put(GlobalContext.OLDHANDLE, oldHandle);
            ZoomAreaMarqueeHandle handle = new ZoomAreaMarqueeHandle(graph);
            handle.setAreaButton(button);
            graph.setMarqueeHandler(handle);
            button.setSelected(true);
        }
    }
}
