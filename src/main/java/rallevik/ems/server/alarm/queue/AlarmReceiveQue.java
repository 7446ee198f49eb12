/*
 * Holds the single LinkedQueue for received alarms; it is created when the class loads, so every
 * caller of getInstance shares that same queue.
 */
package rallevik.ems.server.alarm.queue;

import com.rallevik.commons.utility.datastruct.LinkedQueue;

public class AlarmReceiveQue {
	LinkedQueue alarmReceiveQue;
	private static final AlarmReceiveQue _instance = new AlarmReceiveQue();
	
	
	private AlarmReceiveQue(){
		
		alarmReceiveQue = new LinkedQueue();
		
	}
	
	public static AlarmReceiveQue getInstance()
	{
		
		return _instance;
		
	}
	
	public LinkedQueue getAlarmReceiveQue() {
		return alarmReceiveQue;
	}

}
