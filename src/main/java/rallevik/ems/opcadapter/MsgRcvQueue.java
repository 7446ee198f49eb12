/*
 * Process-wide static queue of messages received by CommThread; ServerSocketThread empties it
 * whenever a new connection replaces the old one.
 */
package rallevik.ems.opcadapter;

import com.rallevik.commons.utility.datastruct.LinkedQueue;

public class MsgRcvQueue {
    private static LinkedQueue msgQue = new LinkedQueue();

    static public Object getMsg(){
        return msgQue._receive();
    }

    static public void putMsg(Object msg){
        msgQue._send(msg);
    }

    public static int getSize() {
        return msgQue._size();
    }
    public static void clearAll() {
        msgQue._empty();
    }
}
