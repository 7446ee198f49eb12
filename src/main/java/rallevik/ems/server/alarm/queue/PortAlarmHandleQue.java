/*
 * Holds the single LinkedQueue for port alarm handling; it is created when the class loads, and
 * getInstance always returns that same instance.
 */
package rallevik.ems.server.alarm.queue;

import com.rallevik.commons.utility.datastruct.LinkedQueue;

public class PortAlarmHandleQue  {
	
	LinkedQueue portAlarmHandleQue;
	private static final PortAlarmHandleQue _instance = new PortAlarmHandleQue();
	
	private PortAlarmHandleQue(){
		
		portAlarmHandleQue = new LinkedQueue();
	}
	
	public static PortAlarmHandleQue getInstance()
	{
		return _instance;
	}
	
	public LinkedQueue getPortAlarmHandleQue() {
		return portAlarmHandleQue;
	}
}
