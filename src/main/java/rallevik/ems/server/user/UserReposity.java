/*
 * Keeps user entities in one static HashMap shared across the process. Static methods add, remove
 * and fetch by key, and also search by login name. Instances carry no state.
 */
package rallevik.ems.server.user;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <p>Description: 用户资源库，包含所有已登录或已注册过的用户实体</p>
 */
public class UserReposity {

    public UserReposity() {
    }

    public static void add(Object key, Object value) {
        synchronized (_table) {
            _table.put(key, value);
        }
    }

    public static Object delete(Object key) {
        synchronized (_table) {
            return _table.remove(key);
        }

    }

    public static Object get(Object key) {
        return _table.get(key);
    }

    /**
     * 返回所有已经登陆或曾经登陆过的用户对象的集合
     * @return Collection
     */
    public static Collection getAllEntity() {
        // Returns the map's live values view rather than a copy, so later adds and removes show
        // through it.
        return _table.values();
    }


    /**
     * Linear scan that returns the first entity whose login name equals name, or null. Every
     * stored value must be a UserEntity, or the cast throws.
     */
    public static UserEntity getUserEntityByLoginName(String name) {
        synchronized (_table) {
        Collection coll = UserReposity.getAllEntity();
        if(null == coll || coll.isEmpty())
        {
            return null;
        }

        Iterator it = coll.iterator();

        while(it.hasNext())
        {
            UserEntity user = (UserEntity) it.next();
            if(user.getLoginName().equals(name))
            {
                return user;
            }
        }
        return null;
        }
    }



    /**
     * Only add, delete and the login-name lookup lock this map.
     */
    private static HashMap _table = new HashMap();
}
