/*
 * Process-wide static queue shared by alarm producers and UDPAlarmSendThread, which checks getSize
 * before taking each message with getMsg.
 */
package rallevik.ems.opcadapter;

import com.rallevik.commons.utility.datastruct.LinkedQueue;

public class UDPAlarmSndQueue {
    private static LinkedQueue alaemQue= new LinkedQueue();

    public static Object getMsg()
    {
        return alaemQue._receive();
    }

    public static void putMsg(Object oMsg)
    {
        alaemQue._send(oMsg);
    }

    public static int getSize() {
        return alaemQue._size();
    }

    public static void clearAll() {
        alaemQue._empty();
    }


}
