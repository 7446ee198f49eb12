/*
 * Base for elements that report expansion, off by default.
 */
package com.rallevik.graph.network;

public abstract class Group extends DefaultNE {
	boolean expandable = false;

	public boolean isExpand() {
		return expandable;
	}

}
