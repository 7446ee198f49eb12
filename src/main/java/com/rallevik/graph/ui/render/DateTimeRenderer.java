/*
 * Shows a date-like cell value as year-month-day hour:minute:second text, using one formatter
 * shared by all instances; a null value shows as empty text.
 */
package com.rallevik.graph.ui.render;

import java.text.SimpleDateFormat;

import javax.swing.table.DefaultTableCellRenderer;

public class DateTimeRenderer extends DefaultTableCellRenderer {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public void setValue(Object value) {

        setText((value == null) ? "" : dateFormat.format(value));
    }
}
