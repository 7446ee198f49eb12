/*
 * Pushes clearing objects for all current alarms of one device id into the alarm receive queue.
 * DeleteAlarmByDeviceID filters the shared AlarmMemory on OltId and maps columns 0 to 6 of each
 * row onto a new AlarmObject. Each object gets state 0, clear reason 1 and a clear time in
 * seconds, and the array is sent in one call. Unlike DeleteAffirmAlarm_I, it sends no second
 * state-1 batch.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import rallevik.ems.common.idlmap.AlarmMgr_CurAlarm_CommonInfo;
import rallevik.ems.common.idlmap.DeleteDeviceAlarmPOA;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.alarm.queue.AlarmMemory;
import rallevik.ems.server.alarm.queue.AlarmReceiveQue;

/**
 * 清除指定设备的所有当前告警
 */
public class DeleteDeviceAlarm_i extends DeleteDeviceAlarmPOA {
	private DeleteDeviceAlarm_i() {

	}

	/**
	 * Built at class load; getInstance is the only access.
	 */
	private static DeleteDeviceAlarm_i instance = new DeleteDeviceAlarm_i();

	public static DeleteDeviceAlarm_i getInstance() {
		return instance;
	}

	public int DeleteAlarmByDeviceID(int oltId) {
		try {
			// Never changed, so every path returns 0.
			int rtnValue = 0;
			AlarmMgr_CurAlarm_CommonInfo getCurAlarmInfo = new AlarmMgr_CurAlarm_CommonInfo();
			StrRtnRowValueListHolder getCurAlarm_AckInfo = new StrRtnRowValueListHolder();
			getCurAlarmInfo.columns = new String[] { "OltId", "SlotId",
					"MonitorEntityId", "AlarmType", "AlarmLevel", "AlarmKind",
					"GenTime", "AffirmTime", "AffirmState", "UserIdAffirmer" };
			// oltId 12 gives the filter "OltId = 12".
			getCurAlarmInfo.filter = "OltId = " + oltId;
			getCurAlarm_AckInfo.value = AlarmMemory.getInstance().getAlarms(
					getCurAlarmInfo.filter, getCurAlarmInfo.columns);
			// Nothing is queued when no row matches; a null result throws here and the catch
			// returns 0.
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
				// Current time in whole seconds, read once per row.
				almAttrObjectGroup[i].setClearTime((int) (System
						.currentTimeMillis() / 1000));
			}
			AlarmReceiveQue.getInstance().getAlarmReceiveQue().sendObjs(
					almAttrObjectGroup);

			return rtnValue;
		} catch (ORBException ex) {
			// Both handlers log under the same tag and return the same 0 as success.
			Debugger.getLogger().logExcept("DesAlarmMgr.getCurrentAlarm", ex);
			return 0;
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("DesAlarmMgr.getCurrentAlarm", ex);
			return 0;
		}
	}
}
