/*
 * Singleton wrapping one static queue: TCPClient puts parsed SPDataStruct messages in, and
 * SPEventAgent takes out as many as getSize reports.
 */
package rallevik.ems.opcadapter.sp;

import com.rallevik.commons.utility.datastruct.LinkedQueue;

public class MessRcvQueue {
	private static LinkedQueue msgQue = new LinkedQueue();
	private static MessRcvQueue instance;

	private MessRcvQueue() {
	}

	public static MessRcvQueue getInstance() {
		if (instance == null) {
			instance = new MessRcvQueue();
		}
		return instance;
	}

	public Object getMsg()
	{
		return msgQue._receive();
	}

	public void putMsg(Object oMsg)
	{
		msgQue._send(oMsg);

	}

	public int getSize() {
		return msgQue._size();
	}

	public void clearAll() {
		msgQue._empty();
	}
}
