/*
 * Port item keyed TLPORT2 whose no-argument setters use its own keys, while the String overloads
 * choose by slot type: FX to MVPort, GX to GVPort, SE to SlotSPortFornew6000.
 */
package com.rallevik.graph.network;

public class TLPort2 extends ShelfItem {

	public static String className = "TLPORT2";
	public static String classNameAlarm = "TLPORT2ALARM";

	public TLPort2(Object id, String classname, String label) {
		super(id, classname, label);
	}

	public TLPort2(String classname) {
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
	 * Case is ignored; unmatched types leave the icon untouched, and a null type throws
	 * NullPointerException.
	 */
	public void setAlarmIcon(String slotNameType) {
		if (slotNameType.equalsIgnoreCase("FX")) {
			setIcon(AbstractLegend.getClassIcon(MVPort.classNameAlarm));
		} else if (slotNameType.equalsIgnoreCase("GX")) {
			setIcon(AbstractLegend.getClassIcon(GVPort.classNameAlarm));
		} else if (slotNameType.equalsIgnoreCase("SE")) {
			// Uses the normal SlotSPortFornew6000 key, so SE looks identical in alarm and normal
			// states.
			setIcon(AbstractLegend.getClassIcon(SlotSPortFornew6000.className));
		}
	}

	/**
	 * Mirrors the alarm overload with normal keys; for example "fx" yields MVPort.className.
	 */
	public void setNormalIcon(String slotNameType) {
		if (slotNameType.equalsIgnoreCase("FX")) {
			setIcon(AbstractLegend.getClassIcon(MVPort.className));
		} else if (slotNameType.equalsIgnoreCase("GX")) {
			setIcon(AbstractLegend.getClassIcon(GVPort.className));
		} else if (slotNameType.equalsIgnoreCase("SE")) {
			setIcon(AbstractLegend.getClassIcon(SlotSPortFornew6000.className));
		}

	}

}
