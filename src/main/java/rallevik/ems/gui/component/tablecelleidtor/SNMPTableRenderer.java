/*
 * Zebra-stripes unselected table rows and gives selected rows a fixed light blue background,
 * overriding the colors super chose. Date values are shown as formatted timestamps.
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
 * SNMPTableRenderer:表格Renderer。
 * <p>
 * 功能： 表格Renderer。
 * </p>
 */

public class SNMPTableRenderer extends DefaultTableCellRenderer
{
    int nColumn = -1;

    String strSum = "";

    public SNMPTableRenderer(int nColumn)
    {
        this.nColumn = nColumn;
    }
    public SNMPTableRenderer()
    {
    }

    public Component getTableCellRendererComponent(JTable table, Object obj,
            boolean selected, boolean focus, int row, int column)
    {
        Component returnRenderer = super.getTableCellRendererComponent(table, obj,
                selected, focus, row, column);
      
        if (!selected)//未选中 
        {
            setForeground(new Color(111,111,111));
            // row is the view row, so the stripes alternate as displayed. Row 3 gives 3 % 2 = 1
            // and a white background, and row 4 gives the off-white one.
            if(row%2  ==0){
                 setBackground(new Color(248,247,242));
            }else
            {
               setBackground(new Color(255,255,255));
            }  
           
            // Only unselected cells lose the focus border that super set.
            setBorder(new EmptyBorder(0, 0, 0, 0));
        }
        else
        {  
            // Selected cells keep super's border but get a fixed background and dark text.
            setBackground(new Color(209,222,237));
            setForeground(new Color(52,52,52));
        }

        // A Date's text replaces super's toString text with year-month-day and 24-hour time. The
        // cast holds because returnRenderer is this renderer.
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
