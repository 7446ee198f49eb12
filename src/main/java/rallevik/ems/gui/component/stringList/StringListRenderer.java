/*
 * Renders each StringListItem in a list by its name. The selected entry gets an opaque lavender
 * background, and the others are transparent.
 */
package rallevik.ems.gui.component.stringList;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import rallevik.ems.gui.draw.optswing.OptLabel;

/**
 * 
 * StringListRenderer: <br>
 * 功能：显示StringListItem的名称
 */
public class StringListRenderer extends OptLabel implements ListCellRenderer
{
    /**
     * 取得列表Renderer
     * 
     * @param list
     *            JList
     * @param value
     *            Object
     * @param index
     *            int
     * @param isSelected
     *            boolean
     * @param cellHasFocus
     *            boolean
     */
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus)
    {
        // The value is cast without a check, so the list must hold only StringListItem. A null
        // value is drawn as empty text.
        if (value != null)
        {
            StringListItem array = (StringListItem) value;
            setText(array.getName());
        }
        else
        {
            setText("");
        }

        // The lavender background is not cleared after a selected cell is drawn. Setting opacity
        // to false keeps it from being painted on the unselected cells that follow.
        if (isSelected)
        {
            setOpaque(true);
            setBackground(new Color(204, 204, 255));
        }
        else
        {
            setOpaque(false);
        }
        return this;
    }
}
