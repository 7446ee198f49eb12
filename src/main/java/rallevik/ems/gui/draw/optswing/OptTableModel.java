/*
 * A DefaultTableModel that keeps its column names, so every setDataVector overload can replace the
 * rows while keeping the same columns.
 */
package rallevik.ems.gui.draw.optswing;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class OptTableModel extends DefaultTableModel
{
	private String[] m_colNames;

	public OptTableModel(String[] columnNames, int rowCount)
	{
		super(columnNames, rowCount);
		m_colNames = columnNames;
	}

	public Object getValueAt(int row, int column)
	{
		return super.getValueAt(row, column);
	}

	public void setDataVector(Vector rows)
	{
		setDataVector(rows, convertToVector(m_colNames));
	}

	/**
	 * The array is wrapped in a Vector, and each element is taken as one row.
	 */
	public void setDataVector(Object[] rows)
	{
		setDataVector(convertToVector(rows));
	}

	public void setDataVector(Object[][] datas)
	{
		setDataVector(datas, m_colNames);
	}
	
	/**
	 * The class comes from the first row's value in that column; rows after it are not consulted.
	 * String is used when there are no rows or that cell is null. For example, an Integer 5 in row
	 * 0 gives Integer.class.
	 */
	public Class getColumnClass(int columnIndex) {
		Class colClass=String.class;
		if(getDataVector().size()==0) return colClass;
		Vector row=getDataVector().elementAt(0);
		
		if(row!=null&&row.elementAt(columnIndex)!=null)
			colClass=row.elementAt(columnIndex).getClass();
		return colClass;
	}

}
