/*
 * Holds the single LinkedQueue of alarms for email; it is created when the class loads, so every
 * caller of getInstance shares that same queue.
 */
package rallevik.ems.server.alarm.queue;

import com.rallevik.commons.utility.datastruct.LinkedQueue;

public class AlarmToEmailQue {
	LinkedQueue alarmToEmailQue;
	private static final AlarmToEmailQue _instance = new AlarmToEmailQue();
	
	
	private AlarmToEmailQue(){
		alarmToEmailQue = new LinkedQueue();
	}
	
	public static AlarmToEmailQue getInstance()
	{
		return _instance;
	}
	
	public LinkedQueue getAlarmToEmailQue() {
		return alarmToEmailQue;
	}

}
