/*
 * Serves as the base for data models that keep their data in a repository and notify registered
 * observers of changes. loadDatas empties the repository and then lets the subclass fill it
 * through initDatas, which can use addEntity to group values per key in vectors. Observers are
 * kept in a list without duplicates, and dataNotify delivers each event to a copy of that list.
 */
package rallevik.ems.gui.model;

import com.rallevik.commons.utility.debug.Debugger;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public abstract class AbstractModelDestination implements DataObserverable {

    private Vector observers = new Vector();
    /**
     * Must be assigned by the subclass before loadDatas or addEntity is called, since both
     * dereference it.
     */
    protected AbstractReposity m_table;
    protected DataEvent dataEvent;


    /**
     * 创建数据,初始化模型,委托给specific子类实现
     * 
     * @return 模型创建的数据总行数
     */
    protected abstract int initDatas();

    protected AbstractModelDestination() {
    }

    /**
     * Clears first so a reload keeps no entries from the previous load; the return value is
     * whatever row count initDatas reports.
     */
    public int loadDatas(){
        this.m_table.clear();
        return this.initDatas();
    }

    /**
     * Collects several values under one key. The first value for a key creates its vector, later
     * distinct values are appended, and a value already present is skipped, so adding "a", "b",
     * "a" leaves [a, b].
     */
    protected void addEntity(Object key, Object value) {
        // Holding the repository lock makes the lookup and the creation of a new vector one step
        // for concurrent callers of this method.
        synchronized (m_table) {
            Vector vector = (Vector) m_table.get(key);
            if (vector == null) {
                vector = new Vector(4, 2);
                m_table.add(key, vector);
            }

            if (!vector.contains(value)) {
                vector.addElement(value);
            }
        }
    }

    /**
     * Returns the vector stored for a key by addEntity, or else the raw stored object, which is
     * null for an unknown key.
     */
    protected Object getEntity(Object key){

        Object ob = m_table.get(key);
        if(ob instanceof Vector){
        
            Vector vector =(Vector)ob;
            if(vector ==null)
                return new Vector(0);
            return vector ;
        }
        return ob;
    }
    
    

    public final void addObserver(DataObserver obj) {
        if (observers.contains(obj))
            return;
        observers.add(obj);
    }

    public final void removeObserver(DataObserver obj) {
        observers.remove(obj);
    }

    /**
     * Notifies every observer; an exception in one observer does not stop the others.
     */
    public final void dataNotify(DataEvent e) {
        Collection v = null;
        synchronized (observers) {
            // Copying under the lock lets observers be added or removed during notification
            // without disturbing this loop.
            v = (Vector) observers.clone();
        }

        Iterator it = v.iterator();
        while (it.hasNext()) {
            try {
                ((DataObserver) it.next()).doDataEvent(e);
            } catch (Exception ex1) {
                Debugger.getLogger().logExcept("[AbstractModelDestination.dataNotify]", ex1);
            }
        }
    }
}
