/*
 * Translates between the three user-level names and levels 0, 2 and 3 using a static table filled
 * once at class load.
 */
package rallevik.ems.gui.model.user.userAccountMgr;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UserLevel
{
    private static final String[] m_Levels = new String[] {"Administrator", "Operator", "Monitor"};
    private static final Hashtable m_LevelMap = new Hashtable();
    
    static
    {
        m_LevelMap.put(m_Levels[0], new Integer(0));
        m_LevelMap.put(m_Levels[1], new Integer(2));
        m_LevelMap.put(m_Levels[2], new Integer(3));
    }
    
    public static int getUserLevelByString(String name)
    {
    	// An unknown name makes get return null, so the unboxing throws NullPointerException.
    	return ((Integer)m_LevelMap.get(name)).intValue();
    }
    
    public static String getUserLevelName(int level)
    {
        Set entries = m_LevelMap.entrySet();
        Iterator i = entries.iterator();
        while(i.hasNext())
        {
            Map.Entry entry = (Map.Entry)i.next();
            // No name maps to 1 or to any other number, so those levels return null.
            if(((Integer)entry.getValue()).intValue() == level)
                return (String)entry.getKey();
        }
        
        return null;
    }
    
    public static String[] getUserLevelNames()
    {
        // Returns the shared array itself, so writes to it change what every caller sees.
        return m_Levels;
    }
}
