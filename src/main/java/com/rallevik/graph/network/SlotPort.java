/*
 * Shelf item keyed SLOTPORT whose one icon setter looks up className through
 * AbstractLegend.getClassIcon; it has no alarm key.
 */
package com.rallevik.graph.network;

public class SlotPort extends ShelfItem {

	public static String className = "SLOTPORT";

	public SlotPort(Object id, String classname, String label) {
		super(id, classname, label);
	}

	public SlotPort(String classname) {
		super(classname);
	}

	public String getClassName() {
		return className;
	}

	public void setNormalIcon() {
		setIcon(AbstractLegend.getClassIcon(className));

	}

}
