/*
 * Event whose source is the changed object and which carries an IObjectChange;
 * INEModelListener.valueChanged receives it.
 */
package com.rallevik.graph.event;

import com.rallevik.graph.base.IObjectChange;

import java.util.EventObject;

public class NEModelChangeEvent extends EventObject { 
	IObjectChange change;
	public NEModelChangeEvent(Object source,IObjectChange change) {
		super(source);
		this.change = change; 
	}
	public IObjectChange getChange(){
		return change;
	}
}
