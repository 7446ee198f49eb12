/*
 * Event whose source is a cell and which carries the caller's map, returned as is.
 */
package com.rallevik.graph.event;

import java.util.EventObject;
import java.util.Map;

public class RefreshCellEvent extends EventObject { 
	
	private Map map = null;
    
	public RefreshCellEvent(Object cell,Map map) { 
		super(cell);
		this.map = map;
	}
	
	public Map getMap(){
		return map;
	}
}
