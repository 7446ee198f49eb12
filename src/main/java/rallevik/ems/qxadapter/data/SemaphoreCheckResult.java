/*
 * Guards shared work with one static semaphore holding a single permit, so only one thread at a
 * time holds it.
 */
package rallevik.ems.qxadapter.data;

import com.rallevik.commons.utility.sync.Semaphore;

public class SemaphoreCheckResult {

    private static final Semaphore m_mutex = new Semaphore(1);

    public static void lockQue() {
        // Blocks until the permit is free; each call needs a matching unLockQue.
        m_mutex.accquire();
    }

    public static void unLockQue() {
        m_mutex.release();
    }

}
