/*
 * Groups the graph's currently selected cells by handing the graph and its selection to
 * GraphUtil.group, which does all the work in one call.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.GraphUtil;

import java.awt.event.ActionEvent;

/**
 * 组合   
 * @see    com.rallevik.graph.plugin.basic.AbstractToolbuttonAction
 */
public class ShapeGroup extends AbstractToolbuttonAction{

    /**
     * @param graph
     */
    public ShapeGroup(MyGraph graph) {
        super(graph);
    }

    public void actionPerformed(ActionEvent e) {
        GraphUtil.group(graph, graph.getSelectionCells());
    }
}
