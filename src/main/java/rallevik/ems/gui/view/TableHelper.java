/*
 * Static JTable helpers that treat one model column as a Boolean "used" flag, locating, setting or
 * selecting the flagged row, and that hide columns from view.
 */
package rallevik.ems.gui.view;

import javax.swing.JTable;

public final class TableHelper {

    private TableHelper()
    {
    }

    public static Object getUsedValue(JTable tbl, int usedCol, int aimCol)
    {
        if(tbl == null || usedCol < 0 || aimCol < 0) return null;
        // The first row whose flag is TRUE wins; each flag cell must hold a non-null Boolean.
        for(int row = tbl.getRowCount(), i = 0; i < row; i++)
        {
            Boolean check = (Boolean)tbl.getModel().getValueAt(i, usedCol);
            if(check.equals(Boolean.TRUE))
            	return tbl.getModel().getValueAt(i, aimCol);
        }

        return null;
    }

    public static int getUsedRow(JTable tbl, int usedCol)
    {
        if(tbl == null || usedCol < 0) return -1;
        for(int row = tbl.getRowCount(), i = 0; i < row; i++)
        {
            Boolean check = (Boolean)tbl.getModel().getValueAt(i, usedCol);
            if(check.equals(Boolean.TRUE))
                return i;
        }

        return -1;
    }

    /**
     * Sets the flag without clearing it on other rows, then selects that row.
     */
    public static void setUsed(JTable tbl, int row, int col)
    {
        if(tbl.getRowCount() > 0)
        {
            tbl.getModel().setValueAt(Boolean.TRUE, row, col);
            setSelectedRow(tbl, row);
        }
    }

    /**
     * With 3 rows, i=1 selects row 1 and i=3 selects row 2; with 1 row any i selects row 0; with 3
     * rows and i=5 nothing changes.
     */
    public static void setSelectedRow(JTable table, int i)
    {
        if(table.getRowCount() > i)
            table.setRowSelectionInterval(i, i);
        else
        if(table.getRowCount() == 1)
            table.setRowSelectionInterval(0, 0);
        else
        if(table.getRowCount() == i && i != 0)
            table.setRowSelectionInterval(i - 1, i - 1);
    }

    public static void hideColumn(JTable tbl, int column)
    {
        // Removes the column from the view only; the model data stays.
        tbl.getColumnModel().removeColumn(tbl.getColumnModel().getColumn(column));
    }

    /**
     * Each removal shifts later view indices, so {1, 2} removes original columns 1 and 3.
     */
    public static void hideColumn(JTable tbl, int column[])
    {
        for(int i = 0; i < column.length; i++)
            tbl.getColumnModel().removeColumn(tbl.getColumnModel().getColumn(column[i]));

    }
}
