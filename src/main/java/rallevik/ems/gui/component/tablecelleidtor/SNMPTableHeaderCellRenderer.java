/*
 * Draws table header cells as a flat button showing the column name, sized to the column's current
 * width and a fixed height, with a light background. The icon setters change state on this
 * instance. Each render call resets text, size, font and colors but leaves the icon as it was.
 */
package rallevik.ems.gui.component.tablecelleidtor;

import com.rallevik.swing.alarmtable.resource.ResourceManger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * 
 * SNMPTableHeaderCellRenderer:表格Renderer。
 * <p>
 * 功能： 表格Renderer。
 * </p>
 */

public class SNMPTableHeaderCellRenderer extends JButton implements
        TableCellRenderer
{
    /**
     * Header height in pixels. It stays 20 unless the second constructor sets it.
     */
    int tableHeaderHeight = 20;

    Font font = new Font("Dialog", Font.PLAIN, 12);

    /**
     * Both icons are loaded through ResourceManger once per instance, when it is constructed.
     */
    ImageIcon ascImageIcon = ResourceManger.getImageIcon("ascend.gif");

    ImageIcon desImageIcon = ResourceManger.getImageIcon("descend.gif");

    /**
     * A static zero margin shared by all instances, so the text sits at the button's edge.
     */
    private static Insets insets = new Insets(0, 0, 0, 0);

    /**
     * 构造函数。
     */
    public SNMPTableHeaderCellRenderer()
    {
        super();
    }

    public SNMPTableHeaderCellRenderer(int tableHeaderHeight)
    {
        super();
        this.tableHeaderHeight = tableHeaderHeight;
    }

    public void setAscendIcon()
    {
        // The icon stays until removeIcon or the other setter runs, so it appears on every header
        // cell this instance renders.
        this.setIcon(this.ascImageIcon);
    }

    public void setDescendIcon()
    {
        this.setIcon(this.desImageIcon);
    }

    public void removeIcon()
    {
        this.setIcon(null);
    }

    /**
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
     *      java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        // column is a view index. value is ignored, and the text comes from table.getColumnName
        // for that index.
        TableColumn tc = table.getColumnModel().getColumn(column);

        // The width is read on every call, so a resized column resizes its header cell: a
        // 120-pixel column gives a preferred size of 120 by 20 at the default height.
        int width = tc.getWidth();
        // 动态调整
        this.setPreferredSize(new Dimension(width, tableHeaderHeight));
        this.setText(table.getColumnName(column));
        this.setFont(this.font);
        this.setMargin(insets);
        // With the border off and the margin at zero, the button draws as a flat label.
        this.setBorderPainted(false);
        this.setHorizontalAlignment(SwingConstants.LEFT);
        this.setBackground(new Color(243, 242, 250));
        this.setForeground(new Color(0, 0, 0));
        return this;
    }

}
