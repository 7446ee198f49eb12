/*
 * Check-box table cell editor that starts editing only on a double click.
 */
package com.rallevik.graph.ui.editor;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;

public class BooleanEditor extends DefaultCellEditor
{
	public BooleanEditor()
	{
		super(new JCheckBox());
		setClickCountToStart(2);
	}
}
