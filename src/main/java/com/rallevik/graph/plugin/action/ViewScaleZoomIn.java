/*
 * Zooms in by a factor of 1.3 while the scale is below 8, then scrolls the selected cell into
 * view. For example, a scale of 7 becomes 9.1, after which further clicks change nothing.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;

/**
 * 放大   
 * @see    com.rallevik.graph.plugin.basic.AbstractToolbuttonAction
 */
public class ViewScaleZoomIn extends AbstractToolbuttonAction{

    /**
     * @param graph
     */
    public ViewScaleZoomIn(MyGraph graph) {
        super(graph);
    }

    public void actionPerformed(ActionEvent e) {
        if(graph.getScale()<8){
            graph.setScale(graph.getScale()*1.3d);
            if(null!=graph.getSelectionCell())
                graph.scrollCellToVisible(graph.getSelectionCell());
        }

    }
}
