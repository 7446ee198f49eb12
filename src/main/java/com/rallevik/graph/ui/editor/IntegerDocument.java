/*
 * Plain document that silently drops any insertion that does not parse as an int. When nLength is
 * not -1, inserts at offset nLength or beyond are dropped. For example, with nLength 4 only
 * offsets 0–3 accept input.
 */
package com.rallevik.graph.ui.editor;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class IntegerDocument extends PlainDocument
{
	int nLength = 0;
	public IntegerDocument(int nLen)
	{
		super();
		nLength =  nLen;
	}
	@Override
	public void insertString(int offs, String str, AttributeSet a)
			throws BadLocationException
	{
		if (nLength != -1)
		{
			if (offs > nLength - 1)
				return;
		}
		try
		{
			Integer.parseInt(str);
		} catch (Exception e)
		{
			return;
		}
		super.insertString(offs, str, a);
	}


}
