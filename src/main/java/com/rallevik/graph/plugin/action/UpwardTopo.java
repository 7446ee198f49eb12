/*
 * Moves the view one level up. It takes the root network element of the current MyGraphModel and
 * uses the model graph.findNeInModel returns for it; if there is none, it builds a drill-down
 * model for the element's parent.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.GraphUtil;

import java.awt.event.ActionEvent;

/**
 * 上移
 */
public class UpwardTopo extends AbstractToolbuttonAction {

	/**
	 * @param graph
	 */
	public UpwardTopo(MyGraph graph) {
		super(graph);
	}
	
	public void actionPerformed(ActionEvent e) {
	
		Object obj=graph.getModel();
		if(obj==null||!(obj instanceof MyGraphModel))return;
		DefaultNE ne=((MyGraphModel)obj).getRootNe();
		if(ne==null)return;
		MyGraphModel model=graph.findNeInModel(ne,false);
		if(model==null){
			// The parent is cast to DefaultNE; an element with no parent stops here, and the
			// current model stays.
			ne=(DefaultNE)ne.getParent();
			if(ne==null)return;
			model=GraphUtil.getDrillDownModel(ne,ne.isShowWithParent());
		}
		// A null drill-down model also leaves the current model in place.
		if(model!=null)
		graph.setModel(model);
	}

}
