/*
 * Keeps a single process-wide table from IP address text to device id, backed by a
 * ConcurrentHashMap, so threads can register, look up and remove devices without extra locking.
 * NeLinkCountQue.get(String) uses it to turn a reply's source address into a link counter.
 */
package uk.co.westhawk.snmp.qxstruct;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps the IP address of each SNMP device to its device id, so that a counter can be found from
 * the address a reply came from.
 */
public class IDAndIPMap
{
    private static final IDAndIPMap instance = new IDAndIPMap();

    private final ConcurrentHashMap ipToId = new ConcurrentHashMap();

    private IDAndIPMap()
    {
    }

    public static IDAndIPMap getInstance()
    {
        return instance;
    }

    /**
     * A later device with the same address replaces the earlier one.
     */
    public void putIDAndMapObject(IDAndIPObject obj)
    {
        // ConcurrentHashMap refuses null keys and values, so an object with a null ip or id throws
        // NullPointerException here.
        ipToId.put(obj.getIp(), obj.getId());
    }

    /**
     * Removes the address only while it still maps to this object's id.
     */
    public void deleteOjbectByObject(IDAndIPObject obj)
    {
        // The two-argument remove compares the id with equals. If device 5 had an address that
        // device 9 then took over, deleting device 5's object leaves the address mapped to 9.
        ipToId.remove(obj.getIp(), obj.getId());
    }

    public Integer getID(String ip)
    {
        // A null ip is answered with null here because ConcurrentHashMap.get throws on a null key.
        return ip == null ? null : (Integer) ipToId.get(ip);
    }

    public void clear()
    {
        ipToId.clear();
    }
}
