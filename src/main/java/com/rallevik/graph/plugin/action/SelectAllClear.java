/*
 * Clears the graph's current selection when the toolbar action fires, reaching the graph through
 * getGraph and keeping no state of its own.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;

/**
 * 取消全选
 */
public class SelectAllClear extends AbstractToolbuttonAction {

	/**
	 * @param graph
	 */
	public SelectAllClear(MyGraph graph) {
        super(graph);
	}

	public void actionPerformed(ActionEvent e) {
        
        getGraph().clearSelection();
	}
}
