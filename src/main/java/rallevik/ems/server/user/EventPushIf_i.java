/*
 * Accepts pushed alarms and events into two separate queues, admitting a batch only while its
 * queue stays under 70% (alarms) or 30% (events) of the configured capacity. The private
 * constructor starts two endless threads that drain these queues every 100 ms. The alarm thread
 * takes up to 140 entries per pass and pushes them to users in state 1. The event thread takes up
 * to 60 entries, pushes them to users in state 1 whose event window is active, then stores those
 * marked both save and event, sending type 13 to the agent event log and all others to the EMS
 * event log.
 */
package rallevik.ems.server.user;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.env.ENV;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import rallevik.ems.common.EventQue;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.EventPushIfPOA;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.event.AgentEventLogRMInfo;
import rallevik.ems.common.rminfo.event.EMSEventLogRMInfo;
import rallevik.ems.common.utility.EmsServerCfgInfo;

/**
 * 处理接收上来的告警,事件 1) 将其压入到各自的队列中. 2) 调度线程定时获取队列中的告警,事件,进一步处理: 1) 通知给客户端.
 * 2) 判断事件是否要将其入库,如果是,完成.
 */
public class EventPushIf_i extends EventPushIfPOA {

    private static EventPushIf_i instance = new EventPushIf_i();

    /**
     * Instance field initialisers run before this body, so both queues and both log proxies exist
     * before the threads start.
     */
    private EventPushIf_i() {
        // 启动调度线程,
        this._thrDispatch_event = new Thread() {

            @Override
            public void run() {
                // The loop never ends; an exception is logged and, if thrown before the sleep, the
                // next pass starts at once without waiting.
                while (true) {
                    try {
                        dealEvent(_eventsQue);
                        sleep(INTERVAL_FETCH);
                    } catch (Exception ex) {
                        Debugger.getLogger().logExcept("[EventPushIf_i._thrDispatch_event] : ", ex);
                    }
                }

            }
        };

        this._thrDispatch_alarm = new Thread() {

            @Override
            public void run() {
                while (true) {
                    try {
                        dealAlarm(_alarmQue);
                        sleep(INTERVAL_FETCH);
                    } catch (Exception ex) {
                        Debugger.getLogger().logExcept("[EventPushIf_i._thrDispatch_alarm] : ", ex);
                    }
                }

            }
        };

        _thrDispatch_event.start();
        _thrDispatch_alarm.start();

        // 配置队列流量控制相关属性
        configFlow();
    }

    public static EventPushIf_i getInstance() {
        return instance;
    }

    /**
     * 配置队列流量控制相关属性
     */
    private void configFlow() {
        // Replaces the defaults of 200 and 30000 with configured values, after the threads are
        // already running.
        this.onceDealNum = EmsServerCfgInfo.getEventHandleNum();
        this.queCapacity = EmsServerCfgInfo.getQueCapacity();
    }

    /*
     * (non-Javadoc)
     * @see rallevik.ems.common.idlmap.EventPushIfPOA#AgentEventPush(rallevik.ems.common.idlmap.InvokeId, rallevik.ems.common.idlmap.EventInfo[])
     */
    public int AgentEventPush(InvokeId invokeId, EventInfo[] eventList) {
        // Agent pushes share the EMS event queue, its capacity share and its storage rules.
        return EMSEventPush(invokeId, eventList);
    }

    /*
     * (non-Javadoc)
     * @see rallevik.ems.common.idlmap.EventPushIfPOA#AlarmPush(rallevik.ems.common.idlmap.InvokeId, rallevik.ems.common.idlmap.EventInfo[])
     */
    public int AlarmPush(InvokeId invokeId, EventInfo[] eventList) {
        Debugger.getLogger().logDebug(
                "[EventPushIf_i.AlarmPush] : push " + eventList.length + " alarms, alarmQueSize=" + _alarmQue.size());

        if (eventList == null || eventList.length == 0) {
            Debugger.getLogger().logError("[EventPushIf_i.EMSEventPush] : eventList is empty");
            return 0;
        }

        // 检查队列容量,
        // 告警总容量的70%
        if (checkCapacity(eventList, this._alarmQue, (int) (queCapacity * 0.7))) {
            // With a capacity of 30000 the limit is 21000; a queue of 20990 plus a batch of 10
            // reaches 21000 and the whole batch is dropped, never admitted in part, and 0 is
            // returned either way.
            _alarmQue.addBatch(eventList);
        } else {
            Debugger.getLogger().logError("[EventPushIf_i.AlarmPush] : the Alarm Que is full, discard these Events");
        }

        return 0;
    }

    /*
     * (non-Javadoc)
     * @see rallevik.ems.common.idlmap.EventPushIfPOA#EMSEventPush(rallevik.ems.common.idlmap.InvokeId, rallevik.ems.common.idlmap.EventInfo[])
     */
    public int EMSEventPush(InvokeId invokeId, EventInfo[] eventList) {
        Debugger.getLogger().logDebug(
                "[EventPushIf_i.EMSEventPush] : push " + eventList.length + " events, eventsQueSize="
                        + _eventsQue.size());

        if (eventList == null || eventList.length == 0) {
            Debugger.getLogger().logError("[EventPushIf_i.EMSEventPush] : eventList is empty");
            return 0;
        }

        // 检查队列容量,
        // 压入事件队列
        // 事件总容量的30%
        if (checkCapacity(eventList, this._eventsQue, (int) (queCapacity * 0.3))) {
            // With a capacity of 30000 the limit is 9000 events, counting the queued entries plus
            // this batch.
            _eventsQue.addBatch(eventList);
        } else {
            Debugger.getLogger()
                    .logError("[EventPushIf_i.EMSEventPush] : the Event Que is full, discard these Events");
        }

        return 0;
    }

    private boolean checkListPara(EventInfo[] eventList) {
        if (eventList == null || eventList.length == 0) {
            return false;
        }
        return true;
    }

    private boolean checkCapacity(EventInfo[] eventList, EventQue q, int num) {
        if (!checkListPara(eventList)) {
            return false;
        }

        // Reaching the limit exactly also rejects the batch, so the queue stays strictly below
        // num.
        if (q.size() + eventList.length >= num) {
            return false;
        }

        return true;
    }

    private void dealAlarm(EventQue q) {
        // 1) 批量取出具备处理大小的事件.
        // 2) 逐个事件处理.
        int sumDeal = 140;
        // Takes up to 140 alarms per pass; an empty batch ends the pass without notifying anyone.
        Vector v = q.getBatch(sumDeal);
        if (v.size() == 0) {
            return;
        }

        Debugger.getLogger().logDebug(
                "[EventPushIf_i.dealAlarm] get " + v.size() + " from Alarm Que");

        // 通知界面,
        notifyAlarm2GUI(v);

    }

    private void dealEvent(EventQue q) {

        // 1) 批量取出具备处理大小的事件.
        // 2) 逐个事件处理.
        int sumDeal = 60;
        // Takes up to 60 events per pass; clients are notified before the batch is stored.
        Vector v = q.getBatch(sumDeal);
        if (v.size() == 0) {
            return;
        }

        Debugger.getLogger()
                .logDebug("[EventPushIf_i.dealEvent] get " + v.size() + " from Event Que");

        // 通知客户端,
        notifyEvent2GUI(v);

        // 入库
        logDB(v);
    }

    /**
     * 将其入库, 按照类型区分入库到EMSEventRM和AgentEventRM中.
     * 
     * @param v
     */
    private void logDB(Vector v) {
        if (v == null || v.size() == 0) {
            return;
        }

        Vector vEmsEvent = new Vector(v.size());
        Vector vAgentEvent = new Vector(v.size());
        for (int i = 0; i < v.size(); i++) {
            EventInfo eventInfo = (EventInfo) v.get(i);
            // Entries not marked both save and event were already sent to clients but are not
            // stored.
            if (eventInfo.isSave && eventInfo.isEvent) {
                // 事件类型13入库到AgentEventRM
                if (eventInfo.eventType == 13) {
                    vAgentEvent.add(eventInfo);
                } else {
                    vEmsEvent.add(eventInfo);
                }
            }
        }

        // Every stored batch uses the same fixed invoke id, with userId, invokeId and trxId all
        // set to 1.
        InvokeId invokeId = new InvokeId();
        invokeId.userId = 1;
        invokeId.invokeId = 1;
        invokeId.trxId = 1;
        ENV env = new ENV();
        env.isResponse = 0;

        if (vEmsEvent.size() != 0) {
            EventInfo eventL[] = (EventInfo[]) vEmsEvent.toArray(new EventInfo[0]);
            // EMS events are written through this class's own EMSEventLogRM_i under the EMS event
            // log DN, which numbers them after the stored maximum.
            _emsEventLogProxy.EMSEventLogCreate(invokeId, getEmsEventLogDN(), eventL);
        }
        if (vAgentEvent.size() != 0) {
            EventInfo eventL[] = (EventInfo[]) vAgentEvent.toArray(new EventInfo[0]);
            _agentEventLogProxy.AgentEventLogCreate(invokeId, getAgentEventLogDN(), eventL);
        }

    }

    /**
     * Reads the DN from the resource info on first use and reuses the cached array on later calls.
     */
    private static final NameComponent[] getEmsEventLogDN() {
        if (emsDn == null) {
            emsDn = EMSEventLogRMInfo.getInstance().getDN();
        }
        return emsDn;
    }

    private static final NameComponent[] getAgentEventLogDN() {
        if (agentDn == null) {
            agentDn = AgentEventLogRMInfo.getInstance().getDN();
        }
        return agentDn;
    }

    /**
     * 向GUI发送告警
     *  循环判断用户是否登录，如果登录则推送告警 -- getUserState
     * @param v
     */
    private void notifyAlarm2GUI(Vector v) {
        if (v == null || v.size() == 0) {
            return;
        }

        // Walks every user entity and pushes the whole batch to each one whose state equals 1.
        Collection usrEntities = UserReposity.getAllEntity();
        Iterator it = usrEntities.iterator();
        UserEntity entity;
        while (it.hasNext()) {
            entity = (UserEntity) it.next();
            if (entity.getUserState() == 1) {
                entity.pushAlarm(v);
            }
        }
    }

    /**
     * 向GUI发送事件
     *  判断客户端的窗口有没有注册接收事件，是否active -- isEfdAcitved
     *  循环判断用户是否登录 -- getUserState
     * @param v
     */
    private void notifyEvent2GUI(Vector v) {
        if (v == null || v.size() == 0) {
            return;
        }

        Collection usrEntities = UserReposity.getAllEntity();
        Iterator it = usrEntities.iterator();
        UserEntity entity;
        while (it.hasNext()) {
            entity = (UserEntity) it.next();
            // A user needs both an active event window and state 1 to receive the batch.
            if (entity.isEfdAcitved() && entity.getUserState() == 1) {
                entity.pushEvent(v);
            }
        }
    }

    /** 普通事件队列,自动入库 */
    private EventQue _eventsQue = new EventQue();
    
    /** 告警队列,不入库 */
    private EventQue _alarmQue = new EventQue();

    /** 调度 */
    private Thread _thrDispatch_alarm = null;

    private Thread _thrDispatch_event = null;

    /**
     * A separate instance from EMSEventLogRM_i.getInstance(), with its own ObjectManager.
     */
    private EMSEventLogRM_i _emsEventLogProxy = new EMSEventLogRM_i();

    private AgentEventLogRM_i _agentEventLogProxy = new AgentEventLogRM_i();

    // 以下为流量控制相关常量,该数量仅仅是建议值
    private static final int MAXNUM_ONCEINPUT = 200;

    private static final int MAXNUMEVNET = 30000;

    @SuppressWarnings("unused")
    private static final int MINNUMEVENT = 10000;

    private static final int DEFNUMEVENT = 30000;

    @SuppressWarnings("unused")
    private static final int MAXNUM_ONCEDISPATCH = 200;

    private static final int MINNUM_ONCEDISPATCH = 50;

    private static final int DEFNUM_ONCEDISPATCH = 200;

    /**
     * Pause in milliseconds between dispatch passes for both threads.
     */
    private static final int INTERVAL_FETCH = 100;

    private int onceDealNum = DEFNUM_ONCEDISPATCH;

    /**
     * Used as 30000 until configFlow replaces it; alarms get 70% of this value and events 30%.
     */
    private int queCapacity = DEFNUMEVENT;

    /**
     * Null until getEmsEventLogDN first runs.
     */
    private static NameComponent[] emsDn;

    private static NameComponent[] agentDn;

}
