/*
 * A PolyGroup that always reports expanded and returns its own class name.
 */
package com.rallevik.graph.network;

public class ExpandableGroup extends PolyGroup{
	public static String className="EXPANDABLEGROUP";

	public void Propagate() {
	}
	public boolean isExpand() {
		return true;
	}
	public String getClassName() {
		return className;
	}
}
