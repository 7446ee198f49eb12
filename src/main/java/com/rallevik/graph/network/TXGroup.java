/*
 * A shelf item whose class name is the fixed "TXGROUP" key; its icon is switched between the
 * legend icons looked up by that key and by the "TXGROUPALARM" key.
 */
package com.rallevik.graph.network;

/**
 * 技术丛组板
 *  
 */
public class TXGroup extends ShelfItem {
	
	public static String className = "TXGROUP";
	public static String classNameAlarm = "TXGROUPALARM";
	
	public TXGroup(Object id, String classname, String name) {
        super(id, classname, name);
	}
	public TXGroup(String name) {
		super(name);
	}
	
	public String getClassName() {
		return className;
	}
	
	public void setAlarmIcon() {
		setIcon(AbstractLegend.getClassIcon(classNameAlarm));
	}
	
	public void setNormalIcon() {
		setIcon(AbstractLegend.getClassIcon(className));
	}
}
