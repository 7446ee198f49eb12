/*
 * Shows a centered icon in a table cell; any value that is not an Icon clears the icon, and the
 * text is not changed.
 */
package com.rallevik.graph.ui.render;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;

public class IconRenderer extends DefaultTableCellRenderer {

    public IconRenderer() {
        super();
        setHorizontalAlignment(CENTER);
    }

    @Override
    public void setValue(Object value) {
        setIcon((value instanceof Icon) ? (Icon) value : null);
    }
}
