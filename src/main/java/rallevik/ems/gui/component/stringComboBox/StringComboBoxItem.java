/*
 * Pairs a display name with a string value for combo box entries, and finds or selects an entry by
 * its value. setSelectedItem relies on getStringPosition, which scans the box's items in order.
 */
package rallevik.ems.gui.component.stringComboBox;

import rallevik.ems.gui.draw.optswing.OptComboBox;

/**
 * 
 * StringComboBoxItem:JcomboBox的Item。 <br>
 * 功能：JcomboBox的Item，多了一个name和str属性。
 */
public class StringComboBoxItem
{
    private String m_name;

    private String m_str;

    public StringComboBoxItem(String name, String str)
    {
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
     * @param cmb
     *            OptComboBox
     * @param str
     *            String
     * @return int
     */
    public static int getStringPosition(OptComboBox cmb, String str)
    {
        int found = -1;

        boolean is = false;
        Object[] items = cmb.getAllItems();
        for (int i = 0; i < items.length; i++)
        {
            // The flag stops the loop on the pass after a match, so the first match wins: values
            // [a, b, b] searched for b give 1, and no match gives -1.
            if (is)
            {
                break;
            }
            StringComboBoxItem item = (StringComboBoxItem) items[i];
            // A null str matches only an item whose string is null. Each item is cast, so a
            // non-StringComboBoxItem met before a match throws ClassCastException.
            if (str == null ? item.getString() == null : str.equals(item.getString()))
            {
                found = i;
                is = true;
            }
        }
        return found;
    }

    /**
     * 
     * @param cmd
     *            OptComboBox
     * @param str
     *            String
     */
    public static void setSelectedItem(OptComboBox cmd, String str)
    {
        // A -1 from the search is passed to setSelectedIndex unchanged.
        int found = getStringPosition(cmd, str);
        cmd.setSelectedIndex(found);
    }

}
