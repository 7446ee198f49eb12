package com.rallevik.graph.network;

/**
 * This is the class of MVPort,used to identify it.
 */
public class MVPort extends ShelfItem {
	/**
	 * Static and non-final: reassigning it changes getClassName and the normal icon for every
	 * MVPort.
	 */
	public static String className = "MVPORT";
	public static String classNameAlarm = "MVPORTALARM";

	/**
	 * The constructor of MVPort with the given ID, class name and name.
	 */
	public MVPort(Object id, String classname, String name) {
		super(id, classname, name);
	}

	/**
	 * The constructor of MVPort with the given name.
	 */
	public MVPort(String name) {
		super(name);
	}

	/**
	 * Get the class name of this MVPort. The return String object is used to identify this class.
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * The icon is looked up under classNameAlarm, so one must be registered for "MVPORTALARM".
	 */
	public void setAlarmIcon() {
		this.setIcon((AbstractLegend.getClassIcon(classNameAlarm)));
	}


	public void setNormalIcon() {
		this.setIcon(AbstractLegend.getClassIcon(className));
	}
}
