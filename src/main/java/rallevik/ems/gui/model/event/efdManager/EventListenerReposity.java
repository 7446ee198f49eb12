/*
 * Two-level listener registry that maps an IndexType to a table keyed by source-class string, each
 * entry holding a Vector of listeners. The outer table is static, so every instance shares the
 * same registrations. EFDManager_m's lookups read the stored Vectors directly, so later adds and
 * removes are visible to them.
 */
package rallevik.ems.gui.model.event.efdManager;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class EventListenerReposity
{
    public static final String WILDCARD="*";

    /**
     * Hashtable rejects null keys, so a null type or source class throws NullPointerException.
     */
    private static Hashtable _reposity=new Hashtable();
    public EventListenerReposity()
    { 
    }

    public void add(EFDEventNotifyInf listener)
    { 
        add(IndexType.ALLEVENT,WILDCARD,listener);
    }

    public void add(IndexType type,EFDEventNotifyInf listener)
    { 
        add(type,WILDCARD,listener);
    }

    public void add(String sour,EFDEventNotifyInf listener)
    { 
        add(IndexType.ALLEVENT,sour,listener);
    }

    public void add(IndexType type,String sour,EFDEventNotifyInf listener)
    { 
        Object obj=_reposity.get(type);

        if(null==obj)
        {
            Hashtable table=new Hashtable();
            // Starts with room for two listeners and grows by two.
            Vector v=new Vector(2,2);
            v.add(listener);
            table.put(sour,v);
            _reposity.put(type,table);
        }
        else
        {
            Hashtable table=(Hashtable)obj;

            obj=table.get(sour);

            if(obj==null)
            {
                Vector v=new Vector(2,2);
                v.add(listener);
                table.put(sour,v);
            }
            else
            { 
                Vector v=(Vector)obj;

                // A listener already in this bucket is not added twice; the same listener under
                // another key is kept separately.
                if(v.contains(listener))
                    return;

                v.add(listener);
            }
        }
    }

    public Vector get(IndexType type,String sour)
    { 
        Object obj=_reposity.get(type);

        if(obj==null)
            return null;

        // Returns the stored Vector itself, or null when the type or class has no bucket.
        return (Vector)((Hashtable)obj).get(sour);
    }

    /**
     * Removes the listener from every bucket of every type; emptied Vectors and tables remain in
     * place.
     */
    public void remove(EFDEventNotifyInf listener)
    { 
        if(_reposity.isEmpty())
            return;

        Iterator it=_reposity.values().iterator();

        while(it.hasNext())
        { 
            Hashtable table=(Hashtable)it.next();
            Collection cl=table.values();

            if(cl==null)
                return;

            Iterator iterator=cl.iterator();

            while(iterator.hasNext())
            { 
                Vector v=(Vector)iterator.next();

                if(v==null)
                    continue;

                v.remove(listener);
            }
        }
    }
}
