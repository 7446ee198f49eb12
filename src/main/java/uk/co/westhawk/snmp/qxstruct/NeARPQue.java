/*
 * Keeps a process-wide table of link counters that wait for an ARP test, keyed by the boxed device
 * id, so a lookup by an int id matches an entry inserted from getOltID. Inserting a counter for an
 * id already present replaces the older one. Deleting an absent id does nothing, and getting one
 * gives null.
 */
package uk.co.westhawk.snmp.qxstruct;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Devices whose SNMP link is down and that wait for an ARP test, keyed by device id. The
 * collection given by getValue is live: an entry removed through its iterator leaves the queue.
 */
public class NeARPQue
{
    private static final ConcurrentHashMap que = new ConcurrentHashMap();

    private NeARPQue()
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

    public static Collection getValue()
    {
        // Iterating this view never throws ConcurrentModificationException while other threads
        // insert or delete, though it may or may not see those changes.
        return que.values();
    }
}
