/*
 * Aligns the graph's selected cells in one step: the current selection and the fixed mode value 2
 * go straight to GraphUtil.alignCells, which does all the work.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.GraphUtil;

import java.awt.event.ActionEvent;

/**
 * 水平居左   
 * @see    com.rallevik.graph.plugin.basic.AbstractToolbuttonAction
 */
public class ShapeAlignLeft extends AbstractToolbuttonAction{

    /**
     * @param graph
     */
    public ShapeAlignLeft(MyGraph graph) {
        super(graph);
    }

    public void actionPerformed(ActionEvent e) {
        GraphUtil.alignCells(graph, graph.getSelectionCells(), 2);
    }

}
