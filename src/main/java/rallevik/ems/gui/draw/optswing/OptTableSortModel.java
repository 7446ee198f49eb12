/*
 * A sorting view over an OptTableModel. RowIndexV holds one RowIndex per view row, and its m_index
 * names the row in the real model. Reads and writes translate the view row first. Adding,
 * inserting and removing rows keep the mapping in step, and any bulk replacement resets it to
 * identity order. onSort reorders the RowIndex entries by comparing cells in the current sort
 * column, switching between ascending and descending on repeated clicks. Column editability is
 * kept separately as a list of column indices.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.utility.debug.Debugger;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class OptTableSortModel extends AbstractTableModel
{
	private OptTableModel realModel;
	private boolean isSortable;
	private RowIndexV rowIndexV;

	public OptTableSortModel(OptTableModel model, boolean isSortable)
	{
		super();
		this.realModel = model;
		this.isSortable = isSortable;
		// RowIndexV reads the row count from realModel and ignores its argument, so realModel must
		// be assigned first.
		rowIndexV = new RowIndexV(model.getRowCount());
	}

	public OptTableSortModel(OptTableModel model)
	{
		this(model, false);
	}

	/**
	 * The mapping is reset to identity order, so any earlier sort order is lost.
	 */
	public void setRowCount(int rowCount)
	{
		realModel.setRowCount(rowCount);
		rowIndexV.init();
		fireTableDataChanged();
	}

	public OptTableSortModel(String[] columnNames, int rowCount, boolean isSortable)
	{
		this(new OptTableModel(columnNames, rowCount), isSortable);
	}

	public OptTableSortModel(String[] columnNames, int rowCount)
	{
		this(columnNames, rowCount, false);
	}

	public boolean isSortable()
	{
		return isSortable;
	}

	/**
	 * Holds Integer column indices without duplicates; editability applies to every row of a
	 * listed column.
	 */
	private Vector editableColumnV = new Vector();

	public boolean isCellEditable(int row, int column)
	{
		for (int i = 0; i < editableColumnV.size(); i++)
			if (editableColumnV.get(i).equals(new Integer(column))) return true;
		return false;
	}

	/**
	 * An empty array does nothing. Additions skip indices already present, so a removal only needs
	 * to delete the first match.
	 */
	public void setCellEditable(int[] column, boolean editable)
	{
		if (column.length == 0) return;

		if (!editable)
		{
			for (int i = 0; i < column.length; i++)
			{
				for (int j = 0; j < editableColumnV.size(); j++)
				{
					if (editableColumnV.get(j).equals(new Integer(column[i])))
					{
						editableColumnV.remove(j);
						break;
					}
				}
			}
		}
		else
		{
			for (int i = 0; i < column.length; i++)
			{
				int j = 0;
				for (; j < editableColumnV.size(); j++)
					if (editableColumnV.get(j).equals(new Integer(column[i]))) break;
				if (j == editableColumnV.size())
					editableColumnV.add(new Integer(column[i]));
			}
		}
	}

	public void setCellEditable(int column, boolean editable)
	{
		setCellEditable(new int[] { column }, editable);
	}

	public Object getValueAt(int row, int column)
	{
		return realModel.getValueAt(rowIndexV.getRealIndex(row), column);
	}

	public void setValueAt(Object aValue, int row, int column)
	{
		realModel.setValueAt(aValue, rowIndexV.getRealIndex(row), column);
		// The update event uses the view row, because listeners see this model rather than the
		// real one.
		fireTableCellUpdated(row, column);
	}

	public int getRowCount()
	{
		return realModel.getRowCount();
	}

	public int getColumnCount()
	{
		return realModel.getColumnCount();
	}

	public String getColumnName(int columnIndex)
	{
		return realModel.getColumnName(columnIndex);
	}

	/**
	 * The real row is deleted first, through the old mapping; then its entry is dropped and higher
	 * real indices shift down. For example, mapping [2,0,1] with view row 1 (real 0) removed
	 * becomes [1,0].
	 */
	public void removeRow(int row)
	{
		realModel.removeRow(convertRowIndexToModel(row));
		rowIndexV.removeRow(row);
		fireTableRowsDeleted(row, row);
	}

	public void addRow(Object[] rowData)
	{
		realModel.addRow(rowData);
		// The new entry's m_index equals the appended real row, and it appears last in the view.
		rowIndexV.addIndex();
		int row = getRowCount() - 1;
		fireTableRowsInserted(row, row);
	}

	/**
	 * index is used both as the real row and as the view position. Existing entries at or above it
	 * shift up before the new entry is placed. For example, [1,0] with an insert at 1 becomes
	 * [2,1,0].
	 */
	public void insertRow(int index, Object[] rowData)
	{
		realModel.insertRow(index, rowData);
		rowIndexV.insertIndex(index);
		fireTableRowsInserted(index, index);
	}

	public void addRow(Vector rowData)
	{
		realModel.addRow(rowData);
		rowIndexV.addIndex();

		int row = getRowCount() - 1;
		fireTableRowsInserted(row, row);
	}

	public void setDataVector(Vector rows)
	{
		realModel.setDataVector(rows);

		// Each setDataVector overload resets the mapping after replacement, so the view shows rows
		// in real order until the next sort.
		rowIndexV.init();
		fireTableDataChanged();
	}

	public void setDataVector(Object[] rows)
	{
		realModel.setDataVector(rows);

		rowIndexV.init();
		fireTableDataChanged();
	}

	public void setDataVector(Object[][] datas)
	{
		realModel.setDataVector(datas);

		rowIndexV.init();
		fireTableDataChanged();
	}

	public Vector getDataVector()
	{
		return realModel.getDataVector();
	}
	
	public Class getColumnClass(int columnIndex){
		return realModel.getColumnClass(columnIndex);
	}

	private final int DESCEND = 1;
	private final int ASCEND = 2;
	private final int DEFAULTSORTORDER = ASCEND;
	/**
	 * currentSortColumn is -1 until the first sort; RowIndex.compareTo reads both fields.
	 */
	private int currentSortOrder = DEFAULTSORTORDER;// 默认按升序排列
	private int currentSortColumn = -1;

	/**
	 * A different column starts ascending, and the same column toggles. For example, clicks on
	 * column 2, 2 and 2, then on 3, give ascending, descending, ascending, ascending.
	 */
	private int getSortOrder(int colSort)
	{
		if (colSort != currentSortColumn)
		{
			currentSortColumn = colSort;
			currentSortOrder = DEFAULTSORTORDER;
		}
		else
		{
			if (currentSortOrder == DEFAULTSORTORDER)
				currentSortOrder = DESCEND;
			else
				currentSortOrder = DEFAULTSORTORDER;
		}
		return currentSortOrder;
	}

	public void onSort(int colSort)
	{
		if (!isSortable) return;

		if (colSort == -1)
		{
			Debugger.getLogger().logError("[OptTableSortModel.onSort] : colSort = -1, no column is found!");
			return;
		}

		// getSortOrder must run before sorting because it sets currentSortColumn, which compareTo
		// reads. Arrays.sort is stable on objects, so rows with equal keys keep their current
		// relative order.
		RowIndex[] array = rowIndexV.toArray();
		if (getSortOrder(colSort) == DEFAULTSORTORDER)
		{
			// 升序
			Arrays.sort(array);
		}
		else
		{ // 降序
			Arrays.sort(array, Collections.reverseOrder());
		}

		rowIndexV.resetV(array);
		fireTableDataChanged();
	}

	public int convertRowIndexToModel(int row)
	{
		return rowIndexV.getRealIndex(row);
	}

	/**
	 * A linear scan; gives -1 when no view row maps to that model row.
	 */
	public int convertRowIndexFromModel(int row)
	{
		for (int i = 0; i < rowIndexV.size(); i++)
		{
			if (rowIndexV.getRealIndex(i) == row) return i;
		}
		return -1;
	}

	class RowIndex implements Comparable
	{
		public int m_index;

		public RowIndex(int index)
		{
			m_index = index;
		}

		/**
		 * Compares the two real rows' cells in currentSortColumn, read directly from the data
		 * vector. Values of the same Comparable class compare natively; otherwise their text is
		 * compared. For example, Integer 10 against String "9" compares "10" with "9", so 10 sorts
		 * first. In descending order, reverseOrder puts nulls last.
		 */
		public int compareTo(Object other)
		{
			Vector sourceRow = realModel.getDataVector().elementAt(m_index);
			Vector targetRow = realModel.getDataVector().elementAt(((RowIndex) other).m_index);

			Object source = sourceRow.elementAt(currentSortColumn);
			Object target = targetRow.elementAt(currentSortColumn);
			// Nulls sort before any value; two nulls count as equal.
			if (source == null || target == null)
			{
				if (source == null && target == null) return 0;
				return source == null ? -1 : 1;
			}

			// values of the same Comparable type are compared directly
			if (source instanceof Comparable && target.getClass().equals(source.getClass()))
			{
				return ((Comparable) source).compareTo((Comparable) target);
			}

			return source.toString().compareTo(target.toString());
		}
	}

	/**
	 * The ordered list of RowIndex entries; position is the view row.
	 */
	class RowIndexV
	{
		private Vector v = new Vector();

		public RowIndexV(int count)
		{
			init();
		}

		public void init()
		{
			v.removeAllElements();
			for (int i = 0; i < realModel.getRowCount(); i++)
			{
				v.add(new RowIndex(i));
			}
		}

		public int size()
		{
			return v.size();
		}

		public void addIndex()
		{
			v.add(new RowIndex(v.size()));
		}

		private void insertIndex(int index)
		{
			for (int i = 0; i < v.size(); i++)
			{
				if (((RowIndex) v.get(i)).m_index >= index)
					((RowIndex) v.get(i)).m_index++;
			}
			v.add(index, new RowIndex(index));
		}

		public void removeRow(int row)
		{
			// A row at or past the end is ignored.
			if (row >= v.size()) return;

			int realIndex = ((RowIndex) v.get(row)).m_index;
			for (int i = 0; i < v.size(); i++)
			{
				if (((RowIndex) v.get(i)).m_index > realIndex)
					((RowIndex) v.get(i)).m_index--;
			}

			v.remove(row);
		}

		public int getRealIndex(int row)
		{
			// Gives -1 for a row at or past the end of the mapping.
			if (row >= v.size())
				return -1;
			else
				return ((RowIndex) v.get(row)).m_index;
		}

		public RowIndex[] toArray()
		{
			return (RowIndex[]) v.toArray(new RowIndex[0]);
		}

		/**
		 * Replaces the entries with the sorted array, which becomes the new view order.
		 */
		public void resetV(RowIndex[] rowIndexs)
		{
			v.removeAllElements();
			for (int i = 0; i < rowIndexs.length; i++)
			{
				v.add(rowIndexs[i]);
			}
		}
	}

}
