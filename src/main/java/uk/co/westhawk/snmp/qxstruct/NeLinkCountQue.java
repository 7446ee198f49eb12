/*
 * Keeps a process-wide table of every device's link counter, keyed by the boxed device id. The
 * string lookup joins this table with IDAndIPMap so that a reply's source address finds its
 * counter. Inserting under an existing id replaces the older counter, and deleting an absent id
 * does nothing.
 */
package uk.co.westhawk.snmp.qxstruct;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Link counters of the SNMP devices, keyed by device id. The collection given by getValue is
 * live: an entry removed through its iterator leaves the queue.
 */
public class NeLinkCountQue
{
    private static final ConcurrentHashMap que = new ConcurrentHashMap();

    private NeLinkCountQue()
    {
    }

    public static void insert(NeLinkCountObject obj)
    {
        que.put(new Integer(obj.getOltID()), obj);
    }

    public static void delete(int oltId)
    {
        que.remove(new Integer(oltId));
    }

    public static NeLinkCountObject get(int oltId)
    {
        return (NeLinkCountObject) que.get(new Integer(oltId));
    }

    /**
     * The counter of the device at this IP address, found through IDAndIPMap; null when the
     * address is not mapped.
     */
    public static NeLinkCountObject get(String ip)
    {
        Integer id = IDAndIPMap.getInstance().getID(ip);
        // An address can be mapped while its counter is absent from the table; that also gives
        // null. For example, id 7 may be mapped but never inserted here.
        return id == null ? null : get(id.intValue());
    }

    public static Collection getValue()
    {
        // Iterating this view never throws ConcurrentModificationException during concurrent
        // inserts or deletes, though it may miss them.
        return que.values();
    }
}
