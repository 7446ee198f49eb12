/*
 * Poly group keyed SUBNET that reports its static class name.
 */
package com.rallevik.graph.network;

public class SubNet extends PolyGroup {

	public static String className = "SUBNET";

	public String getClassName() {
		return className;
	}

	public void Propagate() {
	}
}
