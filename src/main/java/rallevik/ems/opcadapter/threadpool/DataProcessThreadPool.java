/*
 * Starts a worker thread for a processor whenever fewer than maxThreadNum have been created.
 * Threads are added to threadList and never removed, so this object starts at most maxThreadNum
 * threads over its life.
 */
package rallevik.ems.opcadapter.threadpool;

import com.rallevik.commons.utility.datastruct.LinkedQueue;

public class DataProcessThreadPool {

    public DataProcessThreadPool(int maxThreadNum) {
        this.maxThreadNum = maxThreadNum;
    }

    protected int maxThreadNum = 1;
    private LinkedQueue threadList = new LinkedQueue();

    public void notifyData(DataProcessorItf processor) {

        if (threadList.size() < maxThreadNum) {
            DataProcessThread thread = new DataProcessThread(processor);
            threadList._send(thread);
            thread.start();
        }


    }


}
