/*
 * Port item whose icon comes from its own TUPORT keys or, through the String overloads, from a
 * slot-type mapping: FX and MX to MHPort, GX and GE to GHPort, and FE back to TUPort's own keys.
 * The no-argument setters always use the TUPORT pair.
 */
package com.rallevik.graph.network;

public class TUPort extends ShelfItem {

	public static String className = "TUPORT";
	public static String classNameAlarm = "TUPORTALARM";

	public TUPort(Object id, String classname, String label) {
		super(id, classname, label);
	}

	public TUPort(String classname) {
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
	 * Matching ignores case and stops at the first hit; an unmatched type leaves the icon
	 * unchanged, and null throws NullPointerException.
	 */
	public void setAlarmIcon(String slotNameType) {
		if (slotNameType.equalsIgnoreCase("FX")) {
			setIcon(AbstractLegend.getClassIcon(MHPort.classNameAlarm));
		} else if (slotNameType.equalsIgnoreCase("GX")
				|| slotNameType.equalsIgnoreCase("GE")) {
			setIcon(AbstractLegend.getClassIcon(GHPort.classNameAlarm));
		} else if (slotNameType.equalsIgnoreCase("MX")) {
			setIcon(AbstractLegend.getClassIcon(MHPort.classNameAlarm));
		} else if (slotNameType.equalsIgnoreCase("FE")) {
			// FE resolves to this class's own alarm key, the same icon setAlarmIcon() sets.
			setIcon(AbstractLegend.getClassIcon(TUPort.classNameAlarm));
		}
	}

	/**
	 * Mirrors the alarm overload with normal keys; for example "ge" selects GHPort.className and
	 * "fe" selects TUPort.className.
	 */
	public void setNormalIcon(String slotNameType) {
		if (slotNameType.equalsIgnoreCase("FX")) {
			setIcon(AbstractLegend.getClassIcon(MHPort.className));
		} else if (slotNameType.equalsIgnoreCase("GX")
				|| slotNameType.equalsIgnoreCase("GE")) {
			setIcon(AbstractLegend.getClassIcon(GHPort.className));
		} else if (slotNameType.equalsIgnoreCase("MX")) {
			setIcon(AbstractLegend.getClassIcon(MHPort.className));
		} else if (slotNameType.equalsIgnoreCase("FE")) {
			setIcon(AbstractLegend.getClassIcon(TUPort.className));
		}

	}

}
