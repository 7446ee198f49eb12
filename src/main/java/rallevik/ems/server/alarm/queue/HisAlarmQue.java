/*
 * Gives HisQue one shared instance, created when the class loads; the private constructor adds no
 * state of its own.
 */
package rallevik.ems.server.alarm.queue;

public class HisAlarmQue extends HisQue {


	private static final HisAlarmQue instance = new HisAlarmQue();

	
	private HisAlarmQue() {
	 
	}
	
	public static HisAlarmQue getInstance(){
		return instance;
	}

}
