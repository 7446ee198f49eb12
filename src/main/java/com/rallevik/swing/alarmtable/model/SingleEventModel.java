/*
 * Table model over one J_Event. setAlarm swaps the event and fires a data change, so attached
 * tables re-read the rows and values.
 */
package com.rallevik.swing.alarmtable.model;

import com.rallevik.swing.alarmtable.Messages;

import javax.swing.table.AbstractTableModel;

/**
 * Two-column table of one alarm: each row is a field's display name and its value. With no alarm
 * the table is empty.
 */
public class SingleEventModel extends AbstractTableModel {

	private J_Event event = null;

	public void setAlarm(J_Event event) {
		this.event = event;
		fireTableDataChanged();
	}

	public J_Event getAlarm() {
		return event;
	}

	public int getRowCount() {
		return event == null ? 0 : event.getFields().size();
	}

	public int getColumnCount() {
		return 2;
	}

	public String getColumnName(int column) {
		return column == 0 ? Messages.getString("SingleEventModel.Field") : Messages
				.getString("SingleEventModel.Value");
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// Guards against a row index beyond the current event's field list.
		if (event == null || rowIndex >= event.getFields().size()) {
			return null;
		}
		if (columnIndex == 0) {
			return event.getFields_Cname().get(rowIndex);
		}
		// The value is looked up by field name, not by display name.
		return event.getValue(String.valueOf(event.getFields().get(rowIndex)));
	}
}
