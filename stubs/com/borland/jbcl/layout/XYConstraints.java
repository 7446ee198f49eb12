/*
 * Stand-in for the XYConstraints class of the outside layout library com.borland.jbcl.layout
 * (no registry serves it), written from the project's callers: a component's position and
 * size for XYLayout; a width or height of -1 (or less) means the preferred one.
 */
package com.borland.jbcl.layout;

public class XYConstraints {

	int x;

	int y;

	int width;

	int height;

	public XYConstraints(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
