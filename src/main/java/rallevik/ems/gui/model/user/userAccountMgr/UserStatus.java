/*
 * Translates between the display names Locked, On Line and Off Line and the matching
 * AccountStatusEnum constants, using a static table filled once at class load; both lookups throw
 * RuntimeException instead of returning null.
 */
package rallevik.ems.gui.model.user.userAccountMgr;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import rallevik.ems.common.idlmap.AccountStatusEnum;

public class UserStatus
{
    private static final String[] status = new String[]{"Locked","On Line","Off Line"};
    private static final Hashtable stateMap = new Hashtable();
    
    static
    {
        stateMap.put(status[0], AccountStatusEnum.ACCT_LOCKED);
        stateMap.put(status[1], AccountStatusEnum.ACCT_ONLINE);
        stateMap.put(status[2], AccountStatusEnum.ACCT_OFFLINE);
    }
    
    public static String[] getAllStatus()
    {
        return status;
    }
    
    public static AccountStatusEnum getStatusByName(String key)
    {
        AccountStatusEnum obj = (AccountStatusEnum)stateMap.get(key);
        // Hashtable matching is exact, so names that differ only in case or spacing also end up
        // here.
        if(obj == null)
            throw new RuntimeException("[UserStatus.getStatusByName] : Can't get the UserStatus by name : " + key);
        return obj;
    }
    
    
    public static String getStatusNameByState(int status)
    {
        Set entries = stateMap.entrySet();
        Iterator i = entries.iterator();
        while(i.hasNext())
        {
            Map.Entry entry = (Map.Entry)i.next();
            // Matches by reference, so it depends on from_int returning the same constant
            // instances stored in the map; from_int is evaluated again for each entry.
            if((AccountStatusEnum)entry.getValue() == AccountStatusEnum.from_int(status))
                return (String)entry.getKey();
        }

        throw new RuntimeException("[UserStatus.getStatusNameByState] : Can't get the Status Name by StatusId : " + status);
    }
}
