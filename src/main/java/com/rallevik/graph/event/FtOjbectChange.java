/*
 * Holds one model change: a numeric type, the originating DefaultNEModel, the affected graph cells
 * and optional extra objects. DefaultNEModel builds these for its listeners, and
 * MyTreeModelListner switches on the type. With the three-argument constructor, others stays null.
 */
package com.rallevik.graph.event;

import com.rallevik.graph.base.INEModel;
import com.rallevik.graph.base.IObjectChange;
import com.rallevik.graph.model.DefaultNEModel;

import org.jgraph.graph.GraphCell;

public class FtOjbectChange implements IObjectChange  {
	
	/**
	 * Codes as DefaultNEModel emits them: 1 for an added element or its child, 3 for a removal, 4
	 * for an added link and 5 for an update.
	 */
	int nType = 0;
	DefaultNEModel nemodel  = null;
	GraphCell[] changeCell = null;
	Object[] others = null;
	
	public FtOjbectChange(int nType,DefaultNEModel nemodel,GraphCell[] changeCell){
	   this.nType = nType;
	   this.nemodel = nemodel;
	   this.changeCell = changeCell;
	}
	
	public FtOjbectChange(int nType,DefaultNEModel nemodel,GraphCell[] changeCell,Object[] others){
		   this.nType = nType;
		   this.nemodel = nemodel;
		   this.changeCell = changeCell;
		   this.others = others;
	}
	
	public int getChangeType() {
		return nType;
	}

	public INEModel getNEModel() {
		return nemodel;
	}

	public GraphCell[] getChangeCells() {
		return changeCell;
	}

	public Object[] getOthers() {
		return others;
	}

}
