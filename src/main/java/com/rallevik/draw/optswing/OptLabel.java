/*
 * A Swing label implementing OptLabelCompInf; it reports no title or unit label, so both getters
 * return null.
 */
package com.rallevik.draw.optswing;

import javax.swing.JLabel;

public class OptLabel extends JLabel implements OptLabelCompInf{
	public OptLabel() {}
	
	public OptLabel(String text) {
		super(text);
	}

	public OptLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
	}
	
	public void setToolTipText(String strTipText) {
		super.setToolTipText(strTipText);
	}

	public OptLabel getOptLabel() {
		return null;
	}

	public OptLabel getOptUnit() {
		return null;
	}
}
