/*
 * A single combo box paints every enumerated cell, taking the table's colours for selected and
 * unselected rows and showing the cell's value as its selected item.
 */
package com.rallevik.graph.ui.render;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows an enumerated cell (FtEnum) as a combo box. The table fills the items and selects the
 * value before the renderer is used.
 */
public class ComboRenderer extends JComboBox implements TableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        if (isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        } else {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }
        // A value not among the items is not added; a non-editable combo box then keeps its
        // previous selection.
        setSelectedItem(value);
        return this;
    }
}
