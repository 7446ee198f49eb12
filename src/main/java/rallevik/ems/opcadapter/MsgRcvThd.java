/*
 * Runs a polling loop that drains MsgRcvQueue into the CommandQueue singleton, one message per
 * pass, and sleeps 20 ms whenever the queue is empty.
 */
package rallevik.ems.opcadapter;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.opcadapter.threadpool.CommandQueue;

/**
 * Moves the messages CommThread received from MsgRcvQueue to CommandQueue, where
 * CommandProcessor handles them.
 */
public class MsgRcvThd extends Thread {

    public MsgRcvThd() {
        super("MsgRcvThd");
    }

    public void run() {
        Debugger.getLogger().logDebug("[MsgRcvThd] : thread started");
        while (true) {
            try {
                // The size check comes first, so an empty queue costs a short sleep rather than a
                // getMsg call; a null result from getMsg is dropped.
                if (MsgRcvQueue.getSize() > 0) {
                    Object msg = MsgRcvQueue.getMsg();
                    if (msg != null) {
                        CommandQueue.getInstance().addCommand(msg);
                    }
                } else {
                    Thread.sleep(20);
                }
            } catch (InterruptedException ex) {
                // An interrupt only restarts the loop and other exceptions are only logged, so
                // nothing in this method ends it.
                continue;
            } catch (Exception exp) {
                Debugger.getLogger().logExcept("[MsgRcvThd] : ", exp);
            }
        }
    }
}
