/*
 * Port item keyed TRPORT2 whose String overloads choose MVPort keys for FX and GVPort keys for GX,
 * while the no-argument setters use its own keys.
 */
package com.rallevik.graph.network;

public class TRPort2 extends ShelfItem {

	public static String className = "TRPORT2";
	public static String classNameAlarm = "TRPORT2ALARM";

	public TRPort2(Object id, String classname, String label) {
		super(id, classname, label);
	}

	public TRPort2(String classname) {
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
	 * Case-insensitive; an unmatched type does nothing, and a null type throws
	 * NullPointerException.
	 */
	public void setAlarmIcon(String slotNameType) {
		if (slotNameType.equalsIgnoreCase("FX")) {
			setIcon(AbstractLegend.getClassIcon(MVPort.classNameAlarm));
		} else if (slotNameType.equalsIgnoreCase("GX")) {
			setIcon(AbstractLegend.getClassIcon(GVPort.classNameAlarm));
		}
	}

	/**
	 * Normal-key counterpart of the alarm overload, so "FX" yields MVPort.className.
	 */
	public void setNormalIcon(String slotNameType) {
		if (slotNameType.equalsIgnoreCase("FX")) {
			setIcon(AbstractLegend.getClassIcon(MVPort.className));
		} else if (slotNameType.equalsIgnoreCase("GX")) {
			setIcon(AbstractLegend.getClassIcon(GVPort.className));
		}

	}

}
