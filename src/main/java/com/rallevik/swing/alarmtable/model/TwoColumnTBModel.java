/*
 * Starts with the given headers and no rows; rows are added through DefaultTableModel.
 */
package com.rallevik.swing.alarmtable.model;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Table of devices to choose from: column 0 is a check box (Boolean), the other columns show the
 * device and are read-only.
 */
public class TwoColumnTBModel extends DefaultTableModel {

	public TwoColumnTBModel(Vector columnNames) {
		super(columnNames, 0);
	}

	public TwoColumnTBModel(Object[] columnNames) {
		super(columnNames, 0);
	}

	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 0) {
			// Boolean makes JTable draw and edit column 0 as a check box.
			return Boolean.class;
		}
		return Object.class;
	}

	public boolean isCellEditable(int row, int column) {
		return column == 0;
	}
}
