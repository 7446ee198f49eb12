/*
 * Base for table cell renderers whose subclasses choose one background color per row through
 * getTableRowColor.
 */
package rallevik.ems.gui.component.tablecelleidtor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 
 * AbstractColorRenderer:表格Renderer。
 * <p>
 * 功能： 表格Renderer。
 * </p>
 */

public abstract class AbstractColorRenderer extends DefaultTableCellRenderer
{

    public abstract Color getTableRowColor(JTable table, int row);

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int col)
    {
        // The order matters. DefaultTableCellRenderer keeps this color as its unselected
        // background, so the super call paints it on unselected cells, while selected cells get
        // the table's selection color.
        setBackground(getTableRowColor(table, row));
        return super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, col);
    }

}
