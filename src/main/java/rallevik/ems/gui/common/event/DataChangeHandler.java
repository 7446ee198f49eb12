/*
 * Routes data change events to listeners registered by rmId and data type. Registrations live in a
 * two-level map, rmId to data type to a Vector of listeners, where data type -1 means every type
 * of that rmId. Registration and removal lock the outer map. Dispatch clones the map under the
 * lock, then calls the type-specific listeners followed by the -1 listeners, each on a copy of its
 * Vector. A listener registered under both a type and -1 is called twice for an event of that
 * type.
 */
package rallevik.ems.gui.common.event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class DataChangeHandler implements DataChangeListener 
{

        private HashMap listeners = new HashMap();

        public void dataChanged(DataChangeEvent event) 
        {
                HashMap listenersClone = null;
                // The clone is shallow, so it shields only the outer map; the inner maps and
                // Vectors are still the live ones.
                synchronized (listeners) 
                {
                        listenersClone = (HashMap) listeners.clone();
                }

                HashMap rmIdMap = (HashMap) listenersClone.get(new Integer(event
                                .getRmId()));
                // Events for an rmId with no registrations are dropped.
                if (rmIdMap == null)
                        return;

                // dataType的处理
                Vector v = (Vector) rmIdMap.get(new Integer(event.getDataType()));
                if (v != null)
                        dataChanged(event, v);

                // 对所有data的处理
                v = (Vector) rmIdMap.get(new Integer(-1));
                if (v != null)
                        dataChanged(event, v);
        }

        private void dataChanged(DataChangeEvent event, Vector listeners) 
        {
                // Iterates a copy, so a listener can add or remove listeners while being notified
                // without disturbing this loop.
                Iterator it = new Vector(listeners).iterator();
                while (it.hasNext()) 
                {
                        DataChangeListener listener = (DataChangeListener) it
                                        .next();

                        // A failing listener is reported and skipped, so the remaining listeners
                        // still receive the event.
                        try {
                                listener.dataChanged(event);
                        } 
                        catch (Exception ex) 
                        {
                                ex.printStackTrace();
                        }
                }
        }

        public void addDataChangeListener(DataChangeListener listener, int rmId)
        {
                // Passing -1 registers the listener for every data type of the rmId.
                addDataChangeListener(listener, rmId, -1);
        }

        public void addDataChangeListener(DataChangeListener listener, int rmId,
                        int dataType) {
                synchronized (listeners) {
                        if (listener == null)
                                return;
                        HashMap rmIdMap = (HashMap) listeners.get(new Integer(rmId));
                        if (rmIdMap == null) 
                        {
                                rmIdMap = new HashMap();
                                listeners.put(new Integer(rmId), rmIdMap);
                                Vector v = new Vector();
                                v.add(listener);
                                rmIdMap.put(new Integer(dataType), v);
                                return;
                        }

                        Vector v = (Vector) rmIdMap.get(new Integer(dataType));

                        if (v == null) {
                                v = new Vector();
                                v.add(listener);
                                rmIdMap.put(new Integer(dataType), v);
                                return;
                        }

                        // A listener already in this slot is not added again, so it is notified
                        // once per slot.
                        if (!v.contains(listener)) 
                                v.add(listener);

                        return;
                }
        }

        public void removeDataChangeListener(DataChangeListener listener,
                        int rmId) {
                synchronized (listeners) {
                        if (listener == null)
                                return;

                        HashMap rmIdMap = (HashMap) listeners.get(new Integer(rmId));
                        if (rmIdMap != null) 
                        {
                                // Removes the listener from every data type slot of the rmId,
                                // including -1. Emptied Vectors and maps are kept.
                                Vector[] vectors = (Vector[]) rmIdMap.values().toArray(
                                                new Vector[0]);
                                for (int i = 0; i < vectors.length; i++) {
                                        if (vectors[i].contains(listener))
                                                vectors[i].remove(listener);
                                }
                        }
                        return;
                }
        }

        public void fireDataChanged(DataChangeEvent event) 
        {
                dataChanged(event);
        }
}
