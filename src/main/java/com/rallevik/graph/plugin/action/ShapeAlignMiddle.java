/*
 * Aligns the selected cells through GraphUtil.alignCells with the fixed mode value 12. It returns
 * early when the selection is null or empty, and otherwise reads the selection again for the call.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.GraphUtil;

import java.awt.event.ActionEvent;

/**
 * 垂直居中   
 * @see    com.rallevik.graph.plugin.basic.AbstractToolbuttonAction
 */
	public class ShapeAlignMiddle extends AbstractToolbuttonAction{

	/**
	 * @param graph
	 */
	public ShapeAlignMiddle(MyGraph graph) {
		super(graph);
	}

	/* (non-Javadoc)
	 * @see com.rallevik.graph.plugin.basic.AbstractToolbuttonAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		graph.getGraphLayoutCache();
		Object[] cells=graph.getSelectionCells();
		// An empty selection leaves the graph untouched.
		if(cells==null||cells.length<=0){
			return;
		}
		graph.getCellBounds(cells).getBounds();
		GraphUtil.alignCells(graph, graph.getSelectionCells(), 12);
	}

}
