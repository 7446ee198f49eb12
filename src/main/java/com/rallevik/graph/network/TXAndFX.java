/*
 * Shelf item keyed TXANDFX that switches between its normal and alarm legend icons, each fetched
 * through AbstractLegend.getClassIcon.
 */
package com.rallevik.graph.network;

public class TXAndFX extends ShelfItem {

	public static String className = "TXANDFX";
	public static String classNameAlarm = "TXANDFXALARM";

	public TXAndFX(Object id, String classname, String label) {
		super(id, classname, label);
	}

	public TXAndFX(String classname) {
		super(classname);
	}

	/**
	 * Returns the static key, not the constructor's classname.
	 */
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
