package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;

/**
 * 前进
 */
public class ForwardTopo extends AbstractToolbuttonAction {

	/**
	 * @param graph
	 */
	public ForwardTopo(MyGraph graph) {
		super(graph);
	}
    
    public void actionPerformed(ActionEvent e) {
        MyGraph graph = getGraph();
        // Returns early when no graph is attached.
        if(graph == null)
            return;
    }

}
