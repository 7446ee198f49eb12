/*
 * Aligns the selected cells through GraphUtil.alignCells with the fixed mode value 0, after first
 * returning early when the selection is null or empty.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.GraphUtil;

import java.awt.event.ActionEvent;

/**
 * 水平居中   
 * @see    com.rallevik.graph.plugin.basic.AbstractToolbuttonAction
 */
public class ShapeAlignCenter extends AbstractToolbuttonAction{

    /**
     * @param graph
     */
    public ShapeAlignCenter(MyGraph graph) {
        super(graph);
    }

    public void actionPerformed(ActionEvent e) {
        graph.getGraphLayoutCache();
        Object[] cells=graph.getSelectionCells();
        // An empty selection leaves the graph untouched.
        if(cells==null||cells.length<=0){
            return;
        }
        graph.getCellBounds(cells).getBounds();
        GraphUtil.alignCells(graph, cells, 0);
    }
}
