/*
 * One instance, created when the class loads, owns three shared LinkedQueue objects that callers
 * reach through getters. ReloadFpingQue rebuilds the first queue from the contents of the third.
 */
package rallevik.ems.server.alarm.queue;

import com.rallevik.commons.utility.datastruct.LinkedQueue;

public class FpingQue {
	LinkedQueue receiveFpingQue;
	LinkedQueue receiveFpingQue2;
	LinkedQueue receiveFpingQue3;
	private static final FpingQue _instance = new FpingQue();
	
	
	private FpingQue(){
		receiveFpingQue = new LinkedQueue();
		receiveFpingQue2 = new LinkedQueue();
		receiveFpingQue3 = new LinkedQueue();
	}
	
	public static FpingQue getInstance()
	{
		return _instance;
	}
	
	
	public LinkedQueue getReceiveFpingQue() {
		return receiveFpingQue;
	}
	
	public LinkedQueue getReceiveFpingQue2() {
		return receiveFpingQue2;
	}
	
	public LinkedQueue getReceiveFpingQue3() {
		return receiveFpingQue3;
	}
	
	/**
	 * Empties the first queue, then sends each element of the third queue into it, read by index
	 * from 0 to size-1.
	 */
	public void ReloadFpingQue() {		
		receiveFpingQue._empty();
		for(int i=0;i<receiveFpingQue3.size();i++){
			receiveFpingQue.send(receiveFpingQue3.get(i));
		}
	}

}
