/*
 * Renders Boolean table cells as a centered check box whose background follows row selection. Any
 * other value falls back to the renderer's own label.
 */
package rallevik.ems.gui.component.tablecelleidtor;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 
 * CheckRenderer: <br>
 * 功能：CheckBox渲染
 */
public class CheckRenderer extends DefaultTableCellRenderer
{
    /**
     * One check box is reused for every cell, and getButton returns that same instance.
     */
    private JCheckBox button;

    public CheckRenderer()
    {
        button = new JCheckBox();
    }

    /**
     * 取得表格单元格Renderer
     * 
     * @param table
     *            JTable
     * @param value
     *            Object
     * @param isSelected
     *            boolean
     * @param hasFocus
     *            boolean
     * @param row
     *            int
     * @param col
     *            int
     * @return Component
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int col)
    {
        button.setHorizontalAlignment(SwingConstants.CENTER);
        // Selection is read from the table rather than from isSelected, so every cell in a
        // selected row gets the selection background.
        if (table.isRowSelected(row))
        {
            button.setBackground(table.getSelectionBackground());
        }
        else
        {
            button.setBackground(table.getBackground());
        }
        // Only Boolean.TRUE ticks the box. Null and non-Boolean values return this label, and
        // because super is not called here, this method never sets its text.
        if (value instanceof Boolean)
        {
            button.setSelected(value.equals(Boolean.TRUE));
            return button;
        }
        else
        {
            return this;
        }
    }

    /**
     * 取得Check按钮
     * 
     * @return JCheckBox
     */
    public JCheckBox getButton()
    {
        return button;
    }
}
