/*
 * Keeps table rows in a map from row key to row object, plus a vector of keys whose order is the
 * display order. Every row lookup goes from row index to key through v_index, then from key to the
 * stored object through _data. Sorting compares keys by resolving each one to its row object and
 * asking the subclass, through getValueByRowDataAndColumn, for the value in the sort column. When
 * a sort column is set, add inserts a new key by binary search so the order stays sorted, and
 * otherwise appends it. Each change fires the matching AbstractTableModel event.
 */
package com.rallevik.swing.alarmtable.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public abstract class AbstractSortedTableModel extends AbstractTableModel {
     
 
	/**
	 * sortDir starts at SORT_DESCEND, so the comparator negates rowCompare unless a caller passes
	 * SORT_ASCEND.
	 */
	public final static int  SORT_DESCEND = 0;
	 public final static int  SORT_ASCEND = 1;
	 int sortDir =  SORT_DESCEND;
	RowComparator rowComparator = new RowComparator();
	/**
	 * -1 means no sort column: rowCompare then reports every pair as equal, and add appends rows
	 * instead of searching for a position.
	 */
	protected int _sortColumn = -1;
	/**
	 * Holds the keys of _data in display order; JTable row n resolves to v_index.get(n) and then
	 * to the stored value.
	 */
	Vector v_index = new Vector();
	//记录列号

	List columns = null;
	/**
	 * columns, columns_Cname and columns_class are parallel by column index; getColumnName uses
	 * columns_Cname whenever it holds at least one entry.
	 */
	List	columns_Cname = null;

	//所有列号
	List All_columns = null;
	List	All_columns_Cname = null;

	//记录列对应的类型
	List columns_class = null;
	
	//记录报警数据
	
	Map _data=Collections.synchronizedMap(new HashMap());;
	
	/**
	 * 设置所有字段
	 * 
	 * @param all_columns
	 */
	public void setAllColumn(List all_columns) {
		All_columns = all_columns;
	}
	/**
	 * 设置所有字段的中文名称
	 * 
	 * @param all_columns
	 */
	public void setAllColumn_Cname(List all_columns)
	{
		All_columns_Cname = all_columns;		
	}

	/**
	 * 获取所有字段
	 * 
	 * @return
	 */
	public List getAllColumn() {
		return All_columns;
	}
	/**
	 * 获取所有字段的中文名称
	 * 
	 * @return
	 */
	public List getAllColumn_Cname()
	{
		return All_columns_Cname;
	}
	
	
	
	public AbstractSortedTableModel() {

	}

	/**
	 * 构造器
	 * 
	 * @param columns
	 *            ： 所要显示的字段名
	 * @param columns_class
	 *            ：与字段对应的类型
	 */
	public AbstractSortedTableModel(List columns, List columns_class) {
		this(columns, null, columns_class);
	}

	/**
	 * 
	 * 构造器
	 * 
	 * @param columns
	 *                    ： 所要显示的字段名（ 英文名 ）
	 * @param columns_Cname
	 *                    ： 所要显示的字段名（ 中文名 ）
	 * @param columns_class
	 *                    ：与字段对应的类型
	 */
	public AbstractSortedTableModel(List columns, List columns_Cname,
			List columns_class) {
		this.columns = columns;
		this.columns_class = columns_class;
		this.columns_Cname = columns_Cname;

	}

	/**
	 * get the continually index num which detone the column number in JTable
	 * 
	 * @return
	 */
	public int getCurSortedColumn() {
		return _sortColumn;
	}

	/**
	 * 设置对应的中文字段
	 * 
	 * @param columns_Cname
	 */
	public void setCFieldName(List columns_Cname) {
		this.columns_Cname = columns_Cname;
	}

	/**
	 * 根据行号、列号返回对应的值（ 为保证数据的一致性，必须重载本方法 ）
	 * 
	 * @param rowData
	 * @param column
	 * @return
	 */
	protected abstract Object getValueByRowDataAndColumn(Object rowData,
			int column);

	/**
	 * Rebuilds the row order from the map keys in the map's own iteration order, dropping any
	 * previous sort; sortByColumn can reorder it afterwards.
	 */
	public synchronized void inirSortIndexes() {
		v_index.clear();
		v_index.addAll(_data.keySet());
	 	 
		
	}

	/**
	 * The column and direction are stored before sorting because RowComparator reads both fields
	 * during the sort; a full data-change event follows because any row may have moved.
	 */
	public synchronized void sortByColumn(int columnIndex, int sortDirection) {
		_sortColumn =columnIndex;
		sortDir=sortDirection;
		Collections.sort(v_index, rowComparator);
		fireTableDataChanged();

	}


	/**
	 * 按当前排序列将键插入索引，返回插入位置
	 */

	int sortRow(Object key) {
		
		// The binary search runs on a snapshot array of the current order, so its position is
		// right only while v_index is already sorted by the current comparator.
		Vector tmpvec= new Vector();
		tmpvec.addAll(v_index);
		//使用二分查找确定插入位置
		int index = Arrays.binarySearch(tmpvec.toArray(), key, rowComparator);
		if (index >= 0) {
			v_index.insertElementAt(key, index);
			return index;
		}
		// A negative result encodes the insertion point: if keys compare as [1,3,5] and the new
		// key compares as 4, binarySearch returns -3, and -(-3)-1 gives position 2.
		int indexAfterSort = -index - 1;
	
		    try {
				if (indexAfterSort < v_index.size()) {
					v_index.insertElementAt(key, indexAfterSort);
					
				} else {
					v_index.add(key);
				}
				
				return indexAfterSort;
			} catch (Exception ex) {
				v_index.add(key);
				System.out.println("indexAfterSort=" + indexAfterSort);
				return v_index.size();
			}

	}

	/**
	 * Both keys are looked up in _data and compared through the sort-column values the subclass
	 * returns. Values of different classes compare as 0. Values of the same class use compareTo
	 * when Comparable and their toString text otherwise.
	 */
	public synchronized  int rowCompare(Object ro1, Object ro2) {
		int result = 0;
		if (this._sortColumn == -1) {
			return 0;
		}
		Object obj1 =  _data.get(ro1);
		Object obj2 =  _data.get(ro2);
		Object o1 = this.getValueByRowDataAndColumn(obj1, _sortColumn);
		Object o2 = this.getValueByRowDataAndColumn(obj2, _sortColumn);

		if ((o1 != null) && (o2 != null)) {
			if (o1.getClass().equals(o2.getClass())) {
				if (o1 instanceof Comparable)
					result = ((Comparable) o1).compareTo(o2);
				else
					result = o1.toString().compareTo(o2.toString());
			} else
				return result;
		} else {
			// A null value sorts before a non-null one, and two nulls compare as equal.
			return (o1 == null) ? ((o2 == null) ? 0 : -1) : 1;
		}

		return result;
	}

	class RowComparator implements Comparator {
		
		
		@Override
		public boolean equals(Object obj) {
			return true;
		}

		@Override
		public int compare(Object o1, Object o2) {
			int result = rowCompare(o1, o2);
			if(sortDir== SORT_DESCEND){
				result = -result;
			}
			return result;
		}
	}
	
	/**
	 * 根据列号返回该列名称
	 * 
	 * @param column
	 * @return
	 */
	public String getColumnCName(int column) {
		return columns_Cname.get(column).toString(); 
	}
	/**
	 * 根据列号返回该列名称
	 * 
	 * @param column
	 * @return
	 */
	public String getColumnEName(int column) {
		// Returns null instead of throwing when the index has no English name.
		try{
			return columns.get(column).toString();
		}catch(Exception ex){}
		return null;
	}
	/**
	 * 判断是否显示中文名称 ，列表 Cname 不为空就显示
	 * <p>
	 * 
	 * <pre>
	 *  返回:
	 *   0 -   不显示中文
	 *   1- 显示中文
	 * </pre>
	 * 
	 */
	public String  isChineseSet()
	{
        if(columns_Cname!=null&&!columns_Cname.isEmpty())
        	return "1";         		
		return "0";
	}
	/***
	 * 根据列号返回该列名称
	 * 
	 * @param column
	 * @return
	 */
	public String getColumnName(int column) {
		
		if(isChineseSet().equals("1")){
			return getColumnCName(column);
		}
		else
		{
			return getColumnEName(column);
		}
	   
	}

	/**
	 * 返回列数
	 * 
	 * @return
	 */
	public int getColumnCount() {
		if(columns!=null)
		return columns.size();
		return 0;
	}

	/**
	 * 返回行数
	 * @return
	 */
	public synchronized  int getRowCount() {
		return v_index.size();
	}

	
	/**
	 * 添加行
	 * 
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public synchronized void add(Object key, Object value) {

		// A repeated key replaces the stored value, and its old row is removed before re-insertion.
		boolean existed = _data.containsKey(key);
		_data.put(key, value);
		if (existed) {
			// The old row is deleted and reported first, so a key never appears twice in v_index.
			int oldRow = v_index.indexOf(key);
			if (oldRow >= 0) {
				v_index.remove(oldRow);
				fireTableRowsDeleted(oldRow, oldRow);
			}
		}
		
		
		// Without a sort column the key is appended, and its row is _data.size()-1 because the map
		// already holds the new entry; with three stored rows, the event names row 2.
		if (_sortColumn==-1) {
			v_index.add(key);
			if(_data.size()==0)
			{
				fireTableRowsInserted(0,0);
			}
			else
			{
	        fireTableRowsInserted(_data.size()-1, _data.size()-1);
			}
		} else {			
		// With a sort column, sortRow places the key and returns the row index used for the insert
		// event.
		int index = sortRow(key);
			if (index < 0) {
				System.out.println("imposibble");

			} else {
				fireTableRowsInserted(index, index);
			}

		}
	}

	/**
	 * 清除所有的
	 */
	public synchronized void clear() {
		int  nRow=_data.size();
		// An empty model returns without firing any event.
		if(nRow==0)
		{
			return;
		}
		_data.clear();
		v_index.clear(); 
		fireTableRowsDeleted(0,nRow-1);
	}

	/**
	 * 删除行
	 * 
	 * @param key
	 *            键
	 */
	public synchronized void remove(Object key) {

		 int nRow=0;
		try {
			 nRow=v_index.indexOf(key);
			 v_index.remove(key);
			 _data.remove(key);
			fireTableRowsDeleted(nRow, nRow);
		} catch (Exception ex) {
			ex.printStackTrace(); 
		}

	}

	/**
	 * 得到对应的数据对象
	 * 
	 * @param key
	 * @return
	 */
	public synchronized  Object getObject(Object key) {
		Object  obj=null;
       try
       {
    	   obj= _data.get(key);
       }catch(Exception ex)
       {
    	   ex.printStackTrace(); 
       }
		return obj;
	}

	/**
	 * 返回对应列的数据类型
	 * 
	 * @param columnIndex
	 * @return
	 */
	public Class getColumnClass(int columnIndex) {
		if (columns_class != null)
			return columns_class.get(columnIndex).getClass();
		else
			return String.class;
	}

	/**
	 * 获取所有字段名
	 * 
	 * @return
	 */
	public List getColumnNames() {

		return columns;
	}

	/**
	 * 获取所有字段中文名
	 * 
	 * @return
	 */
	public List getColumnCNames() {

		return columns_Cname;
	}

	/**
	 * 按行号得到数据对象（ 最原始的对象而不是转换后的JTable数据对象）
	 * 
	 * @param rowIndex
	 * @return
	 */
	public synchronized  Object getRowObj(int rowIndex) {
		// An index outside v_index yields null rather than an exception.
		try {
			Object id = v_index.get(rowIndex);
			return _data.get(id); 
		} catch (Exception ex) {
		}
		return null;
	}

	public synchronized  Object getRowIdentity(int row) {
		return v_index.get(row);
	}

	public List getData() {
		 
		 // Values come out in the map's iteration order, not in display order.
		 ArrayList list= new ArrayList();
		 list.addAll(_data.values());
		return list;
	 
	}

	
}
