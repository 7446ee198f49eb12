/*
 * Stand-in for the XYLayout class of the outside layout library com.borland.jbcl.layout (no
 * registry serves it), written from the project's callers: an absolute layout that places each
 * component at its XYConstraints; the container's preferred size is the width and height set,
 * or else what the components cover.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {

	private final Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();

	private int width;

	private int height;

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void addLayoutComponent(Component comp, Object c) {
		constraints.put(comp, c instanceof XYConstraints ? (XYConstraints) c : new XYConstraints(0, 0, -1, -1));
	}

	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, null);
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	private XYConstraints get(Component comp) {
		XYConstraints c = constraints.get(comp);
		return c != null ? c : new XYConstraints(0, 0, -1, -1);
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		for (Component comp : parent.getComponents()) {
			if (!comp.isVisible()) {
				continue;
			}
			XYConstraints c = get(comp);
			Dimension pref = comp.getPreferredSize();
			comp.setBounds(in.left + c.x, in.top + c.y, c.width < 0 ? pref.width : c.width, c.height < 0 ? pref.height : c.height);
		}
	}

	private Dimension size(Container parent, boolean preferred) {
		Insets in = parent.getInsets();
		int w = 0;
		int h = 0;
		for (Component comp : parent.getComponents()) {
			if (!comp.isVisible()) {
				continue;
			}
			XYConstraints c = get(comp);
			Dimension d = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
			w = Math.max(w, c.x + (c.width < 0 ? d.width : c.width));
			h = Math.max(h, c.y + (c.height < 0 ? d.height : c.height));
		}
		if (width > 0) {
			w = width;
		}
		if (height > 0) {
			h = height;
		}
		return new Dimension(in.left + w + in.right, in.top + h + in.bottom);
	}

	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}
}
