/*
 * Table cell editor that edits Integer, Float or Double cells in a text field whose document
 * filters keystrokes by type. getTableCellEditorComponent loads the cell's text and remembers it,
 * and the field stays read-only until a double click. stopCellEditing parses the text for the
 * type. If parsing fails, it asks the user to keep editing or restore the remembered text.
 * getCellEditorValue then converts the text to the cell type.
 */
package com.rallevik.graph.ui.editor;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

public class NumberEditor extends AbstractCellEditor
		implements TableCellEditor, MouseListener
{

	private Object max, min;

	JTextField formatter = new JTextField();
	Class type;
	/**
	 * Cell text at the start of the edit; valid() restores it when the user chooses to revert.
	 */
	String text = "";

	public NumberEditor(Class type)
	{
		this(null, null, type);
	}

	public NumberEditor(Object min, Object max, Class type)
	{
		this.type = type;
		// Other types keep the default document, so any text is accepted and getCellEditorValue
		// returns it as a String.
		if (type.equals(Integer.class))
		{
			formatter.setDocument(new IntegerDocument(-1));
		}
		else if (type.equals(Float.class) || type.equals(Double.class))
		{
			formatter.setDocument(new FloatDocument(type));
		}

		formatter.setEditable(false);
		// Removing before adding keeps this listener registered only once.
		formatter.removeMouseListener(this);
		formatter.addMouseListener(this);
	}

	public boolean stopCellEditing()
	{
		String str = formatter.getText();

		float fl;
		double db;
		boolean retv = false;
		try
		{
			// Infinite results count as invalid: pasted "1e40" parses to Float infinity and is
			// rejected, while the same text is a valid Double.
			if (type.equals(Float.class))
			{
				fl = Float.parseFloat(str);
				if (Float.isInfinite(fl))
					retv = false;
				else
					retv = true;
			}
			else if (type.equals(Double.class))
			{
				db = Double.parseDouble(str);
				if (Double.isInfinite(db))
					retv = false;
				else
					retv = true;
			}
			else if (type.equals(Integer.class))
			{
				Integer.parseInt(str);
				retv = true;
			}
			else
			{
				// Types without a parser always pass.
				retv = true;
			}

		} catch (Exception err)
		{
			retv = false;
		}

		if (retv)
		{
			return super.stopCellEditing();
		}
		else
		{
			// On failure the dialog decides: reverting stops editing with the original text,
			// otherwise editing continues.
			if (valid())
			{
				return super.stopCellEditing();
			}
			else
			{
				return false;
			}
		}

	}

	protected boolean valid()
	{
		Toolkit.getDefaultToolkit().beep();
		formatter.selectAll();
		Object[] options =
		{ "继续编辑", "还原" };
		int answer = JOptionPane.showOptionDialog(
				SwingUtilities.getWindowAncestor(formatter), // the parent
																// that the
																// dialog
																// blocks
				"输入值无效", // the dialog message
				"系统提示", // the title of the dialog window
				JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,
				// default icon
				options, // the titles of buttons
				options[1]); // default button title
		// Index 1 is the second option, the revert button; index 0 or closing the dialog (-1)
		// keeps editing.
		if (answer == 1)
		{
			// restore the original value
			formatter.setText(text);
			return true;
		}
		return false;
	}

	/*
	 * @see TableCellEditor.getCellEditorValue
	 */
	public Object getCellEditorValue()
	{
		// Uses the same parsers as stopCellEditing, so text it accepted converts to the cell type.
		if (type.equals(Float.class))
			return Float.valueOf(formatter.getText());
		else if (type.equals(Double.class))
			return Double.valueOf(formatter.getText());
		else if (type.equals(Integer.class))
			return Integer.valueOf(formatter.getText());
		else
			return formatter.getText();
	}

	/*
	 * @see TableCellEditor#getTableCellEditorComponent
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column)
	{
		// Needs a non-null cell value; the string is kept as the revert target.
		text = value.toString();
		formatter.setText(value.toString());
		return formatter;
	}

	/*
	 * MouseListener
	 */
	public void mouseClicked(MouseEvent mouseEvent)
	{
		// Only a double click enables typing and focuses the field; single clicks leave it
		// read-only.
		if (mouseEvent.getClickCount() == 2)
		{
			formatter.transferFocus();
			formatter.setEditable(true);
			formatter.requestFocus();
		}
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}
}
