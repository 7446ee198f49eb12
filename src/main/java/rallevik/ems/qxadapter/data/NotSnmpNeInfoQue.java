/*
 * A second, separate registry with the same layout as NeInfoQue, also keyed by the NE id as a
 * decimal string. Its contents live apart from NeInfoQue's, so the same id can sit in either map
 * or both.
 */
package rallevik.ems.qxadapter.data;

import com.rallevik.commons.utility.datastruct.MapQueue;

import java.util.Collection;
import java.util.Set;

public class NotSnmpNeInfoQue {
    private NotSnmpNeInfoQue() {

    }

    private static final MapQueue neInfoQue = new MapQueue();

    public static void lock() {
        neInfoQue.lockQue();
    }

    public static Collection getValue() {
        return neInfoQue.values();
    }

    public static void unLock() {
        neInfoQue.unLockQue();
    }

    public static OltObject get(int neId) {
        OltObject neInfo = (OltObject) neInfoQue.get(Integer.toString(neId));
        return neInfo;
    }

    public static void insert(OltObject neInfo) {
        neInfoQue._send(Integer.toString(neInfo.id), neInfo);
    }

    public static void delete(int neId) {
        neInfoQue._remove(Integer.toString(neId));
    }

    /**
     * Does not lock; callers bracket it with lock() and unLock().
     */
    public static Set getEntrySetNoLock() {
        return neInfoQue.getEntrySet();
    }
}
