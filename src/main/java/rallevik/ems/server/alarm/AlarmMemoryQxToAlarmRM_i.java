/*
 * CORBA servant that turns incoming AlarmObjectQxToAlarm structs into server-side AlarmObject
 * instances and routes them to the alarm store or the receive queue. Each active method first
 * copies every field of the struct into a new AlarmObject. It then either removes the alarm from
 * AlarmMemory, queues it on AlarmReceiveQue, or asks AlarmMemory for a matching repeat alarm and
 * copies that back through the holders. Push also records in alarmsrv.oltalarmMap which OLTs
 * currently have alarms.
 */
package rallevik.ems.server.alarm;

import rallevik.ems.common.idlmap.AlarmMemoryQxToAlarmRMPOA;
import rallevik.ems.common.idlmap.AlarmObjectQxToAlarm;
import rallevik.ems.common.idlmap.AlarmObjectQxToAlarmHolder;
import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.alarm.queue.AlarmMemory;
import rallevik.ems.server.alarm.queue.AlarmReceiveQue;

import org.omg.CORBA.IntHolder;

public class AlarmMemoryQxToAlarmRM_i extends AlarmMemoryQxToAlarmRMPOA {
	private AlarmMemoryQxToAlarmRM_i() {
	}

	/**
	 * Created eagerly at class load, and the private constructor keeps callers outside the class
	 * from making another, so every caller of getInstance shares this servant.
	 */
	private static AlarmMemoryQxToAlarmRM_i instance = new AlarmMemoryQxToAlarmRM_i();

	public static AlarmMemoryQxToAlarmRM_i getInstance() {
		return instance;
	}

	/**
	 * Sends a full field-by-field copy as the removal key; which fields AlarmMemory.removeAlarm
	 * actually compares is decided there. The result is 0 whether or not a matching alarm existed.
	 */
	public int DeleteAlarmObject(AlarmObjectQxToAlarm alarmObj) {
		AlarmObject alarmObject = new AlarmObject();
		alarmObject.setAlarmId(alarmObj.alarmId);
		alarmObject.setOltId(alarmObj.oltId);
		alarmObject.setSlotid(alarmObj.slotId);
		alarmObject.setPortid(alarmObj.portId);
		alarmObject.setAlarmkind(alarmObj.alarmkind);
		alarmObject.setAlarmType(alarmObj.alarmType);
		alarmObject.setAlarmLevel(alarmObj.alarmLevel);
		alarmObject.setAlarmState(alarmObj.alarmState);
		alarmObject.setAffirmTime(alarmObj.affirmTime);
		alarmObject.setAffirmUserId(alarmObj.affirmUserId);
		alarmObject.setAfirmstate(alarmObj.afirmstate);
		alarmObject.setClearReason(alarmObj.clearReason);
		alarmObject.setClearTime(alarmObj.clearTime);
		alarmObject.setGenTime(alarmObj.genTime);
		alarmObject.setNodeType(alarmObj.nodeType);
		AlarmMemory.getInstance().removeAlarm(alarmObject);
		return 0;
	}

	public int GetAlarmID(IntHolder alarmId) {
		return 0;
	}

	/**
	 * Queues one alarm for asynchronous handling and then updates the per-OLT alarm marker map.
	 */
	public int PushAlarmObject(AlarmObjectQxToAlarm alarmObj) {
		AlarmObject alarmObject = new AlarmObject();
		alarmObject.setAlarmId(alarmObj.alarmId);
		alarmObject.setOltId(alarmObj.oltId);
		alarmObject.setSlotid(alarmObj.slotId);
		alarmObject.setPortid(alarmObj.portId);
		alarmObject.setAlarmkind(alarmObj.alarmkind);
		alarmObject.setAlarmType(alarmObj.alarmType);
		alarmObject.setAlarmLevel(alarmObj.alarmLevel);
		alarmObject.setAlarmState(alarmObj.alarmState);
		alarmObject.setAffirmTime(alarmObj.affirmTime);
		alarmObject.setAffirmUserId(alarmObj.affirmUserId);
		alarmObject.setAfirmstate(alarmObj.afirmstate);
		alarmObject.setClearReason(alarmObj.clearReason);
		alarmObject.setClearTime(alarmObj.clearTime);
		alarmObject.setGenTime(alarmObj.genTime);
		alarmObject.setNodeType(alarmObj.nodeType);
		// The alarm is queued before the map update, so a failure in the map block below cannot
		// stop delivery.
		AlarmReceiveQue.getInstance().getAlarmReceiveQue().send(alarmObject);
		try {
			// State 2 drops the OLT's entry and any other state records it with an empty value.
			// For example, an alarm with oltId 7 and state 2 removes key 7, while state 1 adds key
			// 7. Exceptions are caught so the method still returns 0.
			if (alarmObj.alarmState == 2)
				alarmsrv.oltalarmMap.remove(Integer.valueOf(alarmObj.oltId));
			else 
				alarmsrv.oltalarmMap.put(alarmObj.oltId, "");
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * Looks for an alarm already in memory that AlarmMemory.getRepeatAlarm considers a repeat of
	 * the given one. The match is reported through the two holders rather than the return value,
	 * which is always 0.
	 */
	public int QueryAlarmObject(AlarmObjectQxToAlarm alarmObj,
			AlarmObjectQxToAlarmHolder alarmHolder, IntHolder repeatAlarm_holder) {
		AlarmObject alarmObject = new AlarmObject();
		alarmObject.setAlarmId(alarmObj.alarmId);
		alarmObject.setOltId(alarmObj.oltId);
		alarmObject.setSlotid(alarmObj.slotId);
		alarmObject.setPortid(alarmObj.portId);
		alarmObject.setAlarmkind(alarmObj.alarmkind);
		alarmObject.setAlarmLevel(alarmObj.alarmLevel);
		alarmObject.setAlarmState(alarmObj.alarmState);
		alarmObject.setAlarmType(alarmObj.alarmType);
		alarmObject.setAffirmTime(alarmObj.affirmTime);
		alarmObject.setAffirmUserId(alarmObj.affirmUserId);
		alarmObject.setAfirmstate(alarmObj.afirmstate);
		alarmObject.setClearReason(alarmObj.clearReason);
		alarmObject.setClearTime(alarmObj.clearTime);
		alarmObject.setGenTime(alarmObj.genTime);
		alarmObject.setNodeType(alarmObj.nodeType);
		AlarmObject alarmObjectMemory = AlarmMemory.getInstance()
				.getRepeatAlarm(alarmObject);
		AlarmObjectQxToAlarm alarmObjectQx = new AlarmObjectQxToAlarm();
		// The holder always gets a fresh struct, so the out parameter is set even on a miss. In
		// that case its fields keep their default values and callers must check repeatAlarm_holder
		// first.
		alarmHolder.value = alarmObjectQx; 
		if (alarmObjectMemory != null) {
			alarmHolder.value.alarmId = alarmObjectMemory.getAlarmId();
			alarmHolder.value.oltId = alarmObjectMemory.getOltId();
			alarmHolder.value.slotId = alarmObjectMemory.getSlotid();
			alarmHolder.value.portId = alarmObjectMemory.getPortid();
			alarmHolder.value.alarmkind = alarmObjectMemory.getAlarmkind();
			alarmHolder.value.alarmLevel = alarmObjectMemory.getAlarmLevel();
			alarmHolder.value.alarmState = alarmObjectMemory.getAlarmState();
			alarmHolder.value.alarmType = alarmObjectMemory.getAlarmType();
			alarmHolder.value.affirmTime = alarmObjectMemory.getAffirmTime();
			alarmHolder.value.affirmUserId = alarmObjectMemory.getAffirmUserId();
			alarmHolder.value.afirmstate = alarmObjectMemory.getAfirmstate();
			alarmHolder.value.clearReason = alarmObjectMemory.getClearReason();
			alarmHolder.value.clearTime = alarmObjectMemory.getClearTime();
			alarmHolder.value.genTime = alarmObjectMemory.getGenTime();
			alarmHolder.value.nodeType = alarmObjectMemory.getNodeType();
			// 1 means alarmHolder now carries the stored alarm, and 0 means no repeat was found.
			repeatAlarm_holder.value = 1;
		} else {			
			repeatAlarm_holder.value = 0;
		}	
		return 0;
	}

	public int SetAlarmID(int alarmId) {
		return 0;
	}

	/**
	 * Batch form of PushAlarmObject: converts the whole array, then hands it to the queue in one
	 * sendObjs call, so an empty input sends a zero-length array. Unlike the single push, it
	 * leaves alarmsrv.oltalarmMap untouched.
	 */
	public int PushAlarmObjects(AlarmObjectQxToAlarm[] alarmObjects) {
		AlarmObject[] alarmObjs = new AlarmObject[alarmObjects.length];
		for (int i = 0; i < alarmObjects.length; i++) {
			alarmObjs[i] = new AlarmObject();
			alarmObjs[i].setAlarmId(alarmObjects[i].alarmId);
			alarmObjs[i].setOltId(alarmObjects[i].oltId);
			alarmObjs[i].setSlotid(alarmObjects[i].slotId);
			alarmObjs[i].setPortid(alarmObjects[i].portId);
			alarmObjs[i].setAlarmkind(alarmObjects[i].alarmkind);
			alarmObjs[i].setAlarmType(alarmObjects[i].alarmType);
			alarmObjs[i].setAlarmLevel(alarmObjects[i].alarmLevel);
			alarmObjs[i].setAlarmState(alarmObjects[i].alarmState);
			alarmObjs[i].setAffirmTime(alarmObjects[i].affirmTime);
			alarmObjs[i].setAffirmUserId(alarmObjects[i].affirmUserId);
			alarmObjs[i].setAfirmstate(alarmObjects[i].afirmstate);
			alarmObjs[i].setClearReason(alarmObjects[i].clearReason);
			alarmObjs[i].setClearTime(alarmObjects[i].clearTime);
			alarmObjs[i].setGenTime(alarmObjects[i].genTime);
			alarmObjs[i].setNodeType(alarmObjects[i].nodeType);
		}
		AlarmReceiveQue.getInstance().getAlarmReceiveQue().sendObjs(alarmObjs);
		return 0;
	}
}
