/*
 * Pushes every current alarm acknowledged by one user into the alarm receive queue, which the
 * class comment calls clearing them. DeleteAlarmByUserID filters the shared AlarmMemory on
 * UserIdAffirmer and maps each row onto a new AlarmObject. It sends one batch with state 0, clear
 * reason 1 and a clear time, then a second batch built from the same rows with state 1.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import rallevik.ems.common.idlmap.AlarmMgr_CurAlarm_CommonInfo;
import rallevik.ems.common.idlmap.DeleteAffirmAlarmPOA;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.alarm.queue.AlarmMemory;
import rallevik.ems.server.alarm.queue.AlarmReceiveQue;

/**
 * 按确认用户清除当前告警
 */
public class DeleteAffirmAlarm_I extends DeleteAffirmAlarmPOA {
	private DeleteAffirmAlarm_I() {

	}

	/**
	 * Built at class load; the private constructor makes getInstance the only access.
	 */
	private static DeleteAffirmAlarm_I instance = new DeleteAffirmAlarm_I();

	public static DeleteAffirmAlarm_I getInstance() {
		return instance;
	}

	/**
	 * 根据用户id,清除该用户确认过的所有当前告警
	 * 
	 */
	public int DeleteAlarmByUserID(int UserId) {
		try {
			// Never changed, so every path returns 0, whether alarms were sent, none matched or an
			// exception was caught.
			int rtnValue = 0;
			AlarmMgr_CurAlarm_CommonInfo getCurAlarmInfo = new AlarmMgr_CurAlarm_CommonInfo();
			StrRtnRowValueListHolder getCurAlarm_AckInfo = new StrRtnRowValueListHolder();
			// The loops read cells by position, so indexes 0 to 6 must stay in this order.
			getCurAlarmInfo.columns = new String[] { "OltId", "SlotId",
					"MonitorEntityId", "AlarmType", "AlarmLevel", "AlarmKind",
					"GenTime", "AffirmTime", "AffirmState", "UserIdAffirmer" };
			// UserId 7 gives the filter "UserIdAffirmer = 7".
			getCurAlarmInfo.filter = "UserIdAffirmer = " + UserId;
			getCurAlarm_AckInfo.value = AlarmMemory.getInstance().getAlarms(
					getCurAlarmInfo.filter, getCurAlarmInfo.columns);
			// A null result throws on length and also ends in a return of 0 from the catch.
			if (getCurAlarm_AckInfo.value.length <= 0)
				return 0;

			AlarmObject[] almAttrObjectGroup = new AlarmObject[getCurAlarm_AckInfo.value.length];
			// 生成清除告警，送入告警接收队列
			for (int i = 0; i < getCurAlarm_AckInfo.value.length; i++) {
				almAttrObjectGroup[i] = new AlarmObject();
				almAttrObjectGroup[i].setOltId(UInteger
						.parseUInteger(getCurAlarm_AckInfo.value[i][0]));
				almAttrObjectGroup[i].setSlotid(UByte
						.parseUByte(getCurAlarm_AckInfo.value[i][1]));
				// Column 2, MonitorEntityId, is stored as the port id.
				almAttrObjectGroup[i].setPortid(UInteger
						.parseUInteger(getCurAlarm_AckInfo.value[i][2]));
				almAttrObjectGroup[i].setAlarmType(UInteger
						.parseUInteger(getCurAlarm_AckInfo.value[i][3]));
				almAttrObjectGroup[i].setAlarmLevel(UByte
						.parseUByte(getCurAlarm_AckInfo.value[i][4]));
				almAttrObjectGroup[i].setAlarmkind(UByte
						.parseUByte(getCurAlarm_AckInfo.value[i][5]));
				almAttrObjectGroup[i].setGenTime(UInteger
						.parseUInteger(getCurAlarm_AckInfo.value[i][6]));
				almAttrObjectGroup[i].setAlarmState((byte) 0);
				almAttrObjectGroup[i].setClearReason((byte) 1);
				// Converts milliseconds to whole seconds, e.g. 5999 ms gives 5; the time is read
				// once per row.
				almAttrObjectGroup[i].setClearTime((int) (System
						.currentTimeMillis() / 1000));
			}
			// This batch is sent before the second one is built, so each alarm's state-0 object is
			// queued ahead of its state-1 object.
			AlarmReceiveQue.getInstance().getAlarmReceiveQue().sendObjs(
					almAttrObjectGroup);

			// 再发送同一批告警，状态置为1
			AlarmObject[] almAttrObjectGroup1 = new AlarmObject[getCurAlarm_AckInfo.value.length];
			for (int i = 0; i < getCurAlarm_AckInfo.value.length; i++) {
				// These objects carry the same key fields as the first batch, but with state 1 and
				// no clear reason or clear time.
				almAttrObjectGroup1[i] = new AlarmObject();
				almAttrObjectGroup1[i].setOltId(UInteger
						.parseUInteger(getCurAlarm_AckInfo.value[i][0]));
				almAttrObjectGroup1[i].setSlotid(UByte
						.parseUByte(getCurAlarm_AckInfo.value[i][1]));
				almAttrObjectGroup1[i].setPortid(UInteger
						.parseUInteger(getCurAlarm_AckInfo.value[i][2]));
				almAttrObjectGroup1[i].setAlarmType(UInteger
						.parseUInteger(getCurAlarm_AckInfo.value[i][3]));
				almAttrObjectGroup1[i].setAlarmLevel(UByte
						.parseUByte(getCurAlarm_AckInfo.value[i][4]));
				almAttrObjectGroup1[i].setAlarmkind(UByte
						.parseUByte(getCurAlarm_AckInfo.value[i][5]));
				almAttrObjectGroup1[i].setGenTime(UInteger
						.parseUInteger(getCurAlarm_AckInfo.value[i][6]));
				almAttrObjectGroup1[i].setAlarmState((byte) 1);
			}
			AlarmReceiveQue.getInstance().getAlarmReceiveQue().sendObjs(
					almAttrObjectGroup1);

			return rtnValue;
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("DesAlarmMgr.getCurrentAlarm", ex);
			return 0;
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("DesAlarmMgr.getCurrentAlarm", ex);
			return 0;
		}
	}

}
