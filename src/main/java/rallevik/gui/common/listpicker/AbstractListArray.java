/*
 * Holds a picker's cells as rows of keyed items, each carrying a byte flag of SELECTED, UNSELECTED
 * or INVALID, and changes those flags by key. initData must run first: it asks the subclass's
 * getItems to split raw data into rows, keeps that grid for layout and text, and indexes every
 * cell by getKey in map so the flag setters and getters can reach it. getTotalRowCount and
 * getColumn size the popup grid, and toString lists the selected cells grouped by row title.
 */
package rallevik.gui.common.listpicker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

public abstract class AbstractListArray {
	public static final byte INVALID = -1;
	public static final byte UNSELECTED = 0;
	public static final byte SELECTED = 1;
	
	/**
	 * Key (boxed int from getKey) to item, covering every cell of allItems and refilled by
	 * initData.
	 */
	protected HashMap map = new HashMap();
	/**
	 * Upper bound on cells per display line; longer rows wrap onto extra lines.
	 */
	private int maxColumn = 40;
	private AbstractListArrayItem[][] allItems;
	
	public int getTotalRowCount() {
		int rowCount = 0;
		for(int i=0; i<allItems.length; i++)
			rowCount += (allItems[i].length - 1) / maxColumn + 1;
		return rowCount;
	}

	/**
	 * 分解键值数据
	 * 
	 * @param data
	 * @return
	 */
	public abstract AbstractListArrayItem[][] getItems(Object[][] data);

	/**
	 * 键值数据对象初始化
	 * 
	 * @param data
	 */
	public void initData(Object[][] data) {
		allItems = getItems(data);
		// Cleared before refilling so keys from earlier data don't linger; if two cells share a
		// key, the later one replaces the earlier in map while both stay in allItems.
		map.clear();
		for (int i = 0; i < allItems.length; i++) {
			for (int j = 0; j < allItems[i].length; j++) {
				map.put(new Integer(allItems[i][j].getKey()), allItems[i][j]);
			}
		}
	}

	/**
	 * 取得列表视图的列数
	 * 
	 * @return
	 */
	public int getColumn() {
		int column = 0;
		// Finds the longest row and stops early at maxColumn: rows of 12 and 50 cells give 40, and
		// no rows at all gives 0.
		for (int i = 0; i < allItems.length; i++) {
			if (allItems[i].length > column) {
				column = allItems[i].length;
				if (column >= maxColumn)
					return maxColumn;
			}
		}
		return column;
	}

	/**
	 * 清除选中标记
	 */
	public void clearSelected() {
		Object[] key = map.keySet().toArray();
		for (int i = 0; i < key.length; i++) {
			AbstractListArrayItem item = (AbstractListArrayItem) map.get(key[i]);
			if (item != null) {
				if (item.getFlag() == SELECTED) {
					item.setFlag(UNSELECTED);
				}
			}
		}
	}

	/**
	 * 清除无效标记
	 */
	public void clearInvalid() {
		Object[] key = map.keySet().toArray();
		for (int i = 0; i < key.length; i++) {
			AbstractListArrayItem item = (AbstractListArrayItem) map.get(key[i]);
			if (item != null) {
				if (item.getFlag() == INVALID) {
					item.setFlag(UNSELECTED);
				}
			}
		}
	}

	/**
	 * 取得标记UNSELECTED/SELECTED/INVALID
	 * 
	 * @param key
	 */
	public byte getFlag(int key) {
		AbstractListArrayItem item = (AbstractListArrayItem) map.get(new Integer(key));
		if (item != null) {
			return item.getFlag();
		} else {
			// A key that is not in map throws instead of returning a flag.
			throw new NullPointerException();
		}
	}

	/**
	 * 设置端口选中1
	 * 
	 * @param key
	 */
	public void setSelected(int[] key) {
		// Keys missing from map are skipped without error, as in the other key-based setters.
		for (int i = 0; i < key.length; i++) {
			AbstractListArrayItem item = (AbstractListArrayItem) map.get(new Integer(key[i]));
			if (item != null) {
				if (item.getFlag() != SELECTED) {
					item.setFlag(SELECTED);
				}
			}
		}
	}

	/**
	 * 设置端口未选中0
	 * 
	 * @param key
	 */
	public void setUnSelected(int[] key) {
		for (int i = 0; i < key.length; i++) {
			AbstractListArrayItem item = (AbstractListArrayItem) map.get(new Integer(key[i]));
			if (item != null) {
				if (item.getFlag() != UNSELECTED) {
					item.setFlag(UNSELECTED);
				}
			}
		}
	}

	/**
	 * 设置端口INVALID，状态是灰色
	 * 
	 * @param key
	 */
	public void setInvalid(int[] key) {
		for (int i = 0; i < key.length; i++) {
			AbstractListArrayItem item = (AbstractListArrayItem) map.get(new Integer(key[i]));
			if (item != null) {
				if (item.getFlag() != INVALID) {
					item.setFlag(INVALID);
				}
			}
		}
	}
	
	/**
	 * 设置端口valid
	 * @param key
	 */
	public void setValid(int[] key){
		for (int i = 0; i < key.length; i++) {
			AbstractListArrayItem item = (AbstractListArrayItem) map
					.get(new Integer(key[i]));
			if (item != null) {
				// Only INVALID cells change, and they become UNSELECTED; SELECTED cells keep their
				// selection.
				if (item.getFlag() == INVALID) {
					item.setFlag(UNSELECTED);
				}
			}
		}
	}

	/**
	 * 设置所有ITEM不可用
	 */
	public void setAllInvalid() {
		Set set = map.keySet();
		Integer[] key = (Integer[]) set.toArray(new Integer[0]);
		for (int i = 0; i < key.length; i++) {
			AbstractListArrayItem item = (AbstractListArrayItem) map.get(new Integer(
					key[i].intValue()));
			if (item != null) {
				if (item.getFlag() != INVALID) {
					item.setFlag(INVALID);
				}
			}
		}
	}

	/**
	 * 取得所有已选择的项
	 * 
	 * @return
	 */
	public AbstractListArrayItem[] getSelectedItems() {
		return getSelectedItem(SELECTED);
	}
	
	public AbstractListArrayItem[] getUnSelectedItems(){
		return getSelectedItem(UNSELECTED);
	}

	/**
	 * 根据选择标记取得项
	 * 
	 * @param flag
	 * @return
	 */
	public AbstractListArrayItem[] getSelectedItem(byte flag) {
		Vector vector = new Vector();
		Integer[] key = (Integer[]) map.keySet().toArray(new Integer[0]);
		// Sorting makes the result ascending by key whatever the HashMap order; if nothing
		// matches, the result is an empty array.
		Arrays.sort(key);
		for (int i = 0; i < key.length; i++) {
			AbstractListArrayItem item = (AbstractListArrayItem) map.get(key[i]);
			if (item != null) {
				if (item.getFlag() == flag) {
					vector.add(item);
				}
			}
		}
		return (AbstractListArrayItem[]) vector.toArray(new AbstractListArrayItem[0]);
	}

	public AbstractListArrayItem[][] getAllItems() {
		return allItems;
	}
	
	/**
	 * 格式化输出选中项
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		for(int i=0; i<allItems.length; i++ ) {
			boolean noItem = true;
			for(int j=0; j<allItems[i].length; j++) {
				// Builds text such as "A:1,2; B:5": rows with no selected cell are left out, the
				// title comes from the row's first cell, and each cell prints through its
				// toString.
				if(allItems[i][j].getFlag() == SELECTED) {
					if(noItem) {
						if(buff.length()!=0)
							buff.append("; ");
						buff.append(allItems[i][0].getRowTitle()).append(":");
						noItem = false;
					} else {
						buff.append(',');
					}
					buff.append(allItems[i][j]);
				}
			}
		}
		return buff.toString();
	}
}
