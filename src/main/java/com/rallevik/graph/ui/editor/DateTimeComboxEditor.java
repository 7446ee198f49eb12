/*
 * Combo-box editor that shows and edits a date-time in a JSpinner instead of a text field. setItem
 * pushes a Date into the spinner and writes it into the spinner's text field as yyyy-MM-dd
 * HH:mm:ss. getItem reads that text back and parses it with the same pattern, so the display and
 * parse formats must stay identical. The text field is read-only, so its text is set through
 * setItem rather than by typing.
 */
package com.rallevik.graph.ui.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public class DateTimeComboxEditor extends BasicComboBoxEditor implements MouseListener
{
	/**
	 * Shared by setItem, getItem and mouseExited, and must match the pattern given to
	 * DateTimeEditor or the shown text will not parse.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	JSpinner spinner = new JSpinner(new SpinnerDateModel());
	DateTimeEditor dateEdit = null;

	public DateTimeComboxEditor()
	{
		// The custom editor is installed with setEditor so the spinner displays its value through
		// the yyyy-MM-dd HH:mm:ss pattern.
		dateEdit = new DateTimeEditor(spinner);
		dateEdit.setBorder(null);
		spinner.setBorder(null);
		spinner.setEditor(dateEdit);
		dateEdit.getTextField().setEditable( false );
		dateEdit.getTextField().setBackground( Color.white );
	}

	/*
	 * 内部类日期编辑器
	 */
	class DateTimeEditor extends JSpinner.DateEditor
	{
		public DateTimeEditor(JSpinner spinner)
		{
			super(spinner, "yyyy-MM-dd HH:mm:ss");
		}
	}

	@Override
	public Component getEditorComponent()
	{
		return spinner;
	}

	@Override
	public void setItem(Object anObject)
	{
		// Null or non-Date items are ignored, leaving the previous date on display.
		if ((anObject == null) || !(anObject instanceof Date))
		{
			return;
		}

		Date d = (Date) anObject;
		spinner.setValue(d);
		dateEdit.getTextField().setText(dateFormat.format(d));
		dateEdit.getTextField().selectAll();
	}

	@Override
	public Object getItem()
	{
		Date date = null;
		String s = dateEdit.getTextField().getText();
		// Blank text falls back to a fixed timestamp; unparseable text yields null after the stack
		// trace is printed.
		if (s.equals(""))
		{
			s = "2005-04-13 00:00:00";
		}
		try
		{
			date = dateFormat.parse(s);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return date;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		Date date = null;
		String s = dateEdit.getTextField().getText();
		if (s.equals(""))
		{
			s = "2005-04-13 00:00:00";
		}
		try
		{
			date = dateFormat.parse(s);
		}
		catch (Exception err)
		{
			// Unlike getItem, unparseable text is replaced here by the current time.
			date = new Date();
			setItem(date);
		}
	}

}
