package com.rallevik.graph.network;

public class MVPort1 extends ShelfItem {
	/**
	 * Static and non-final: reassigning it changes getClassName and the normal icon for every
	 * MVPort1.
	 */
	public static String className = "MVPORT1";
	public static String classNameAlarm = "MVPORT1ALARM";

	/**
	 * The constructor of MVPort1 with the given ID, class name and name.
	 */
	public MVPort1(Object id, String classname, String name) {
		super(id, classname, name);
	}

	/**
	 * The constructor of MVPort1 with the given name.
	 */
	public MVPort1(String name) {
		super(name);
	}

	/**
	 * Get the class name of this MVPort1. The return String object is used to identify this class.
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * The icon is looked up under classNameAlarm, so one must be registered for "MVPORT1ALARM".
	 */
	public void setAlarmIcon() {
		this.setIcon((AbstractLegend.getClassIcon(classNameAlarm)));
	}


	public void setNormalIcon() {
		this.setIcon(AbstractLegend.getClassIcon(className));
	}
}
