/*
 * Every read and write except keySet locks on the map itself, so concurrent add, delete and get
 * calls run one at a time.
 */
package rallevik.ems.gui.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * HashMap-backed store; unlike ReposityTable it accepts null keys and values.
 */
public class ReposityMap extends AbstractReposity{
    private Map map=new HashMap();
    
    public Collection getAllEntity(){
        synchronized (map) {
            // Returns a new Vector copied from the values, so callers can iterate it without
            // holding the lock.
            return map.size()==0? new Vector():new Vector(map.values());
        }
    }
    public void add(Object key,Object value){
        synchronized (map) {
            map.put(key,value);
        }
    }
    public void delete(Object key){
        synchronized (map) {
            map.remove(key);
        }
    }
    
    public Object get(Object key) {
        synchronized (map) {
            return map.get(key);
        }
    }
    
    public Set keySet(){
        // Returns the map's live key view, taken without locking.
        return map.keySet();
    }
    
    public boolean containsKey(Object key){
        synchronized (map) {
            return map.containsKey(key);
        }
    }
    
    public boolean containsValue(Object value){
        synchronized (map) {
            return map.containsValue(value);
        }
    }

    public void clear() {
        synchronized (map) {
            map.clear();
        }
    }
}
