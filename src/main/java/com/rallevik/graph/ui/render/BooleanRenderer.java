/*
 * One check box paints every Boolean cell; each call recolours it for the row's selection state
 * and sets its check mark from the value.
 */
package com.rallevik.graph.ui.render;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a Boolean cell as a centred check box; any other value shows unchecked.
 */
public class BooleanRenderer extends JCheckBox implements TableCellRenderer {

    public BooleanRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // Colours are set on every call because the same component paints all cells, so a selected
        // row's colours would otherwise carry over to the next cell.
        if (isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        } else {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }
        // Boolean.TRUE.equals treats null and non-Boolean values as unchecked without a cast.
        setSelected(Boolean.TRUE.equals(value));
        return this;
    }
}
