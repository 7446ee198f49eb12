/*
 * Shelf item keyed SLOTMPORTFORNEW6000 with just one icon setter, which looks up className in
 * AbstractLegend and applies the result.
 */
package com.rallevik.graph.network;

public class SlotMPortFornew6000 extends ShelfItem {

	public static String className = "SLOTMPORTFORNEW6000";

	public SlotMPortFornew6000(Object id, String classname, String label) {
		super(id, classname, label);
	}

	public SlotMPortFornew6000(String classname) {
		super(classname);
	}

	public String getClassName() {
		return className;
	}

	public void setNormalIcon() {
		setIcon(AbstractLegend.getClassIcon(className));

	}

}
