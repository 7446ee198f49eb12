/*
 * Implements the repository with a Hashtable, so null keys or values are rejected and each single
 * operation is synchronized. Adding under an existing key replaces the old value.
 */
package rallevik.ems.gui.model;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

public class ReposityTable extends AbstractReposity{
    private Hashtable table=new Hashtable();
    
    public Collection getAllEntity(){
        // An empty table yields a new empty Vector. Otherwise the call returns the table's live
        // values view, which reflects later changes.
        return table.size()==0? new Vector():table.values();
    }
    public void add(Object key,Object value){
        synchronized (table) {
            table.put(key,value);
        }
    }
    public void delete(Object key){
        Object value=null;
        synchronized (table) {
            value=table.remove(key);
        }
    }
    
    public Object get(Object key) {
        return table.get(key);
    }
    
    /**
     * Exposes the keys beyond the abstract contract, straight from the Hashtable; keySet does the
     * same as a Set.
     */
    public Enumeration keys(){
        return table.keys();
    }
    
    
    public Set keySet(){
        return table.keySet();
    }
    
    public boolean containsKey(Object key){
        return table.containsKey(key);
    }
    
    public boolean containsValue(Object value){
        return table.containsValue(value);
    }

    public void clear() {
        table.clear();
    }


}
