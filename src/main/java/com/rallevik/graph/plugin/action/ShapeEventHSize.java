/*
 * Spreads the selected cells by passing the graph, its current selection and the fixed mode value
 * 103 to GraphUtil.EvenAlign, which carries out the whole operation in one call.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.GraphUtil;

import java.awt.event.ActionEvent;

/**
 * 水平平均   
 * @see    com.rallevik.graph.plugin.basic.AbstractToolbuttonAction
 */
	public class ShapeEventHSize extends AbstractToolbuttonAction{

	/**
	 * @param graph
	 */
	public ShapeEventHSize(MyGraph graph) {
		super(graph);
	}

	/* (non-Javadoc)
	 * @see com.rallevik.graph.plugin.basic.AbstractToolbuttonAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		GraphUtil.EvenAlign(graph, graph.getSelectionCells(), 103);
	}
}
