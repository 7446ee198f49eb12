/*
 * A plain text document whose insert and remove pass straight to PlainDocument, giving subclasses
 * a common base.
 */
package com.rallevik.draw.optswing;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class OptDocument extends PlainDocument {
	public void insertString(int offs, String subStr, AttributeSet a)
			throws BadLocationException {
		super.insertString(offs, subStr, a);
	}
	public void remove(int offs, int len) throws BadLocationException {
		super.remove(offs, len);
	}
}
