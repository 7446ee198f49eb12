/*
 * A JTable that always works through an OptTableSortModel, which maps view rows to rows of an
 * OptTableModel, and an OptTableColumnModel, which can block column drags. The constructors chain
 * down to the primary one, and init sets up renderers, row height and the header listener. A click
 * on a header sorts through the model's onSort. Selected rows are converted to model rows before
 * the sort and back afterwards, so the selection follows the data. getModel always answers with
 * the sort model, and setModel ignores any other kind of model.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.utility.debug.Debugger;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import rallevik.ems.gui.draw.UI.OptFont;
import rallevik.ems.gui.draw.optlistener.OptMouseListener;

public class OptTable extends JTable
{
	private OptTableSortModel m_sortModel = null;

	/**
	 * The shorter constructors default to locking all columns and to no mouse handler.
	 */
	public OptTable(OptTableSortModel tableSortModel, OptTableColumnModel tableColumnModel, OptMouseListener tableMouseHandler)
	{
		super(tableSortModel, tableColumnModel);
		// JTable's constructor calls the overridden setModel before this class's field
		// initializers run, and the "= null" initializer then clears m_sortModel, so it has to be
		// assigned again here.
		this.m_sortModel = tableSortModel;
		init(tableMouseHandler);
	}

	public OptTable(String[] columnNames, int rowCount, boolean isSortable, boolean lockAllColumns, OptMouseListener tableMouseHandler)
	{
		this(new OptTableSortModel(columnNames, rowCount, isSortable), new OptTableColumnModel(lockAllColumns),
				tableMouseHandler);
	}

	public OptTable(String[] columnNames, int rowCount, boolean isSortable, OptMouseListener tableMouseHandler)
	{
		this(columnNames, rowCount, isSortable, true, tableMouseHandler);
	}

	public OptTable(String[] columnNames, int rowCount, boolean isSortable, boolean isAllColumnsLock)
	{
		this(columnNames, rowCount, isSortable, isAllColumnsLock, null);
	}

	public OptTable(String[] columnNames, int rowCount, boolean isSortable)
	{
		this(columnNames, rowCount, isSortable, true, null);
	}

	/**
	 * A model that is not an OptTableSortModel is dropped silently, leaving both the table and
	 * m_sortModel unchanged.
	 */
	public void setModel(TableModel model)
	{
		if (!(model instanceof OptTableSortModel)) return;

		m_sortModel = (OptTableSortModel) model;
		super.setModel(model);
	}

	public OptTableSortModel getTableModel()
	{
		return m_sortModel;
	}

	public TableModel getModel()
	{
		return getTableModel();
	}

	private void init(OptMouseListener tableMouseHandler)
	{
		setAutoCreateColumnsFromModel(true);
		setAutoResizeMode(AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		// The extra 6 pixels pad each row above the font height; for example, a 12-point font
		// gives 18-pixel rows.
		setRowHeight(OptFont.getDefaultFont().getSize() + 6);
		setColumnSelectionAllowed(false);
		getTableHeader().addMouseListener(new TableTitleMouseListener());
		if (tableMouseHandler != null) addMouseListener(tableMouseHandler);

		// JTable picks a renderer by getColumnClass, which OptTableModel takes from the first
		// row's values. Float and Double are registered explicitly so that they use the same
		// renderer class as Number.
		this.setDefaultRenderer(Object.class, new TableCellRenderer());
		this.setDefaultRenderer(Number.class, new IntegerRenderer());// 整数(包括byte, short, long)
		this.setDefaultRenderer(Float.class, new IntegerRenderer());
		this.setDefaultRenderer(Double.class, new IntegerRenderer());
	}

	/**
	 * These lock setters do nothing when the column model has been replaced by one that is not an
	 * OptTableColumnModel.
	 */
	public void setAllColumnsLock(boolean isAllColumnsLock)
	{
		TableColumnModel columnModel = getColumnModel();
		if (columnModel instanceof OptTableColumnModel)
		{
			((OptTableColumnModel) columnModel).setAllColumnsLock(isAllColumnsLock);
		}
	}

	public void setColumnsLock(int[] columns)
	{
		TableColumnModel columnModel = getColumnModel();
		if (columnModel instanceof OptTableColumnModel)
		{
			((OptTableColumnModel) columnModel).setColumnLock(columns);
		}
	}

	public void setCellEditable(int[] column, boolean editable)
	{
		getTableModel().setCellEditable(column, editable);
	}

	public void setSingleSelectionMode(boolean flag)
	{
		if (flag)
			setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		else
			setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	/**
	 * Sets every cell to null but keeps the row count; removeAllRecordes is the call that removes
	 * the rows.
	 */
	public void clear()
	{
		int rowCount = getModel().getRowCount();
		int columnCount = getModel().getColumnCount();
		for (int i = 0; i < rowCount; i++)
		for (int j = 0; j < columnCount; j++)
		{
			getTableModel().setValueAt(null, i, j);
		}
	}

	/*** 以下代码用于移除表格中的所有记录 ***/
	public void removeAllRecordes()
	{
		// An empty array leaves zero rows, and the sort model also rebuilds its row mapping.
		m_sortModel.setDataVector(new Object[0]);
	}

	/*** 以下代码用于表格列头排序 ***/
	protected void onClickTitle(int column)
	{
		if (m_sortModel.isSortable())
		{
			int modelCol = convertColumnIndexToModel(column);
			int[] modelIndex = getModelIndex();
			m_sortModel.onSort(modelCol);
			changeSelect(modelIndex);
		}
	}

	/**
	 * Overwrites the selected view rows in place with their model rows and clears the selection.
	 */
	private int[] getModelIndex()
	{
		int[] selectedRows = getSelectedRows();
		clearSelection();
		for (int i = 0; i < selectedRows.length; i++)
		{
			selectedRows[i] = m_sortModel.convertRowIndexToModel(selectedRows[i]);
		}
		return selectedRows;
	}

	private void changeSelect(int[] modelIndex)
	{
		clearSelection();
		for (int i = 0; i < modelIndex.length; i++)
		{
			// convertRowIndexFromModel scans the whole mapping, so reselecting costs one full scan
			// per selected row.
			modelIndex[i] = m_sortModel.convertRowIndexFromModel(modelIndex[i]);
			addRowSelectionInterval(modelIndex[i], modelIndex[i]);
		}
	}

	/**
	 * An empty hook; subclasses override it to react to a right-click on a header.
	 */
	protected void onRightClickTitle(int column)
	{
	}

	protected void onEnterTitle()
	{
		if (m_sortModel.isSortable())
		{
			getTableHeader().setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
	}

	/**
	 * A right-click is recognised by BUTTON3_MASK. Any exception thrown by a handler is logged
	 * instead of reaching the event dispatch.
	 */
	private class TableTitleMouseListener extends OptMouseListener
	{
		public void mouseClicked(MouseEvent e)
		{
			try
			{
				int column = columnAtPoint(e.getPoint());
				if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0)
				{
					onRightClickTitle(column);
				}
				else
				{
					onClickTitle(column);
				}
			}
			catch (Exception exp)
			{
				Debugger.getLogger().logExcept("TableTitleMouseListener::mouseClicked: onClickTitle()", exp);
			}
		}

		public void MouseEventntered(MouseEvent e)
		{
			onEnterTitle();
		}
	}

	private class TableCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column)
		{
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			// The renderer instance is shared by all cells, so the tooltip is reset on each call;
			// otherwise the previous cell's tooltip would remain.
			setToolTipText(null);
			// 当文本的宽度超过单元格宽度的时候，显示文本tip提示
			TableColumn tc = getColumnModel().getColumn(column);
			// A tooltip is set only when the text is wider than the column. A null value fails the
			// instanceof test and gets no tooltip.
			if (this.getPreferredSize().getWidth() > tc.getWidth())
			{
				if (value instanceof Object)
				{
					setToolTipText(value.toString());
				}
			}

			return this;
		}
	}

}
