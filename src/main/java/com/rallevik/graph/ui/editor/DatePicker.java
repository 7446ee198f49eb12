/*
 * Configures an editable combo box whose editor is a DateTimeComboxEditor; the selected item
 * starts as a Date taken when the box is built.
 */
package com.rallevik.graph.ui.editor;

import java.util.Date;

import javax.swing.JComboBox;

/**
 * Editable combo box that edits a date and time through DateTimeComboxEditor; it starts at the
 * current time.
 */
public class DatePicker extends JComboBox
{
	public DatePicker()
	{
		setEditable(true);
		setEditor(new DateTimeComboxEditor());
		setSelectedItem(new Date());
	}
}
