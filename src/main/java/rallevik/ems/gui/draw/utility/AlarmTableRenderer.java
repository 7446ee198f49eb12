/*
 * Renders alarm table cells with a text colour chosen by alarm severity on a fixed dark
 * background, and uses a fixed highlight background when the row is selected. The alarm is read
 * from column nColumn of the same row in the model, so that column must hold AbstractAlarm
 * objects. The cell's own value supplies the shown text and an HTML tooltip.
 */
package rallevik.ems.gui.draw.utility;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import rallevik.ems.gui.common.config.AlarmCfg;

public class AlarmTableRenderer extends DefaultTableCellRenderer {

	byte nColumn = 0;

	public static Color[] ALARM_CLASS_Colors = {
			new Color(0x00, 0xCC, 0x00),
			new Color(0xFF, 0x99, 0xFF), // LIGHT PINK
			new Color(0x66, 0x99, 0xFF),
			new Color(0xFF, 0xFF, 0x85), // yellow
			new Color(0xFF, 0xCC, 0x00), };

	String strSum = "";

	public AlarmTableRenderer(byte nColumn) {
		this.nColumn = nColumn;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component returnRenderer = super.getTableCellRendererComponent(table,
				value, isSelected, hasFocus, row, column);

		// The row index is passed to the model unconverted, so it matches the model row only while
		// the view is neither sorted nor filtered.
		AbstractAlarm eventObj = (AbstractAlarm) table.getModel().getValueAt(
				row, nColumn);

		if (!isSelected) {
			int alarm_class = eventObj.getAlarmLevel();

			setForeground(AlarmCfg.getColorBySeverity(alarm_class));

			this.setBackground(new Color(60, 70, 84));
		} else {
			this.setBackground(new Color(199, 78, 45));

		}

		strSum = "<html>"
				+ "<body><table><p>"
				+

				value + "</p>" + "</table></body></html>";

		this.setToolTipText(strSum);

		this.setText(value == null ? "" : value.toString());

		return returnRenderer;
	}
}
