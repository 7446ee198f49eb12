/*
 * Resizes the selected cells by passing the graph, its current selection and the fixed mode value
 * 102 to GraphUtil.SizeAlign, which performs the whole change; the action keeps no state of its
 * own.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.GraphUtil;

import java.awt.event.ActionEvent;

/**
 * 高度相等   
 * @see    com.rallevik.graph.plugin.basic.AbstractToolbuttonAction
 */
public class ShapeSameVerSize extends AbstractToolbuttonAction{

    /**
     * @param graph
     */
    public ShapeSameVerSize(MyGraph graph) {
        super(graph);
    }

    /* (non-Javadoc)
     * @see com.rallevik.graph.plugin.basic.AbstractToolbuttonAction#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        GraphUtil.SizeAlign(graph, graph.getSelectionCells(),102);
    }
}
