/*
 * Resets the graph's scale to exactly 1.0 whatever the current zoom, in a single call to setScale
 * with no bounds check or scrolling.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;

/**
 * 实际尺寸   
 * @see    com.rallevik.graph.plugin.basic.AbstractToolbuttonAction
 */
public class ViewActualSize extends AbstractToolbuttonAction{

    /**
     * @param graph
     */
    public ViewActualSize(MyGraph graph) {
        super(graph);
    }

    public void actionPerformed(ActionEvent e) {
        graph.setScale(1.0);
    }
}
