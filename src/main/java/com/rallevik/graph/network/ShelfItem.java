/*
 * DefaultNE base for items placed in shelf slots. It holds the serial that Shelf assigns from the
 * slot number and shows it as the label. The icon and tooltip hooks do nothing here, which leaves
 * icon changes to subclasses.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.base.IShelfItem;

public class ShelfItem extends DefaultNE implements IShelfItem{
	int serial=0;

	public ShelfItem() {
	}
	public ShelfItem(Object id,String classname,String name){
		super(id,classname,name);
	}
	public ShelfItem(String name){
		super(name);
	}
	public int getSerial() {
		return serial;
	}
	
	public void setSerial(int serial) {
		this.serial = serial;
	}
	public String getLabel() {
		return "" + serial;
	}

	public void setAlarmIcon() {
		
	}

	public void setNormalIcon() {
		
	}
	
	/**
	 * 
	 * @param alarm String
	 */
	public void setAlarmIcon(String alarm){
		
	}
	/**
	 * 
	 * @param sts String
	 */
	public void setNormalIcon(String sts){

	}
	
	  public String getToolTipText() {
		    return null;
		  }
}
