/*
 * Shelf item whose icon flips between a normal and an alarm legend key, each looked up with
 * AbstractLegend.getClassIcon and handed to setIcon.
 */
package com.rallevik.graph.network;

public class Sicom3024P_H_FakePort extends ShelfItem {

	public static String className = "Sicom3024P_H_FakePort";
	/**
	 * The alarm key is the normal key with ALARM appended, and setAlarmIcon depends on it.
	 */
	public static String classNameAlarm = "Sicom3024P_H_FakePortALARM";

	public Sicom3024P_H_FakePort(Object id, String classname, String label) {
		super(id, classname, label);
	}

	public Sicom3024P_H_FakePort(String classname) {
		super(classname);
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
