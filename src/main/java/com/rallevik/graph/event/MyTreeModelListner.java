/*
 * Keeps an FtTree in step with its DefaultNEModel. Events are ignored when the model equals the
 * global model from GlobalContext, and also when the source is not a DefaultNE or the event is not
 * an NEModelChangeEvent. Change type 1 refreshes the node and falls back to refreshing the
 * parent's structure if that fails. Type 3 rebuilds from the root and expands the first row; other
 * types do nothing.
 */
package com.rallevik.graph.event;

import com.rallevik.graph.base.INEModelListener;
import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.FtTree;

import java.util.EventObject;

public class MyTreeModelListner implements INEModelListener
{
	FtTree tree = null;
	DefaultNEModel nemodel = null;
	public MyTreeModelListner(FtTree tree){
		this.tree = tree;
		// The tree's model must be a DefaultNEModel, otherwise construction fails on this cast.
		nemodel = (DefaultNEModel)tree.getModel();
	}
	public void valueChanged(EventObject e) {
		
		if(nemodel.equals(GlobalContext.getNeModel())){
			return;
		}else{
			Object eobj = e.getSource();
			if( eobj == null || !(eobj instanceof DefaultNE) || !(e instanceof NEModelChangeEvent) ){
				return;
			}
			
			DefaultNE obj = (DefaultNE)eobj;
			
			
			NEModelChangeEvent event = (NEModelChangeEvent)e;
			// The cast holds for events built by DefaultNEModel, which always wraps an
			// FtOjbectChange.
			FtOjbectChange change = (FtOjbectChange)event.getChange();

		
			switch(change.getChangeType()){
			
			case 1: 
				        DefaultNE node = (DefaultNE)obj.getParent();
						try{
							nemodel.nodeChanged(obj);
						}catch(Exception ex){
							ex.printStackTrace();
							nemodel.nodeStructureChanged(node);
						}
						break;
					
			case 3: 	
				    nemodel.nodeStructureChanged(nemodel.getRootNe());
					tree.expandRow(0);
					break;
			default:
					break;
			}
		}
	}
}
