/*
 * Table cell editor that edits through a DatePicker, started by a double click.
 */
package com.rallevik.graph.ui.editor;

import javax.swing.DefaultCellEditor;

public class DateTimeEditor extends DefaultCellEditor
{
	public DateTimeEditor()
	{
		super(new DatePicker());
		setClickCountToStart(2);
	}
}
