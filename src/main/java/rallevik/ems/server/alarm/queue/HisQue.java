/*
 * Buffers alarms for the history table. Producers call addAlarm from any thread, and a consumer
 * drains everything at once with empty. Both lock the same list, so no alarm is lost or returned
 * twice.
 */
package rallevik.ems.server.alarm.queue;

import java.util.ArrayList;
import java.util.List;

import rallevik.ems.server.alarm.object.AlarmObject;

/**
 * 历史告警队列：收集待写入历史告警表的告警，empty()一次取走全部
 */
public class HisQue {

	private final List alarms = new ArrayList();

	protected HisQue() {
	}

	public void addAlarm(AlarmObject alarm) {
		synchronized (alarms) {
			alarms.add(alarm);
		}
	}

	/**
	 * 取出并清空队列中的全部告警，队列为空时返回长度为0的数组
	 */
	public AlarmObject[] empty() {
		synchronized (alarms) {
			AlarmObject[] all = (AlarmObject[]) alarms.toArray(new AlarmObject[alarms.size()]);
			alarms.clear();
			return all;
		}
	}
}
