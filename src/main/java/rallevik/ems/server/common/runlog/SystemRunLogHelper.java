/*
 * Builds an event record from the caller's code, source instance and text, stamped with the
 * current time and marked to be saved. The record then goes one of two ways: pushed through the
 * event push stub, or written straight into the agent event log resource. The route depends on a
 * process-info query made through the system monitor stub. Both stubs are shared static instances
 * that are bound again on every call.
 */
package rallevik.ems.server.common.runlog;

import com.rallevik.commons.utility.TimeHelper;

import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.ProcessInfoHolder;
import rallevik.ems.common.idlmap._EventPushIfStub;
import rallevik.ems.common.idlmap._SysMonitorRMStub;
import rallevik.ems.common.rminfo.event.AgentEventLogRMInfo;
import rallevik.ems.server.user.AgentEventLogRM_i;

public class SystemRunLogHelper {

    private final static _EventPushIfStub eventpushIfStub = new _EventPushIfStub();
    private final static _SysMonitorRMStub sysmonitorStub = new _SysMonitorRMStub();

    /**
     * Writes the record straight to the local agent event log without any process check; the
     * fields it sets match those in saveSystemRunLog.
     */
    private static void saveSystemRunLog_direct(int agentCode, String sourceObjectInstance, String content) {
        EventInfo eventInfo = new EventInfo();
        eventInfo.eventType = 13;
        eventInfo.isEvent = true;
        eventInfo.isSave = true;
        eventInfo.beginTime = TimeHelper.getCurrentTimeS();
        eventInfo.alarmCode = agentCode;
        eventInfo.sourceObjectInstance = sourceObjectInstance;
        eventInfo.sourceObjectClass = "";
        eventInfo.descInfo = "";
        eventInfo.attrList = null;
        eventInfo.alarmContent = content;
        AgentEventLogRM_i.getInstance().AgentEventLogCreate(new InvokeId(),
                AgentEventLogRMInfo.getInstance().getDN(), new EventInfo[]{eventInfo});
    }

    /**
     * Exceptions from binding, the query or either send are only printed, so callers get no sign
     * that a record was not delivered.
     */
    public static void saveSystemRunLog(int agentCode, String sourceObjectInstance, String content) {

        EventInfo eventInfo = new EventInfo();

        eventInfo.eventType = 13;
        eventInfo.isEvent = true;
        eventInfo.isSave = true;
        eventInfo.beginTime = TimeHelper.getCurrentTimeS();
        eventInfo.alarmCode = agentCode;
        eventInfo.sourceObjectInstance = sourceObjectInstance;
        eventInfo.sourceObjectClass = "";
        eventInfo.descInfo = "";
        eventInfo.attrList = null;
        eventInfo.alarmContent = content;

        try {
            sysmonitorStub.bind();
            ProcessInfoHolder processInfoHolder = new ProcessInfoHolder();
            int result = sysmonitorStub.getProcessInfo(new InvokeId(), "Kyusersrv", processInfoHolder);
            // The push route is taken only when the query returns 0 and the holder reports status
            // 1; any other result code or status falls back to creating the log entry locally.
            if (result == 0 && processInfoHolder.value.processStarus == 1) {
                // The push stub is bound only on this route, after the process check has passed.
                eventpushIfStub.bind();
                eventpushIfStub.AgentEventPush(new InvokeId(), new EventInfo[]{eventInfo});
            } else {
                AgentEventLogRM_i.getInstance().AgentEventLogCreate(new InvokeId(),
                        AgentEventLogRMInfo.getInstance().getDN(), new EventInfo[]{eventInfo});
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Formats a return code for log text; for example, 5 gives "result=5".
     */
    public static String getResultString(int result) {
        return "result=" + result;
    }
}
