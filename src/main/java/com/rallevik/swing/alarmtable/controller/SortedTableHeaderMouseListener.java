/*
 * Sorts a table when its header is double-clicked. The first such click puts the sorting header
 * renderer on every column. Each click flips the direction, moves the arrow icon to the clicked
 * column, and queues the model sort on the Swing event queue. Only models that extend
 * AbstractSortedTableModel are sorted. One direction field serves all columns, so switching
 * columns keeps alternating from the last direction.
 */
package com.rallevik.swing.alarmtable.controller;

import com.rallevik.swing.alarmtable.model.AbstractSortedTableModel;
import com.rallevik.swing.alarmtable.util.SortedTableHeaderCellRenderer;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SortedTableHeaderMouseListener extends MouseAdapter
{
	TableModel tableModel;
	JTable table;
	/**
	 * Starts at 0, so the first double-click shows the descend icon and sorts with direction 1.
	 */
	int sortDir;
	String sortColumnName;
	TableCellRenderer renderer ;
	public SortedTableHeaderMouseListener(JTable table)
	{
		tableModel = table.getModel();
			this.table = table;
	}
	
	private void sort(final int columnIndex) {
		Runnable work = new Runnable() {
			public void run() {
				if(tableModel instanceof AbstractSortedTableModel) {
					((AbstractSortedTableModel) tableModel).sortByColumn(columnIndex, sortDir);
				}
			}
		};
		// Deferred with invokeLater, so the model sorts after the current mouse event has been
		// handled.
		SwingUtilities.invokeLater(work);
	}

	public void mouseClicked(MouseEvent e)
	{
		// Clicks on an empty table are ignored, so no renderer is installed and the direction does
		// not change.
		if(table.getRowCount() == 0) return;
		if (e.getClickCount() == 2 
				&& tableModel instanceof AbstractSortedTableModel) {
			// headerColumn stays a view index for looking up the header renderer. sortColumn is
			// turned into a model index, because the user may have reordered columns.
			int headerColumn = table.getColumnModel().getColumnIndexAtX(e.getX());
			int sortColumn = table.columnAtPoint(e.getPoint());
			sortColumn = table.convertColumnIndexToModel(sortColumn);
			
			renderer = table.getColumnModel().getColumn(headerColumn).getHeaderRenderer();
			if(renderer == null) {
				// 为所有列设置排序表头渲染器
				TableColumnModel columnModel = table.getColumnModel();
				for(int i=0;i<columnModel.getColumnCount();i++) {
					columnModel.getColumn(i).setHeaderRenderer(new SortedTableHeaderCellRenderer());
				}
				renderer = table.getColumnModel().getColumn(headerColumn).getHeaderRenderer();
				// If the column still has no renderer, the click does nothing.
				if(renderer == null) return;
			}
			
			//有renderer的情况，先清空其他列的图标
			clearTableHeaderIcon();
			// The flip comes before the sort, so sortByColumn gets the new value: the ascend icon
			// goes with 0 and the descend icon with 1.
			if(sortDir == 1) {
				((SortedTableHeaderCellRenderer)renderer).setAscendIcon();
				sortDir = 0;
			} else {
				((SortedTableHeaderCellRenderer)renderer).setDescendIcon();
				sortDir = 1;
			}
			
			sort(sortColumn);
			//记录上次选中行，并自动滚动到该行上
			setSelectedRowVisible(table);
		}
	}
	
	/**
	 * 清空状态图标
	 */
	private void clearTableHeaderIcon() {
		if(table == null) return;
		for(int i=0;i<table.getColumnCount();i++) {
			TableCellRenderer headerRenderer = table.getColumnModel().getColumn(i).getHeaderRenderer();
			if(headerRenderer instanceof SortedTableHeaderCellRenderer) {
				((SortedTableHeaderCellRenderer)headerRenderer).removeIcon();
			}
		}
		table.getTableHeader().repaint();
	}

	/**
	 * 记录上次选中行，并自动滚动到该行上
	 */
	private void setSelectedRowVisible(JTable table) {
		if(table == null) return;
		int row = table.getSelectedRow();
		if(row == -1) return;
		
		// The row's top edge is taken as row times the table's row height, e.g. row 10 at 16
		// pixels gives y 160.
		int totalHeight = row * table.getRowHeight();
		table.scrollRectToVisible(new Rectangle(new Point(1,totalHeight),
								new Dimension(table.getWidth(),table.getRowHeight(row))));
	}
}
