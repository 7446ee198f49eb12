/*
 * Text-field table cell editor that starts editing only on a double click.
 */
package com.rallevik.graph.ui.editor;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public class StringEditor extends DefaultCellEditor
{
	public StringEditor()
	{
		super(new JTextField());
		setClickCountToStart(2);
	}
}
