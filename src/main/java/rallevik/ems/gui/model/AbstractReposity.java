/*
 * Defines the key-value store behind AbstractModelDestination: adding, deleting, clearing and
 * looking up entries by key, plus listing all values and testing for a key or a value.
 */
package rallevik.ems.gui.model;

import java.util.Collection;

/**
 * <p>Title: EMS Project</p>
 */

public abstract class AbstractReposity {
    public abstract void add(Object key,Object value);
    public abstract void delete(Object key);
    public abstract void clear();
    public abstract Object get(Object key);
    
    public abstract Collection getAllEntity();

    public abstract boolean containsKey(Object key);
    
    public abstract boolean containsValue(Object value);
}
