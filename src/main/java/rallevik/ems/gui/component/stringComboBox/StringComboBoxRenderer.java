/*
 * Shows each StringComboBoxItem in a combo box list by its name, and highlights the selected entry
 * with a lavender background.
 */
package rallevik.ems.gui.component.stringComboBox;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * 
 * StringComboBoxRenderer: <br>
 * 功能：显示StringComboBoxItem的名称
 */
public class StringComboBoxRenderer extends BasicComboBoxRenderer
{
    /**
     * 取得组合框Renderer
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
        // The value is cast without a type check, so the box must hold only StringComboBoxItem. A
        // null value shows empty text.
        if (value != null)
        {
            StringComboBoxItem array = (StringComboBoxItem) value;
            setText(array.getName());
        }
        else
        {
            setText("");
        }

        // The base method is never called. The lavender background stays set after a selected cell
        // is drawn, but turning opacity off stops it from being painted on unselected cells.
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
