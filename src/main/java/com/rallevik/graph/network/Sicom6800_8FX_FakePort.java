/*
 * Shelf item toggled between normal and alarm icons by two setters, each resolving a static legend
 * key with AbstractLegend.getClassIcon.
 */
package com.rallevik.graph.network;

public class Sicom6800_8FX_FakePort extends ShelfItem {

	public static String className = "Sicom6800_8FX_FakePort";
	/**
	 * The alarm key is the normal key plus the ALARM suffix.
	 */
	public static String classNameAlarm = "Sicom6800_8FX_FakePortALARM";

	public Sicom6800_8FX_FakePort(Object id, String classname, String label) {
		super(id, classname, label);
	}

	public Sicom6800_8FX_FakePort(String classname) {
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
