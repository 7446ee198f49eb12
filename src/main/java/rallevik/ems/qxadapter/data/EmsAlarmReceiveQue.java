/*
 * Holds one LinkedQueue for received alarms in an eagerly built singleton, so every caller of
 * getInstance shares the same queue object.
 */
package rallevik.ems.qxadapter.data;

import com.rallevik.commons.utility.datastruct.LinkedQueue;

public class EmsAlarmReceiveQue {
    LinkedQueue alarmReceiveQue;

    private EmsAlarmReceiveQue() {

        // Created once, when the class initializes.
        alarmReceiveQue = new LinkedQueue();
    }

    private static final EmsAlarmReceiveQue _instance = new EmsAlarmReceiveQue();

    public static EmsAlarmReceiveQue getInstance() {
        return _instance;
    }

    public LinkedQueue getAlarmReceiveQue() {
        return alarmReceiveQue;
    }
}
