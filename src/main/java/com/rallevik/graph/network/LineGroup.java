package com.rallevik.graph.network;

/**
 * The class of Group, whose classname is "LINEGROUP".
 *
 */
public class LineGroup extends Group {


	public LineGroup() {
		super();
	}

	/**
	 * Propagate does nothing for a line group, so calling it has no side effects.
	 */
	public void Propagate() {
		//doing nothing
	}


	public String getClassName() {
		return "LINEGROUP";
	}
}
