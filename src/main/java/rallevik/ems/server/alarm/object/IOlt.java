/*
 * Defines the polling contract. The poll loop in alarmsrv calls checkAlarm on each device, and
 * implementations put the alarms they find on the shared alarmQueue.
 */
package rallevik.ems.server.alarm.object;

import com.rallevik.commons.utility.datastruct.LinkedQueue;

import rallevik.ems.server.alarm.queue.AlarmReceiveQue;

/**
 * 设备告警轮询对象：checkAlarm()检查一次设备，产生的告警送入告警接收队列alarmQueue
 */
public interface IOlt {

	/** 告警接收队列，由AlarmReceivedThread处理 */
	public static final LinkedQueue alarmQueue = AlarmReceiveQue.getInstance().getAlarmReceiveQue();

	public void checkAlarm();
}
