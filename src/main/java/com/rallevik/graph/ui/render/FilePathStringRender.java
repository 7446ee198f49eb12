/*
 * Shows the value's toString text, with the table's selection colors when the cell is selected or
 * focused and its normal colors otherwise. The superclass method is not called, and the renderer
 * returns itself.
 */
package com.rallevik.graph.ui.render;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class FilePathStringRender extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean focus, int row, int column) {

        if (isSelected || focus) {
            setForeground(table.getSelectionForeground());
            super.setBackground(table.getSelectionBackground());
        } else {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }
        setText(value.toString());
        return this;
    }
}
