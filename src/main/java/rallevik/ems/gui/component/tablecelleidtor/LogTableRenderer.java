/*
 * Paints log table cells with fixed colors: light text on a dark background when unselected, and
 * an orange-red background when selected. Date values are shown as formatted timestamps.
 */
package rallevik.ems.gui.component.tablecelleidtor;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 
 * LogTableRenderer:表格Renderer。
 * <p>
 * 功能： 表格Renderer。
 * </p>
 */

public class LogTableRenderer extends DefaultTableCellRenderer
{
    int nColumn = -1;

    public static Color[] ALARM_CLASS_Colors = { Color.WHITE, Color.RED,
            Color.ORANGE, Color.YELLOW, Color.BLUE };

    String strSum = "";

    public LogTableRenderer(int nColumn)
    {
        this.nColumn = nColumn;
    }

    public LogTableRenderer()
    {
    }

    public Component getTableCellRendererComponent(JTable table, Object obj,
            boolean selected, boolean focus, int row, int column)
    {
        Component returnRenderer = super.getTableCellRendererComponent(table,
                obj, selected, focus, row, column);
        // These colors are applied after super runs, so they override the ones it chose. The empty
        // border also removes the focus border from unselected cells.
        if (!selected)
        {
            setForeground(new Color(219, 219, 220));
            setBackground(new Color(60, 70, 84));
            setBorder(new EmptyBorder(0, 0, 0, 0));
        }
        else
        {
            // Selected cells keep super's selection foreground and focus border. Only the
            // background changes.
            setBackground(new Color(199, 78, 45));
        }

        // The Date text replaces super's toString text, using year-month-day and 24-hour time.
        if (obj instanceof Date)
        {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            String dateString = formatter.format(obj);
            ((DefaultTableCellRenderer) returnRenderer).setText(dateString);
        }
        return returnRenderer;
    }

}
