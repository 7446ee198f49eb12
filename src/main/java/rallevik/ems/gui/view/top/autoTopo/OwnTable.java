/*
 * A JTable whose cells always report as not editable; it can be built empty or from string rows
 * and column names.
 */
package rallevik.ems.gui.view.top.autoTopo;

import javax.swing.JTable;

public class OwnTable extends JTable
{
	
	public OwnTable()
	{
		super();
	}
	public OwnTable(
			final String[][] rowData, String[] columnNames) {
		super(rowData, columnNames);
	}
	@Override
	public boolean isCellEditable(int row, int col)
	 {	
		return false;
	  
	 }

}
