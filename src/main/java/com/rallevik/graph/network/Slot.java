/*
 * Shelf item keyed SLOT; getClassName returns that static key whatever classname the constructor
 * received, and it defines no icon methods.
 */
package com.rallevik.graph.network;

public class Slot extends ShelfItem {

	public static String className = "SLOT";

	public Slot(Object id, String classname, String label) {
		super(id, classname, label);
	}

	public Slot(String classname) {
		super(classname);
	}

	public String getClassName() {
		return className;
	}

}
