/*
 * Zooms out by dividing the scale by 1.3 while it is above 0.25, then scrolls the selected cell
 * into view. For example, 0.3 becomes about 0.23; after that the scale stays put, but the scroll
 * still runs.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;

/**
 * 缩小   
 * @see    com.rallevik.graph.plugin.basic.AbstractToolbuttonAction
 */
public class ViewScaleZoomOut extends AbstractToolbuttonAction{

    /**
     * @param graph
     */
    public ViewScaleZoomOut(MyGraph graph) {
        super(graph);
    }

    public void actionPerformed(ActionEvent e) {
        if(graph.getScale()>0.25){
            graph.setScale(graph.getScale()/1.3d);    
        }else{
            graph.setScale(graph.getScale());
        }
        if(null!=graph.getSelectionCell())
            graph.scrollCellToVisible(graph.getSelectionCell());
    }
}
