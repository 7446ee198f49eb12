/*
 * Renders alarm-table cells, taking text from the superclass and colouring it from the row's
 * AlarmObject. That object is read from the model's last column, and its level picks the
 * foreground colour. Date values are reformatted as "yyyy-MM-dd HH:mm:ss" text.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc;

import com.rallevik.swing.alarmtable.util.AlarmCfg;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

import rallevik.ems.gui.model.alarm.AlarmObject;

public class AlarmTableRenderer extends DefaultTableCellRenderer {
	int nColumn = -1;
	public static Color ALARM_CLASS_Colors[] = { Color.WHITE, Color.RED,
			Color.ORANGE, Color.YELLOW, Color.BLUE };
	String strSum = "";

	public AlarmTableRenderer(int nColumn) {
		super();
		this.nColumn = nColumn;
	}

	public AlarmTableRenderer() {

	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component returnRenderer = super.getTableCellRendererComponent(table,
				value, isSelected, hasFocus, row, column);
		// the last model column holds the row's AlarmObject
		Object obj = table.getModel().getValueAt(row,
				table.getModel().getColumnCount() - 1);
		// The cast assumes the last model column holds an AlarmObject for every row; any other
		// value there throws a ClassCastException.
		AlarmObject alarm = (AlarmObject) obj;
		int alarm_class = 1;
		alarm_class = alarm.getAlarmLevel();

		if (!isSelected) {
			if ((row % 2) != 0) {
				setBackground(new java.awt.Color(60, 70, 84));
			} else {
				setBackground(new java.awt.Color(180, 190, 200));
			}
			setBackground(new java.awt.Color(200, 210, 224));
			// AlarmCfg maps the alarm level to a colour, so every cell in a row shares one text
			// colour.
			setForeground(AlarmCfg.getColorBySeverity(alarm_class));
			setBorder(new EmptyBorder(0, 0, 0, 0));
		}
		else{
			// Selected rows get a fixed reddish background, and their foreground and border are
			// left as the superclass set them.
			setBackground(new java.awt.Color(199, 78, 45));
		}
        if(value instanceof Date){
        	// The format is built on each call, and the cell text is set on the component the
        	// superclass returned.
        	SimpleDateFormat formatter = new SimpleDateFormat(
		    "yyyy-MM-dd HH:mm:ss"); 
        	String dateString=formatter.format(value);
        	((DefaultTableCellRenderer)returnRenderer).setText(dateString);
        }
		return returnRenderer;
	}

}
