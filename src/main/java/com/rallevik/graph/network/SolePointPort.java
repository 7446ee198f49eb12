/*
 * Port shelf item that switches between SOLEPOINTPORT and SOLEPOINTPORTALARM icons, each resolved
 * through AbstractLegend.getClassIcon.
 */
package com.rallevik.graph.network;

public class SolePointPort extends ShelfItem {

	public static String className = "SOLEPOINTPORT";
	public static String classNameAlarm = "SOLEPOINTPORTALARM";

	public SolePointPort(Object id, String classname, String label) {
		super(id, classname, label);
	}

	public SolePointPort(String classname) {
		super(classname);
	}

	/**
	 * Returns the static key, not the classname passed to the constructor.
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * Each call replaces the current icon, so setNormalIcon undoes this.
	 */
	public void setAlarmIcon() {
		setIcon(AbstractLegend.getClassIcon(classNameAlarm));
		
	}

	public void setNormalIcon() {
		setIcon(AbstractLegend.getClassIcon(className));

	}

}
