/*
 * Table cell editor backed by an empty combo box; any triggering event, even a single click,
 * starts editing.
 */
package com.rallevik.graph.ui.editor;

import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

public class ComboEditor extends DefaultCellEditor
{
	public ComboEditor()
	{
		super(new JComboBox());
	}

	@Override
	public boolean isCellEditable(EventObject eventobject)
	{
		return true;
	}
}
