/*
 * Ungroups the graph's currently selected cells by handing the graph and its selection to
 * GraphUtil.ungroup, which does all the work in one call; the action keeps no state of its own.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.GraphUtil;

import java.awt.event.ActionEvent;

/**
 * 分离   
 * @see    com.rallevik.graph.plugin.basic.AbstractToolbuttonAction
 */
public class ShapeUnGroup extends AbstractToolbuttonAction {

    /**
     * @param graph
     */
    public ShapeUnGroup(MyGraph graph) {
        super(graph);
    }

    /* (non-Javadoc)
     * @see com.rallevik.graph.plugin.basic.AbstractToolbuttonAction#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        GraphUtil.ungroup(graph, graph.getSelectionCells());
    }
}
