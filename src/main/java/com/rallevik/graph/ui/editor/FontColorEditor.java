/*
 * Table cell editor for cells holding a Font or a Color, shown as a borderless button with the
 * font's text or the color as background. getTableCellEditorComponent stores the cell value.
 * editButtonPerformed then opens a centred FontColorChooser seeded with that font or color.
 * okButtonPerformed replaces value with the chooser's new font or color of the same kind, and both
 * ok and cancel dispose the dialog.
 */
package com.rallevik.graph.ui.editor;

import com.rallevik.graph.ui.render.FontRenderer;
import com.rallevik.graph.util.GraphUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class FontColorEditor extends MyAbstractCellEditor
{

    FontColorChooser fontcolorChooser;

    Component parent;

    public FontColorEditor(Component parentcomp)
    {
        super(new JButton());
        this.parent = parentcomp;
        ((JButton) comp).setBorderPainted(false);

    }

    @Override
    public void cancelButtonPerformed()
    {
        fontcolorChooser.dispose();
    }

    @Override
    public void editButtonPerformed()
    {

        // A new chooser is built for every edit, owned by the nearest Dialog ancestor of parent,
        // and this editor is passed for both callback parameters.
        fontcolorChooser = new FontColorChooser((Dialog) SwingUtilities.getAncestorOfClass(Dialog.class, parent), this,
                this);
        GraphUtil.CenterWindow(fontcolorChooser);
        if (value instanceof java.awt.Font)
        {
            fontcolorChooser.setFont((Font) (value));
        }
        else if (value instanceof Color)
        {
            fontcolorChooser.setColor((Color) (value));
        }
        else
        {
            // For values that are neither Font nor Color the dialog is not shown.
            return;
        }

        fontcolorChooser.setVisible(true);

    }

    @Override
    public void okButtonPerformed()
    {
        // The branch follows the kind of value being edited, so a Font cell never receives a
        // Color.
        if (value instanceof java.awt.Font)
        {
            value = fontcolorChooser.getNewFont();
        }
        else if (value instanceof Color)
        {
            value = fontcolorChooser.getNewColor();
        }
        fontcolorChooser.dispose();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        // Kept so editButtonPerformed and okButtonPerformed know which kind of chooser state to
        // use.
        this.value = value;
        if (value instanceof Color)
        {
            ((JButton) comp).setBackground((Color) (value));
        }
        else if (value instanceof Font)
        {
            ((JButton) comp).setText(FontRenderer.toString((Font) (value)));
        }
        return comp;
    }

}
