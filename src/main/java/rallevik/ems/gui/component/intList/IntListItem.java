package rallevik.ems.gui.component.intList;

import rallevik.ems.gui.draw.optswing.OptList;

/**
 * 一个项目.
 */
public class IntListItem {
	/** name. */
	private String m_name;
	/** int. */
	private int m_i;

	/** true if enabled. */
	private boolean m_flag = true;

	/**
	 * Constructor.
	 * @param name the string for name
	 * @param i the int for i
	 */
	public IntListItem(String name,int  i) {
		m_name = name;
		// Items are created enabled unless the three-argument constructor says otherwise.
		m_i = i;
	}

	/**
	 * Constructor.
	 * @param name the string for name
	 * @param i the int for i
	 * @param flag true if enabled
	 */
	public IntListItem(String name, int i, boolean flag) {
		this(name, i);
		m_flag = flag;
	}

	public String getName()
	{
		return m_name;
	}
	/**
	 * Returns the int.
	 * @return the int
	 */
	public int  getInt() {
		return m_i;
	}

	/**
	 * Returns true if member is enabled.
	 * @return true if enabled, otherwise false
	 */
	public boolean isFlag() {
		return m_flag;	
	}

	/**
	 * Returns the int list item position if int selected.
	 * @param ttl the int list
	 * @param i the int
	 * @return the position if selected,else return -1
	 */
	public static int  getIntPosition(OptList ttl,int i) {
		// -1 is returned when no item holds the value, including for an empty list.
		int position = -1;
		Object[] items = ttl.getAllItems();
		for (int j = 0; j < items.length; j++) {
			// Every item in the list must be an IntListItem, or this cast throws.
			IntListItem item = (IntListItem) items[j];
			// The first item with this value wins when several share it.
			if (item.getInt() == i) {
				position = j;
				break;
			}
		}
		return position;
	}

	/**
	 * set the selected int.
	 * @param ttl intList
	 * @param i the i
	 */
	public static void setSelectedItem(OptList ttl,int  i)
	{
		int  position;
		position = getIntPosition(ttl,i);
		// When the value is not found, -1 is passed on as the index.
		ttl.setSelectedIndex(position);
	}
}
