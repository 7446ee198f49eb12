/*
 * A column model that refuses column moves, either for every column or for a list of column
 * indices.
 */
package rallevik.ems.gui.draw.optswing;

import javax.swing.table.DefaultTableColumnModel;

public class OptTableColumnModel extends DefaultTableColumnModel
{
	private boolean isAllColumnsLock;
	
	public OptTableColumnModel(boolean isAllColumnsLock)
	{
		super();
		this.isAllColumnsLock = isAllColumnsLock;
	}
	
	/**
	 * setColumnLock stores a copy, so later changes to the caller's array have no effect; null
	 * clears the list.
	 */
	private int[] lockedColumns = new int[0];
	
	public void setAllColumnsLock(boolean isAllColumnsLock)
	{
		this.isAllColumnsLock = isAllColumnsLock;
	}
	
	public void setColumnLock(int[] columns)
	{
		if (columns == null) lockedColumns = new int[0];
		else
		{
			lockedColumns = new int[columns.length];
			System.arraycopy(columns, 0, lockedColumns, 0, columns.length);
		}
	}
	
	// 锁定的列不允许移动
	public void moveColumn(int columnIndex, int newIndex)
	{
		if (isAllColumnsLock) return;
		for (int i = 0;i < lockedColumns.length; i++)
		{
			if (columnIndex == lockedColumns[i] || newIndex == lockedColumns[i]) 
				return;
		}
		super.moveColumn(columnIndex, newIndex);
	}
}
