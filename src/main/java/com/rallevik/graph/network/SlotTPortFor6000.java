/*
 * Shelf item keyed SLOTTPORTFOR6000 whose single icon setter passes className to
 * AbstractLegend.getClassIcon and applies the result.
 */
package com.rallevik.graph.network;

public class SlotTPortFor6000 extends ShelfItem {

	public static String className = "SLOTTPORTFOR6000";

	public SlotTPortFor6000(Object id, String classname, String label) {
		super(id, classname, label);
	}

	public SlotTPortFor6000(String classname) {
		super(classname);
	}

	public String getClassName() {
		return className;
	}

	public void setNormalIcon() {
		setIcon(AbstractLegend.getClassIcon(className));

	}

}
