package com.rallevik.draw.optswing;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * Thin subclass that behaves exactly like JScrollPane.
 */
public class OptScrollPane extends JScrollPane {

	public OptScrollPane() {
		super();

	}

	public OptScrollPane(Component c) {
		super(c);
	}
}
