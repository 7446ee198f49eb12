/*
 * Base for panels that show rows in an OptTable: subclasses supply the table through getTable, and
 * each row operation here locks on the panel instance before touching the table or its model, so
 * calls from different threads do not interleave edits.
 */
package rallevik.ems.gui.mainFrame.background;

import com.ibm.jtc.AbstractViewController;

import java.util.Vector;

import rallevik.ems.gui.draw.optswing.OptTable;

public abstract class AbstractTablePanel extends AbstractViewController {
	
	/**
	 * 拿到Table
	 * @return
	 */
	protected abstract OptTable getTable();
	
	/** 
	 * 移除某一行
	 * @param index
	 */
	public void removeRow( int index ) {
		synchronized ( this ) {
			getTable().getTableModel().removeRow( index );
		}
	}

	/** 
	 * 移除指定行数
	 * @param size 数量
	 */
	public void removeRows( int size ) {
		// Each removal takes the lock on its own, so other calls can run between iterations.
		for ( int i = 0; i < size; i++ ) {
			// Always index 0, because the remaining rows shift up after each removal; e.g. size 3
			// on rows A, B, C, D removes A, B and C and leaves D.
			removeRow( 0 );
		}
	}
	
	/** 
	 * 得到当前行数
	 * @return
	 */
	public int getRowCount( ) {
		synchronized ( this ) {
			return getTable().getRowCount( );
		}
	}

	/** 
	 * 清空所有数据
	 */
	public void clearAllRecordes( ) {
		synchronized ( this ) {
			getTable().removeAllRecordes( );
		}
	}
	
	public void addRow( Vector obj ) {
		synchronized ( this ) {
			getTable().getTableModel( ).addRow( obj );
		}
	}
	
	public void addRow( Object obj [] ) {
		synchronized ( this ) {
			getTable().getTableModel( ).addRow( obj );
		}
	}
	
}
