/*
 * Eagerly built singleton of HisQue, so all callers share one history-alarm queue.
 */
package rallevik.ems.qxadapter.data;

import rallevik.ems.server.alarm.queue.HisQue;

public class EmsHisAlarmQue extends HisQue {
    private static final EmsHisAlarmQue instance = new EmsHisAlarmQue();

    private EmsHisAlarmQue() {

        super();

    }

    public static EmsHisAlarmQue getInstance() {
        return instance;
    }
}
