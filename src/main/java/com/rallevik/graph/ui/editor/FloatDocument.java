/*
 * Plain document that filters insertions for a numeric field. A lone "." is accepted only while
 * the text has no dot yet. Any other single character must parse as an integer, so a minus sign
 * typed on its own is refused. Longer strings, such as pasted text, must parse as Float, Double or
 * Integer according to type. Rejected input beeps and leaves the text unchanged.
 */
package com.rallevik.graph.ui.editor;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FloatDocument extends PlainDocument
{
	Class	type;

	public FloatDocument(Class type)
	{
		this.type = type;
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
	{
		if (!str.equals("."))
		{
			try
			{
				if (str.length() > 1)
				{
					if (type.equals(Float.class))
					{
						Float.parseFloat(str);
					}
					else if (type.equals(Double.class))
					{
						Double.parseDouble(str);
					}
					else
					{
						Integer.parseInt(str);
					}
				}
				else
				{
					Integer.parseInt(str);
				}
			}
			catch (Exception e)
			{
				alarm();
				return;
			}
		}

		else
		{
			String txt = getText(0, getLength());
			if (txt.indexOf(".") >= 0)
			{
				alarm();
				return;
			}
		}
		super.insertString(offs, str, a);
	}

	protected void alarm()
	{
		Toolkit.getDefaultToolkit().beep();
	}

}
