/*
 * Reports device login-state changes and builds device event and alarm records for remote services
 * reached through shared, statically created stubs. A login-state change goes through three steps
 * in order: store the status against the device, push a login or logout event, then update the
 * device's entry in NeLinkCountQue. Status 0 means logged in, and any other value means logged out
 * or failed. Each remote call binds its stub right before invoking it, and ORB failures are logged
 * and swallowed, so callers never see an exception. The builder methods fill EventInfo with event
 * type 13, the device's DN as the source and a single "deviceId" attribute.
 */
package rallevik.ems.qxadapter;

import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import rallevik.ems.common.event.AgentEvent;
import rallevik.ems.common.idlmap.AlarmMgr_AlarmReceive_Info;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.idlmap._AlarmMgrRMStub;
import rallevik.ems.common.idlmap._EventPushIfStub;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.idlmap._OPCAdapterStub;
import rallevik.ems.common.macro.AlarmState;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;

import uk.co.westhawk.snmp.qxstruct.NeLinkCountQue;

/**
 * 事件接口
 */
public class EventInterface {

	/**
	 * One stub per remote service, created at class load and shared by all static methods. Each
	 * call binds again before use.
	 */
	private static final _OLTEquipRMStub oltEquipRMStub = new _OLTEquipRMStub();
    private static final _EventPushIfStub eventpushIfStub = new _EventPushIfStub();
    private static final _AlarmMgrRMStub alarmStub = new _AlarmMgrRMStub();
    private static final _OPCAdapterStub stub = new _OPCAdapterStub();
	
	
	/**
	 * 推送网管登录状态改变通知
	 * @param oltId  设备id
	 * @param status 登录状态
	 */
	public static void pushLoginStatusChangeEvent(int oltId, int status){
		//记录ne最后登录状态
		setOltStatusInDB(oltId, status);

		// push event to db
		pushEvent(oltId, status);

		// Status 0 resets the device's link counter and sets flag 0. Any nonzero status, such as
		// the SNMP timeout code passed in by logoutOLT, marks it down with flag -1. Devices with
		// no NeLinkCountQue entry are skipped by the null checks.
		if (status == 0) {
			if (NeLinkCountQue.get(oltId) != null) {
				NeLinkCountQue.get(oltId).setCount();
				NeLinkCountQue.get(oltId).setFlag(0);
			}
		} else {
			if (NeLinkCountQue.get(oltId) != null) {
				NeLinkCountQue.get(oltId).setDown();
				NeLinkCountQue.get(oltId).setFlag(-1);
			}
		}
	}

	/**
	 * 推送网管登录状态改变通知
	 * @param oltId  设备id
	 * @param status 登录状态
	 * @param notSnmpDevice 是否非Snmp设备（未使用）
	 */
	public static void pushLoginStatusChangeEvent(int oltId, int status, boolean notSnmpDevice){
		// push event to db
		pushEvent(oltId, status);
	}

	/**
	 * 推送网管登录状态改变告警
	 * @param oltId
	 * @param status
	 */
    private static void pushOltStatusAlarm(int oltId, int status) {

        // The alarm's timestamp is taken here, before binding, so it records when the state was
        // seen rather than when delivery happened.
        AlarmMgr_AlarmReceive_Info alarm = packNeLogStatusAlarm(oltId, status);
        try {
			// An ORBException from bind or alarmReceive is only logged, and the alarm is dropped
			// without retry.
			alarmStub.bind();
            alarmStub.alarmReceive(new AlarmMgr_AlarmReceive_Info[] {alarm});
        } catch (ORBException ex) {
			Debugger.getLogger().logExcept("", ex);
        }
		
    }

	/**
	 * 推送事件通知
	 * @param oltId
	 * @param status
	 */
    private static void pushEvent(int oltId, int status) {

        // push event to db
        try {
            // Sends a one-element array holding the login or logout event built for this status,
            // with a fresh InvokeId per call.
            eventpushIfStub.bind();
            eventpushIfStub.AgentEventPush(new InvokeId(), 
                                                                            new EventInfo[] {packNeLogStatusEvent(oltId, status)});
        } catch (ORBException ex) {
			Debugger.getLogger().logExcept("CheckNeStatusThd.bind: ", ex);
        }
    }

	
	/**
	 * 保存Ne状态到数据库
	 * @param oltId
	 * @param status
	 */
    private static void setOltStatusInDB(int oltId, int status) {

		try {
            oltEquipRMStub.bind();
            // The status itself is stored as the login fail reason against the device DN, so 0 is
            // recorded on a successful login.
            oltEquipRMStub.setLoginFailReason(new InvokeId(), OLTEquipRMInfo.getDN(oltId), status);
        } catch (ORBException ex) {
			Debugger.getLogger().logExcept("", ex);
        }
    }
	
	/**
	 * 事件推送
	 * @param event
	 */
	public static int pushAgentEvent(EventInfo[] event){
		// Unlike the other push methods, this one catches any Exception, not just ORBException.
		try {
            eventpushIfStub.bind();

            // On success the remote return code is passed back unchanged. Any exception leads to
            // -1 below.
            return eventpushIfStub.AgentEventPush(new InvokeId(), event);

        } catch (Exception ex) {
            Debugger.getLogger().logExcept("", ex);
        }

		return -1;
	}


	/**
	 * 封装Ne状态告警
	 * @param oltId
	 * @param status
	 * @return
	 */
    public static AlarmMgr_AlarmReceive_Info packNeLogStatusAlarm(int oltId, int status){
        AlarmMgr_AlarmReceive_Info alarm = new AlarmMgr_AlarmReceive_Info();
        alarm.oltId = oltId;
        // Level and type are fixed at 1 for every login-state alarm.
        alarm.alarmLevel = 1;
        alarm.alarmType = 1;
        
        // Status 0 produces a historical (cleared) alarm stamped with clearTime, and any other
        // status produces a new alarm stamped with genTime. Both are epoch seconds cast to int.
        if(status == 0){
            alarm.alarmState = (byte)AlarmState.HIS_ALARM;
            alarm.clearTime = (int)(System.currentTimeMillis() / 1000);
        }else{
            alarm.alarmState = (byte)AlarmState.NEW_ALARM;
            alarm.genTime = (int)(System.currentTimeMillis() / 1000);
        }
        
        return alarm;
    }
    
    
	/*
	 * 封装Ring role 状态改变事件。
	 * */
	public static EventInfo pushRoleStatusChangeEvent(int oltId, int ringId,
			int status) {

		// Only builds and returns the event; nothing is sent here. The caller must push it, for
		// example through pushAgentEvent.
		EventInfo eventInfo = new EventInfo();
		eventInfo.eventType = 13;
		eventInfo.isEvent = true;
		eventInfo.isSave = true;
		eventInfo.beginTime = TimeHelper.getCurrentTimeS();
		eventInfo.alarmCode = AgentEvent.AgentEventCode.OLT_ROLECHANGE;
		NameComponent[] dn = OLTEquipRMInfo.getDN(oltId);
		eventInfo.sourceObjectInstance = DNHelper.DNToString(dn);
		eventInfo.sourceObjectClass = DNHelper.getSourceClass(dn);
		// The ring id goes to descInfo and the status to alarmContent, both formatted as unsigned
		// decimals.
		eventInfo.descInfo = UInteger.toString(ringId);
		eventInfo.alarmContent = UInteger.toString(status);
		eventInfo.attrList = new ObjectAttribute[] { new ObjectAttribute(0,
				"deviceId", "", UInteger.toString(oltId)) };
		return eventInfo;
	}

	public static EventInfo pushRoleChangeEvent(int oltId, String oldrole,String role) {

		EventInfo eventInfo = new EventInfo();
		eventInfo.eventType = 13;
		eventInfo.isEvent = true;
		eventInfo.isSave = true;
		eventInfo.beginTime = TimeHelper.getCurrentTimeS();
		eventInfo.alarmCode = AgentEvent.AgentEventCode.OLT_ROLECHANGE;
		NameComponent[] dn = OLTEquipRMInfo.getDN(oltId);
		eventInfo.sourceObjectInstance = DNHelper.DNToString(dn);
		eventInfo.sourceObjectClass = DNHelper.getSourceClass(dn);
		// Here descInfo carries the device id, and alarmContent carries the new role string as
		// given.
		eventInfo.descInfo = oltId + "";
		eventInfo.alarmContent = role;
		eventInfo.attrList = new ObjectAttribute[] { new ObjectAttribute(0,
				"deviceId", "", UInteger.toString(oltId)) };
		return eventInfo;
	}
    


	
	
	/*
	 * 封装Ring bport 状态改变事件。
	 * */
	public static EventInfo pushBPortRoleChangeEvent(int oltId, int ringId, int portid,
			int portstate) {
		EventInfo eventInfo = new EventInfo();
		eventInfo.eventType = 13;
		eventInfo.isEvent = true;
		eventInfo.isSave = true;
		eventInfo.beginTime = TimeHelper.getCurrentTimeS();
		eventInfo.alarmCode = AgentEvent.AgentEventCode.OLT_BPORTROLECHANGE;
		NameComponent[] dn = OLTEquipRMInfo.getDN(oltId);
		eventInfo.sourceObjectInstance = DNHelper.DNToString(dn);
		eventInfo.sourceObjectClass = DNHelper.getSourceClass(dn);
		eventInfo.descInfo = UInteger.toString(ringId);

		// Joins the port id and state with a colon. For example, portid 3 and portstate 1 give
		// "3:1".
		eventInfo.alarmContent = portid+":"+UInteger.toString(portstate);

		eventInfo.attrList = new ObjectAttribute[] { new ObjectAttribute(0,
				"deviceId", "", UInteger.toString(oltId)) };
		return eventInfo;
	}


	/**
	 * 封装Ne状态事件
	 * @param oltId
	 * @param status
	 * @return
	 */
    public static EventInfo packNeLogStatusEvent(int oltId, int status){
        
        EventInfo eventInfo = new EventInfo();
        eventInfo.eventType = 13;
        eventInfo.isEvent = true;
        eventInfo.isSave = true;
        eventInfo.beginTime = TimeHelper.getCurrentTimeS();
        
        // The alarm code follows the same status rule as the alarm: 0 gives OLT_LOGIN and anything
        // else gives OLT_LOGOUT.
        if(status == 0){
            eventInfo.alarmCode = AgentEvent.AgentEventCode.OLT_LOGIN;
        }else{
            eventInfo.alarmCode = AgentEvent.AgentEventCode.OLT_LOGOUT;
        }

        NameComponent[] dn = OLTEquipRMInfo.getDN(oltId);
        eventInfo.sourceObjectInstance = DNHelper.DNToString(dn);
        eventInfo.sourceObjectClass = DNHelper.getSourceClass(dn);
        // No description is set, so the device is identified only through the DN fields and the
        // deviceId attribute.
        eventInfo.descInfo = "";

        eventInfo.attrList = new ObjectAttribute[] { new ObjectAttribute(0,
                "deviceId", "", UInteger.toString(oltId)) }; 
        
        return eventInfo;
    }
}
