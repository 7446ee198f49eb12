/*
 * Turns a Font into "family,style,size" text for table cells and draws that text in the font
 * itself; toString is public and static and needs no renderer.
 */
package com.rallevik.graph.ui.render;

import java.awt.Font;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a Font cell as its text, e.g. "Dialog,Bold,12", drawn in that font.
 */
public class FontRenderer extends DefaultTableCellRenderer {

    public static String toString(Font font) {
        if (font == null)
            return "";
        String style;
        // Bold and italic together are tested first, so e.g. a bold italic 14-point Serif reads
        // "Serif,Bold Italic,14" rather than "Bold".
        if (font.isBold() && font.isItalic())
            style = "Bold Italic";
        else if (font.isBold())
            style = "Bold";
        else if (font.isItalic())
            style = "Italic";
        else
            style = "Plain";
        return font.getFamily() + "," + style + "," + font.getSize();
    }

    public void setValue(Object value) {
        if (value instanceof Font) {
            setFont((Font) value);
            setText(toString((Font) value));
        } else {
            // Null shows as empty text; other values show their own toString.
            setText(value == null ? "" : value.toString());
        }
    }
}
