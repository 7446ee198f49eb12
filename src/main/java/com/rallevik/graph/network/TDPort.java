/*
 * Port item whose icon comes either from its own TDPORT keys or, through the String overloads,
 * from MHPort or GHPort keys chosen by slot type. FX and MX share the MHPort keys, and GX uses
 * GHPort.
 */
package com.rallevik.graph.network;

public class TDPort extends ShelfItem {

	public static String className = "TDPORT";
	public static String classNameAlarm = "TDPORTALARM";

	public TDPort(Object id, String classname, String label) {
		super(id, classname, label);
	}

	public TDPort(String classname) {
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

	/**
	 * Comparison ignores case; any other type keeps the existing icon, and passing null throws
	 * NullPointerException.
	 */
	public void setAlarmIcon(String slotNameType) {
		if (slotNameType.equalsIgnoreCase("FX")) {
			setIcon(AbstractLegend.getClassIcon(MHPort.classNameAlarm));
		} else if (slotNameType.equalsIgnoreCase("GX")) {
			setIcon(AbstractLegend.getClassIcon(GHPort.classNameAlarm));
		} else if (slotNameType.equalsIgnoreCase("MX")) {
			setIcon(AbstractLegend.getClassIcon(MHPort.classNameAlarm));
		}
	}

	/**
	 * Mirrors the alarm overload with normal keys, so "FX" and "mx" both yield MHPort.className.
	 */
	public void setNormalIcon(String slotNameType) {
		if (slotNameType.equalsIgnoreCase("FX")) {
			setIcon(AbstractLegend.getClassIcon(MHPort.className));
		} else if (slotNameType.equalsIgnoreCase("GX")) {
			setIcon(AbstractLegend.getClassIcon(GHPort.className));
		} else if (slotNameType.equalsIgnoreCase("MX")) {
			setIcon(AbstractLegend.getClassIcon(MHPort.className));
		}
	}

}
