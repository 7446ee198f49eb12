/*
 * Subclasses supply the dialog: editButtonPerformed opens it, and the dialog's result comes back
 * through actionPerformed with the OK or CANCEL command. actionPerformed runs the subclass's ok or
 * cancel hook before notifying the table, so okButtonPerformed can update value before the table
 * reads it through getCellEditorValue.
 */
package com.rallevik.graph.ui.editor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Table cell editor shown as a button: a click on it calls editButtonPerformed, which opens the
 * subclass's dialog. The dialog reports back through actionPerformed with the command "OK" or
 * "Cancel", which end the edit the matching way.
 */
public abstract class MyAbstractCellEditor extends AbstractCellEditor implements TableCellEditor,
        ActionListener
{
    public static final String OK = "OK";

    public static final String CANCEL = "Cancel";

    protected JComponent comp;

    protected Object value;

    public MyAbstractCellEditor(AbstractButton button)
    {
        comp = button;
        // The button's own click only opens the dialog; it is a separate listener from this
        // editor's actionPerformed, which handles only the dialog's answer.
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                editButtonPerformed();
            }
        });
    }

    public abstract void okButtonPerformed();

    public abstract void cancelButtonPerformed();

    public abstract void editButtonPerformed();

    public void actionPerformed(ActionEvent e)
    {
        // Commands are compared without regard to case, so "ok" or "CANCEL" end the edit too; any
        // other command is ignored and the edit stays open.
        if (OK.equalsIgnoreCase(e.getActionCommand()))
        {
            okButtonPerformed();
            fireEditingStopped();
        }
        else if (CANCEL.equalsIgnoreCase(e.getActionCommand()))
        {
            cancelButtonPerformed();
            fireEditingCanceled();
        }
    }

    public Object getCellEditorValue()
    {
        return value;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        // Keeps the cell's current value, which getCellEditorValue returns unless a subclass
        // replaces it; the same button is returned for every cell.
        this.value = value;
        return comp;
    }
}
