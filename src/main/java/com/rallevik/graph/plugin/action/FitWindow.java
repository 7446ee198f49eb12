/*
 * Scales the graph so that all root cells fit in the scroll pane's viewport, taking the smaller of
 * the width and height ratios and clamping it to between 0.01 and 16.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JScrollPane;

/**
 * 适合窗口   
 * @see    com.rallevik.graph.plugin.basic.AbstractToolbuttonAction
 */
public class FitWindow extends AbstractToolbuttonAction {
    /**
     * Shadows the inherited graph field; actionPerformed uses this one.
     */
    MyGraph graph = null;
    JScrollPane jsPanel = null;
	/**
	 * @param graph
	 */
	public FitWindow(MyGraph graph,JScrollPane jsPanel) {
		super(graph);
        this.graph = graph;
        this.jsPanel = jsPanel;
	}
    
	
	/* (non-Javadoc)
	 * @see com.rallevik.graph.plugin.basic.AbstractToolbuttonAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent actionEvent) {
       
        Rectangle2D p = graph.getCellBounds(graph.getRoots());
        if(p != null){
            Dimension s = jsPanel.getViewport().getSize();
            float scale = 1.0f;
            float scale1 = 1.0f;
            float blc = 1.0f;
            // The ratios use the cells' far edge measured from the origin, so any blank space
            // above and left of the cells stays in view. For example, an 800x600 viewport with
            // bounds ending at 1600x900 gives 0.5 and 0.667, and 0.5 is used.
            scale =(float) s.getWidth() /(float) (p.getX() + p.getWidth());
            scale1 =(float)s.getHeight() /(float)(p.getY() + p.getHeight());
            if(scale > scale1)
                blc = scale1;
            else
                blc = scale;
            blc = (float)Math.max(Math.min(blc, 16f), 0.01);
            graph.setScale(blc);
        }
        
	}

}
