/*
 * Table cell renderer that left-aligns its content; DoubleRenderer builds on it.
 */
package com.rallevik.graph.ui.render;

import javax.swing.table.DefaultTableCellRenderer;

public class NumberRenderer extends DefaultTableCellRenderer {

    public NumberRenderer() {
        super();
        setHorizontalAlignment(LEFT);
    }
}
