/*
 * Pairs a display name with a string value for list entries, and finds or selects an entry by its
 * value. setSelectedItem uses the index from getStringPosition, which scans the list's items in
 * order.
 */
package rallevik.ems.gui.component.stringList;

import rallevik.ems.gui.draw.optswing.OptList;
import rallevik.ems.gui.draw.optswing.OptListModel;

/**
 * 
 * StringListItem: <br>
 * 功能：JList的Item
 */
public class StringListItem extends OptListModel
{
    private String m_name;

    private String m_str;

    public StringListItem(String name, String str)
    {
        super();
        this.m_name = name;
        this.m_str = str;
    }

    public String getName()
    {
        return m_name;
    }

    public String getString()
    {
        return m_str;
    }

    /**
     * 
     * @param list
     *            OptList
     * @param str
     *            String
     * @return int
     */
    public static int getStringPosition(OptList list, String str)
    {
        int found = -1;
        // The item array is read once and its length cached before the scan.
        Object[] items = list.getAllItems();
        int len = items.length;
        for (int i = 0; i < len; i++)
        {
            StringListItem item = (StringListItem) items[i];
            // A null str matches only an item whose string is null. Every item reached is cast to
            // StringListItem, so another item type before a match throws ClassCastException.
            if (str == null ? item.getString() == null : str.equals(item.getString()))
            {
                found = i;
                // Breaking here returns the first match: values [x, y, y] searched for y give 1.
                // With no match the result stays -1.
                break;
            }
        }
        return found;
    }

    /**
     * 
     * @param list
     *            OptList
     * @param str
     *            String
     */
    public static void setSelectedItem(OptList list, String str)
    {
        // A -1 from the search goes to setSelectedIndex unchanged.
        int found = getStringPosition(list, str);
        list.setSelectedIndex(found);
    }
}
