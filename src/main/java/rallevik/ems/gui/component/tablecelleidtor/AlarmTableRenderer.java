/*
 * Colors alarm table rows by alarm state. The severity text in the model's last column picks the
 * foreground, the text in model column 1 marks cleared alarms, and selection switches to a fixed
 * background. Date values are shown as formatted timestamps.
 */
package rallevik.ems.gui.component.tablecelleidtor;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

import rallevik.ems.gui.common.config.AlarmCfg;

/**
 * 
 * AlarmTableRenderer:表格Renderer。
 * <p>
 * 功能： 表格Renderer。
 * </p>
 */

public class AlarmTableRenderer extends DefaultTableCellRenderer
{
    int nColumn = -1;

    public static Color[] ALARM_CLASS_Colors = { Color.WHITE, Color.RED,
            Color.ORANGE, Color.YELLOW, Color.BLUE };

    String strSum = "";

    public AlarmTableRenderer(int nColumn)
    {
        this.nColumn = nColumn;
    }

    public AlarmTableRenderer()
    {
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object obj,
            boolean selected, boolean focus, int row, int column)
    {
        Component returnRenderer = super.getTableCellRendererComponent(table,
                obj, selected, focus, row, column);

        // row is used directly as a model row index. The last model column must hold a non-null
        // value, since toString is called on it.
        Object objValue = table.getModel().getValueAt(row,
                table.getModel().getColumnCount() - 1);
        // Chinese and English labels of each severity map to classes 1 to 4, and any other text
        // keeps class 1. For example, "Minor Alarm" gives class 3, which is then passed to
        // AlarmCfg.getColorBySeverity.
        int alarm_class = 1;
        if ("紧要告警".equals(objValue.toString()))
        {
            alarm_class = 1;
        }
        else if ("Critical Alarm".equals(objValue.toString()))
        {
            alarm_class = 1;
        }
        else if ("主要告警".equals(objValue.toString()))
        {
            alarm_class = 2;
        }
        else if ("Major Alarm".equals(objValue.toString()))
        {
            alarm_class = 2;
        }
        else if ("次要告警".equals(objValue.toString()))
        {
            alarm_class = 3;
        }
        else if ("Minor Alarm".equals(objValue.toString()))
        {
            alarm_class = 3;
        }
        else if ("警告告警".equals(objValue.toString()))
        {
            alarm_class = 4;
        }
        else if ("Warning Alarm".equals(objValue.toString()))
        {
            alarm_class = 4;
        }
        // Model column 1 must also be non-null. Its text marks a cleared alarm in either language.
        Object objValue1 = table.getModel().getValueAt(row, 1);
        if (!selected)
        {
            // Unselected cells take the lock color if the alarm is cleared and the severity color
            // if not, on a fixed dark background. The empty border replaces any focus border that
            // super set.
            if ("告警消失".equals(objValue1.toString())
                    || "Alarm Disappearance".equals(objValue1.toString()))
            {
                setForeground(AlarmCfg.DEFAULT_LOCK_COLOR);
            }
            else
            {
                setForeground(AlarmCfg.getColorBySeverity(alarm_class));
            }
            setBackground(new Color(60, 70, 84));
            setBorder(new EmptyBorder(0, 0, 0, 0));
        }
        else
        {
            // Selected cells get a fixed orange-red background and keep super's border. Their
            // foreground changes only for cleared alarms.
            setBackground(new Color(199, 78, 45));
            if ("告警消失".equals(objValue1.toString())
                    || "Alarm Disappearance".equals(objValue1.toString()))
            {
                setForeground(AlarmCfg.DEFAULT_LOCK_COLOR);
            }

        }
        // Super has already set the text from toString. For a Date it is replaced with
        // year-month-day and 24-hour time, and the cast holds because returnRenderer is this
        // renderer.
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
