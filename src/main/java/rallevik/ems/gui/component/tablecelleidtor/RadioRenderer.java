package rallevik.ems.gui.component.tablecelleidtor;

import java.awt.Component;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 
 * RadioRenderer:表格Renderer。
 * <p>
 * 功能：表格Renderer。
 * </p>
 */
public class RadioRenderer extends DefaultTableCellRenderer
{
    /**
     * Radio按钮
     */
    private JRadioButton button;

    /**
     * 构造函数
     */
    public RadioRenderer()
    {
        // One radio button is shared by every cell, so each call resets its alignment, background
        // and selection.
        button = new JRadioButton();
    }

    /**
     * 取得表格RendererComponent。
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
        // The background follows the selection state of the whole row rather than the isSelected
        // argument. The button then blends with the rest of the row.
        if (table.isRowSelected(row))
        {
            button.setBackground(table.getSelectionBackground());
        }
        else
        {
            button.setBackground(table.getBackground());
        }
        // Only Boolean values render as the radio button. Other values return this renderer, which
        // this call does not update.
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
     * 取得Radio按钮
     * 
     * @return JRadioButton
     */
    public JRadioButton getButton()
    {
        return button;
    }

}
