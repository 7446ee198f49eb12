package com.rallevik.graph.network;

/**
 * This is the class of MHPort,used to identify it.
 */
public class MHPort extends ShelfItem {
	/**
	 * Static and non-final: reassigning it changes getClassName and the normal icon for every
	 * MHPort.
	 */
	public static String className = "MHPORT";
	public static String classNameAlarm = "MHPORTALARM";

	/**
	 * The constructor of MHPort with the given ID, class name and name.
	 */
	public MHPort(Object id, String classname, String name) {
		super(id, classname, name);
	}

	/**
	 * The constructor of MHPort with the given name.
	 */
	public MHPort(String name) {
		super(name);
	}

	/**
	 * Get the class name of this MHPort. The return String object is used to identify this class.
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * The icon is looked up under classNameAlarm, so one must be registered for "MHPORTALARM".
	 */
	public void setAlarmIcon() {
		this.setIcon((AbstractLegend.getClassIcon(classNameAlarm)));
	}


	public void setNormalIcon() {
		this.setIcon(AbstractLegend.getClassIcon(className));
	}
}
