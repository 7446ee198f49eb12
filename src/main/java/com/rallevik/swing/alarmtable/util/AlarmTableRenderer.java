/*
 * Cell renderer for the alarm table that colours each row's text by the alarm level found in the
 * model's last column. It paints one fixed background for unselected rows and another for selected
 * ones, and shows Date values as yyyy-MM-dd HH:mm:ss text.
 */
package com.rallevik.swing.alarmtable.util;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class AlarmTableRenderer extends DefaultTableCellRenderer {

	int nColumn = -1;
	public static Color[] ALARM_CLASS_Colors = { java.awt.Color.white, java.awt.Color.red, java.awt.Color.orange,
			java.awt.Color.yellow, java.awt.Color.blue };

	public AlarmTableRenderer(int column) {
		nColumn = column;
	}

	public AlarmTableRenderer() {

	}

	String strSum = "";

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		DefaultTableCellRenderer returnRenderer = (DefaultTableCellRenderer) super.getTableCellRendererComponent(table,
				value, isSelected, hasFocus, row, column);

		// The level label comes from the model's last column for this row. Labels matching none of
		// the Chinese or English forms below keep class 1 and so get the critical colour.
		Object obj = table.getModel().getValueAt(row, table.getModel().getColumnCount() - 1);

		// 通过告警等级 设置颜色
		int alarm_class = 1;
		if ("紧要告警".equals(obj.toString()) || "Critical alarm".equals(obj.toString()) || "Critical Alarm".equals(obj.toString()))
			alarm_class = 1;
		else if ("主要告警".equals(obj.toString()) || "Major alarm".equals(obj.toString()) || "Major Alarm".equals(obj.toString()))
			alarm_class = 2;
		else if ("次要告警".equals(obj.toString()) || "Minor alarm".equals(obj.toString()) || "Minor Alarm".equals(obj.toString()))
			alarm_class = 3;
		else if ("警告告警".equals(obj.toString()) || "Warning alarm".equals(obj.toString()) || "Warning Alarm".equals(obj.toString()))
			alarm_class = 4;
		if (!isSelected) {
			if (row % 2 != 0) {
				
				setBackground(new java.awt.Color(150,170,184));
			}
			else
			{
				setBackground(new java.awt.Color(180,190,200));
			}
			setBackground(new java.awt.Color(200,210,224));
			// Classes 1 to 4 map through AlarmCfg.getColorBySeverity, so for example a "Major
			// Alarm" row gets MAJOR_COLOR.
			setForeground(AlarmCfg.getColorBySeverity(alarm_class));
			setBorder(new EmptyBorder(0, 0, 0, 0));
		}
		else
		{
			setBackground(new java.awt.Color(199,78,45));
			
		}
		if (value instanceof Date) {
			
			// returnRenderer is this same component as returned by the superclass, so setting its
			// text here replaces the Date's default toString form.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String dateString = formatter.format((Date)value);
			returnRenderer.setText(dateString);
		}
		return returnRenderer;

	}
}
