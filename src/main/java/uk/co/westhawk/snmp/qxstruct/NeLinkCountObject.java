/*
 * Holds one device's link counter, shared between the thread that sees replies and the thread that
 * runs link tests. Every read and write of count and flag is synchronized on the object, so a
 * reply and a test never interleave within one update. oltID and maxCount are set only in the
 * constructor and are read without locking.
 */
package uk.co.westhawk.snmp.qxstruct;

/**
 * SNMP link counter of one device. count is what is left of the device's allowance of missed
 * link tests: a reply from the device sets it back to the full allowance (setCount()), each link
 * test takes its cost off (setCount(int)), and a count of 0 or less means the device is down.
 * flag is the state of the link check (0 checking, 1 in the ARP queue, -1 logged out, -2 alarm
 * raised); a reply puts it back to 0, so the link check clears the alarm of a device that is back.
 */
public class NeLinkCountObject
{
    private int oltID;

    private int count;

    private int maxCount;

    private int flag = 0;

    /**
     * @param oltID device id
     * @param count allowance the device starts with
     * @param maxCount allowance a reply restores
     */
    public NeLinkCountObject(int oltID, int count, int maxCount)
    {
        this.oltID = oltID;
        this.count = count;
        this.maxCount = maxCount;
    }

    public int getOltID()
    {
        return oltID;
    }

    public synchronized int getCount()
    {
        return count;
    }

    /**
     * The device answered: the full allowance is restored and the link check starts again.
     */
    public synchronized void setCount()
    {
        // Example: with maxCount 3, a device that missed tests down to 0 is back at 3 here, and
        // its flag is back to 0 whatever state the check had reached.
        count = maxCount;
        flag = 0;
    }

    /**
     * One link test was made: its cost is taken off the allowance, which does not go below 0.
     */
    public synchronized void setCount(int cost)
    {
        // Example: with an allowance of 3 and a cost of 2, the first test leaves 1. The second
        // would give -1 and is clamped to 0, the down state.
        count = Math.max(0, count - cost);
    }

    public synchronized void setUp()
    {
        // Unlike setCount(), this restores the allowance without resetting flag, so the link-check
        // state is kept.
        count = maxCount;
    }

    public synchronized void setDown()
    {
        // Forces the down state at once and leaves flag as it was.
        count = 0;
    }

    public synchronized int getFlag()
    {
        return flag;
    }

    public synchronized void setFlag(int flag)
    {
        this.flag = flag;
    }
}
