/*
 * Draws table header cells as a flat button showing the column name, sized to the column width and
 * a fixed height. Its dark background and light text use the same RGB values as the unselected
 * body cells in LogTableRenderer and AlarmTableRenderer. The icon setters change state on this one
 * instance, and each render call resets everything but the icon.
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
 * SortedTableHeaderCellRenderer:表格Renderer。
 * <p>
 * 功能： 表格Renderer。
 * </p>
 */

public class SortedTableHeaderCellRenderer extends JButton implements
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
    public SortedTableHeaderCellRenderer()
    {
        super();
    }

    public SortedTableHeaderCellRenderer(int tableHeaderHeight)
    {
        super();
        this.tableHeaderHeight = tableHeaderHeight;
    }

    public void setAscendIcon()
    {
        // The icon stays until removeIcon or the other setter runs, so every header cell this
        // instance renders shows it.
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

        // The width is read on every call, so a 90-pixel column gets a preferred size of 90 by 20
        // at the default height.
        int width = tc.getWidth();
        // 动态调整
        this.setPreferredSize(new Dimension(width, tableHeaderHeight));
        this.setText(table.getColumnName(column));
        this.setFont(this.font);
        this.setMargin(insets);
        // With the border off and zero margin, the button looks like a flat label.
        this.setBorderPainted(false);
        this.setHorizontalAlignment(SwingConstants.LEFT);
        this.setBackground(new Color(60, 70, 84));
        this.setForeground(new Color(219, 219, 220));
        return this;
    }

}
