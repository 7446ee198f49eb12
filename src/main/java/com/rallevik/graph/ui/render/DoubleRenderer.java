/*
 * Formats numbers with the default-locale NumberFormat, which is created on first use and then
 * reused; null shows as empty text.
 */
package com.rallevik.graph.ui.render;

import java.text.NumberFormat;

public class DoubleRenderer extends NumberRenderer {

    NumberFormat formatter;

    public void setValue(Object value) {
        if (formatter == null) {
            formatter = NumberFormat.getInstance();
        }
        setText((value == null) ? "" : formatter.format(value));
    }
}
