/*
 * Renders a table cell as a solid swatch of its Color value, with no text, by setting both
 * foreground and background to it.
 */
package com.rallevik.graph.ui.render;

import java.awt.Color;

import javax.swing.table.DefaultTableCellRenderer;

public class ColorRenderer extends DefaultTableCellRenderer {

    public void setValue(Object value) {
        Color color = (Color) value;

        setText("");
        setForeground(color);
        setBackground(color);
    }
}
