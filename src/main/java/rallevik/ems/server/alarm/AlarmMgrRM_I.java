/*
 * Server side of alarm management. Raw alarm reports are turned into alarm objects and queued for
 * receipt. Current alarms in the in-memory alarm store can be affirmed or cleared, history alarms
 * are affirmed through database updates, and current alarms can be queried or counted. Affirming a
 * current alarm links the memory store, a database delete, the history queue and EMS events in a
 * fixed order per alarm. Clearing instead feeds a rebuilt alarm back through the receive queue.
 * All generic create, read, update, delete and statistics calls go unchanged to one ObjectManager.
 * A single eagerly built instance is shared through getInstance.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.OperateOutHandle;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.event.EmsEvent;
import rallevik.ems.common.idlmap.AlarmMgrRMPOA;
import rallevik.ems.common.idlmap.AlarmMgr_AffirmAlarm_Info;
import rallevik.ems.common.idlmap.AlarmMgr_AlarmReceive_Info;
import rallevik.ems.common.idlmap.AlarmMgr_CurAlarm_CommonInfo;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.MultiDnNVStringStruct;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.macro.AlarmAffirmState;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.server.alarm.assistantClass.AlarmEventGenerator;
import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.alarm.queue.AlarmMemory;
import rallevik.ems.server.alarm.queue.AlarmReceiveQue;
import rallevik.ems.server.alarm.queue.HisAlarmQue;
import rallevik.ems.server.common.EventGenerator;
import rallevik.ems.server.common.ObjectManager;
import rallevik.ems.server.common.enumerus.AlarmTypeHelper;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * <b>告警管理服务器端的rm层代码定义.</b>
 * <p/>
 * 对于告警MO的所有操作。
 */
public class AlarmMgrRM_I extends AlarmMgrRMPOA {
	/**
	 * Every generic data method below forwards to this manager, so its return codes become this
	 * servant's return codes.
	 */
	private final ObjectManager objManager = new ObjectManager(AlarmMgrRMInfo.getInstance());
	private AlarmMgrRMInfo rmInfo = AlarmMgrRMInfo.getInstance();
	private int rmDepth = rmInfo.getDNDepth();
	int alarmId = 1; //初始值

	/**
	 * Private so that the eager singleton below is the only instance.
	 */
	private AlarmMgrRM_I() {
	}

	/**
	 * Built during class initialization, which runs the instance field initializers above, so
	 * AlarmMgrRMInfo.getInstance must already work by then.
	 */
	private static final AlarmMgrRM_I _instance = new AlarmMgrRM_I();

	public static AlarmMgrRM_I getInstance() {
		return _instance;
	}

	/**
	 * Copies each report into a new AlarmObject, fills the fields a fresh report does not carry,
	 * and hands the whole batch to the receive queue in one sendObjs call. An empty list sends an
	 * empty array. The result is always 0, whatever the queue does.
	 */
	public int alarmReceive(AlarmMgr_AlarmReceive_Info[] alarmInfo_List) {
		Debugger.getLogger().logDebug("[AlarmMgrRM_I.alarmReceive] : === Entering === ");
		int result = 0;
		//告警结构
		AlarmObject[] alarmobject_list = new AlarmObject[alarmInfo_List.length];
		for (int i = 0; i < alarmInfo_List.length; i++) {
			alarmobject_list[i] = new AlarmObject();
			alarmobject_list[i].setOltId(alarmInfo_List[i].oltId);
			alarmobject_list[i].setAlarmLevel(alarmInfo_List[i].alarmLevel);
			alarmobject_list[i].setAlarmState(alarmInfo_List[i].alarmState);
			alarmobject_list[i].setClearReason(alarmInfo_List[i].clearReason);
			alarmobject_list[i].setClearTime(alarmInfo_List[i].clearTime);
			alarmobject_list[i].setGenTime(alarmInfo_List[i].genTime);
			// Node type is fixed at 1 for every received alarm, whatever the report says.
			alarmobject_list[i].setNodeType((byte) 1);
			alarmobject_list[i].setPortid(alarmInfo_List[i].portId);
			alarmobject_list[i].setSlotid(alarmInfo_List[i].slotId);
			// Kind is derived from the alarm type rather than taken from the report; the cast to
			// byte keeps only the low 8 bits of the template's value.
			alarmobject_list[i].setAlarmkind((byte) AlarmTypeTemplate.getAlarmKind(alarmInfo_List[i].alarmType));
			alarmobject_list[i].setAlarmType(alarmInfo_List[i].alarmType);
			// Clear user, affirm time and affirm user start at 0, so a new record carries no user
			// action.
			alarmobject_list[i].setClearUserId((short) 0);
			alarmobject_list[i].setAffirmTime(0);
			alarmobject_list[i].setAffirmUserId((short) 0);
			Debugger.getLogger().logDebug("[AlarmMgrRM_I.alarmReceive] : receive " + alarmobject_list[i].toString());
		}
		//将此告警送进队列
		AlarmReceiveQue.getInstance().getAlarmReceiveQue().sendObjs(alarmobject_list);
		Debugger.getLogger().logDebug("[AlarmMgrRM_I.alarmReceive] : === Leaving === ");
		return result;
	}

	//确认告警
	public int AffirmCurAlarmCommon(InvokeId invokeId, int[] alarmIdList, String[] alarmSource, String roleName) {
		Debugger.getLogger().logDebug("[AlarmMgrRM_I.AffirmCurAlarmCommon] : === Entering === ");
		AlarmObject[] alarms = AlarmMemory.getInstance().affirmAlarm(invokeId.userId, alarmIdList);
		// System.arraycopy copies references, so affirmAlarms[i] is the same object as alarms[i].
		AlarmObject[] affirmAlarms = new AlarmObject[alarms.length];
		System.arraycopy(alarms, 0, affirmAlarms, 0, alarms.length);
		NameComponent[] dn = AlarmMgrRMInfo.getInstance().getDN();
		for (int i = 0; i < alarms.length; i++) {
			//发送输出到界面的事件
			AlarmEventGenerator alarmev = new AlarmEventGenerator();
			alarmev.affirmCurAlarmEvent(alarms[i]);
			String sqlstr = "((alarmId=" + String.valueOf(alarms[i].getAlarmId()) + "))";
			// Uses a fresh InvokeId and the base DN; for alarmId 42 the filter reads
			// "((alarmId=42))".
			delete(new InvokeId(), dn, new RMFilter(sqlstr,""));
			// The same object is taken out of memory and pushed back; the history queue receives
			// that object too.
			AlarmMemory.getInstance().removeAlarm(alarms[i]);
			AlarmMemory.getInstance().pushAlarm(affirmAlarms[i]);
			HisAlarmQue.getInstance().addAlarm(affirmAlarms[i]);
		}

		for (int i = 0; i < alarmSource.length; i++) {
			// For roleName "op" and source "S1" the logged line is "op", a tab, then "确认S1告警.".
			String event = roleName + "\t" + "确认" + alarmSource[i] + "告警.";
			OperateOutHandle.getInstance().OperateWrite(event);
			// Sources beyond the number of affirmed alarms are only logged and get no event.
			if (i >= alarms.length) continue;

			ObjectAttribute[] atr_list = new ObjectAttribute[1];
			// One attribute named AlarmType, whose value is the helper's text form of the numeric
			// type.
			atr_list[0] = new ObjectAttribute(
					6,
					"AlarmType",
					"",
					"" + AlarmTypeHelper.from_int(alarms[i].getAlarmType())
			);
			// Replaces the base DN with one that names this alarm's OLT and alarm id, so each
			// event points at its own alarm object.
			dn = AlarmMgrRMInfo.getInstance().getDN(String.valueOf(alarms[i].getOltId()), String.valueOf(alarms[i].getAlarmId()));
			EventGenerator.emsEventPushObjectCreation(invokeId, dn, EmsEvent.EventCode.ALARM_AFFIRM, atr_list, true);
		}

		Debugger.getLogger().logDebug("[AlarmMgrRM_I.AffirmCurAlarmCommon] : === Leaving === ");

		return 0;
	}


	//清除告警
	public int DeleteCurAlarmCommon(InvokeId invokeId, int[] alarmIdList, String[] alarmSource, String roleName) {

		try {

			AlarmMgr_CurAlarm_CommonInfo getCurAlarmInfo = new AlarmMgr_CurAlarm_CommonInfo();
			StrRtnRowValueListHolder getCurAlarm_AckInfo = new StrRtnRowValueListHolder();
			getCurAlarmInfo.columns = new String[]{"OltId", "SlotId", "MonitorEntityId", "AlarmType", "AlarmLevel", "AlarmKind", "GenTime", "AffirmTime", "AffirmState", "UserIdAffirmer"};
			for (int i = 0; i < alarmIdList.length; i++) {
				// For id 17 the memory filter becomes "alarmId = 17".
				getCurAlarmInfo.filter = "alarmId = " + alarmIdList[i];
				getCurAlarm_AckInfo.value = AlarmMemory.getInstance().getAlarms(getCurAlarmInfo.filter, getCurAlarmInfo.columns);
				if (getCurAlarm_AckInfo.value.length <= 0) continue;
				AlarmObject obj = new AlarmObject();
				// Row indices follow the columns array order: 0 OltId, 1 SlotId, 2 MonitorEntityId
				// (stored as port id) up to 6 GenTime. Columns 7 to 9 are fetched but not copied.
				obj.setOltId(UInteger.parseUInteger((getCurAlarm_AckInfo.value[0][0])));
				obj.setSlotid(UByte.parseUByte((getCurAlarm_AckInfo.value[0][1])));
				obj.setPortid(UInteger.parseUInteger(getCurAlarm_AckInfo.value[0][2]));
				obj.setAlarmType(UInteger.parseUInteger((getCurAlarm_AckInfo.value[0][3])));
				obj.setAlarmLevel(UByte.parseUByte((getCurAlarm_AckInfo.value[0][4])));
				obj.setAlarmkind(UByte.parseUByte((getCurAlarm_AckInfo.value[0][5])));
				obj.setGenTime(UInteger.parseUInteger((getCurAlarm_AckInfo.value[0][6])));

				//设置清除状态为：用户清除
				obj.setAlarmState((byte) 2);
				obj.setClearReason((byte) 2);
				// Seconds since the epoch, narrowed to int.
				obj.setClearTime((int) (System.currentTimeMillis() / 1000));

				// Sent through the same queue that alarmReceive feeds, so the cleared alarm
				// follows the same path as device reports.
				AlarmReceiveQue.getInstance().getAlarmReceiveQue().send(obj);

				NameComponent[] dn = AlarmMgrRMInfo.getInstance().getDN();
				ObjectAttribute[] atr_list = new ObjectAttribute[1];
				atr_list[0] = new ObjectAttribute(
						6,
						"AlarmType",
						"",
						"" + AlarmTypeHelper.from_int(obj.getAlarmType())
				);
				dn = AlarmMgrRMInfo.getInstance().getDN(String.valueOf(obj.getOltId()), String.valueOf(alarmIdList[i]));
				EventGenerator.emsEventPushObjectCreation(invokeId, dn, EmsEvent.EventCode.ALARM_DELETE, atr_list, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	//确认历史告警
	public int AffirmHisAlarm(InvokeId invokeId, AlarmMgr_AffirmAlarm_Info[] alarmMgr_AffirmAlarm_Info) {

		Debugger.getLogger().logDebug("[AffirmHisAlarmInfo.AffirmHisAlarm] : === Entering ===");
		int length = alarmMgr_AffirmAlarm_Info.length;
		// Taken once, so every entry in the batch gets the same affirm time and event timestamp.
		int affirmTime = (int) (System.currentTimeMillis() / 1000);
		NameComponent[] dn;

		for (int i = 0; i < length; i++) {
			RMFilter rMFilter = new RMFilter();
			// Builds an equality filter on alarmId through DBFilter rather than by string
			// concatenation.
			DBFilter strFilter = new DBFilter("alarmId", alarmMgr_AffirmAlarm_Info[i].alarmId, RelationType.EQUAL);
			rMFilter.dbFilter = strFilter.getSqlFilter();
			rMFilter.dbOrder = "";

			AttrNVStringPair[] attrNVStringPairArray = new AttrNVStringPair[3];
			attrNVStringPairArray[0] = new AttrNVStringPair();
			attrNVStringPairArray[0].attrName = "AffirmTime";
			attrNVStringPairArray[0].attrValue = String.valueOf(affirmTime);
			attrNVStringPairArray[1] = new AttrNVStringPair();
			attrNVStringPairArray[1].attrName = "AffirmState";
			attrNVStringPairArray[1].attrValue = String.valueOf(AlarmAffirmState.AFFIRMED_BY_USER);
			attrNVStringPairArray[2] = new AttrNVStringPair();
			attrNVStringPairArray[2].attrName = "UserIdAffirmer";
			attrNVStringPairArray[2].attrValue = String.valueOf(invokeId.userId);

			dn = AlarmMgrRMInfo.getInstance().getDN();
			int result = this.set(invokeId, dn, rMFilter, attrNVStringPairArray);

			if (result != 0) { //有异常发生，返回错误码
				Debugger.getLogger().logError("[AlarmMgrRM_I:AffirmHisAlarm] : mo_set failed!", result, EmsError.getError(result));
				return result;
			}
			//发送输出到界面的事件
			AlarmEventGenerator alarmev = new AlarmEventGenerator();
			alarmev.affirmHisAlarmEvent(invokeId, alarmMgr_AffirmAlarm_Info[i].alarmId, affirmTime);
			Debugger.getLogger().logDebug("[AlarmMgrRM_I.AffirmHisAlarm] : === Leaving === ");
		}
		return 0;
	}

	//从告警内存中获取当前告警信息
	public int GetCurAlarmCommon(InvokeId invokeId, AlarmMgr_CurAlarm_CommonInfo getCurAlarmInfo, StrRtnRowValueListHolder getCurAlarm_AckInfo) {
		getCurAlarm_AckInfo.value = AlarmMemory.getInstance().getAlarms(getCurAlarmInfo.filter, getCurAlarmInfo.columns);
		return 0;
	}

	//获取指定网元的当前告警个数（oltId小于0时统计全部）
	public int GetOltCurAlarmCount(int oltId) {
		try {

			AlarmMgr_CurAlarm_CommonInfo getCurAlarmInfo = new AlarmMgr_CurAlarm_CommonInfo();
			StrRtnRowValueListHolder getCurAlarm_AckInfo = new StrRtnRowValueListHolder();
			getCurAlarmInfo.columns = new String[]{"OltId"};
			if (oltId < 0) {
				getCurAlarmInfo.filter = "";
			} else {
				getCurAlarmInfo.filter = "OltId = " + oltId;
			}
			getCurAlarm_AckInfo.value = AlarmMemory.getInstance().getAlarms(getCurAlarmInfo.filter, getCurAlarmInfo.columns);
			return getCurAlarm_AckInfo.value.length;

		} catch (Exception e) {
			return -1;
		}
	}


	//按过滤条件批量清除缓存告警
	public int DeleteCurAlarmCommon(InvokeId invokeId, String[] filters) {
		Debugger.getLogger().logDebug("[AlarmMgrRM_I.DeleteCurAlarmCommon] : === ENTERING ====");
		for (int i = 0; i < filters.length; i++) {
			AlarmMemory.getInstance().removeAlarm(filters[i]);
		}

		Debugger.getLogger().logDebug("[AlarmMgrRM_I.DeleteCurAlarmCommon] : === LEAVING ====");
		return 0;
	}

	/**
	 * Inserts a record through the object manager; the mCreate variants below insert several rows,
	 * the last into any table named per DN.
	 */
	public int create(InvokeId invokeId, NameComponent[] nameComponentArray, AttrNVStringPair[] attrNVStringPairArray) { //增加一条记录，向数据库执行插入操作
		return objManager.create(invokeId, nameComponentArray, attrNVStringPairArray);
	}

	public int mCreate(InvokeId invokeId, NameComponent[] nameComponentArray, String[] stringArray, String[][] stringArray3) {
		return objManager.mCreate(invokeId, nameComponentArray,stringArray, stringArray3);
	}

	public int mCreateIntoAnyTable(InvokeId invokeId, MultiDnNVStringStruct[] multiDnNVStringStructArray) {
		return objManager.mCreateIntoAnyTable(invokeId, multiDnNVStringStructArray);
	}

	//-----------------------模块名： 告警的数据访问-----------------------------------------
	//读取指定条件的属性
	public int get(InvokeId invokeId, NameComponent[] nameComponentArray, RMFilter rMFilter, String[] stringArray, StrRtnRowValueListHolder strRtnRowValueListHolder)
	{
		// Passes 0 for both start and length, while getSomeRecords passes the caller's range to
		// the same manager call.
		return objManager.get(invokeId, nameComponentArray, rMFilter, stringArray, 0, 0, strRtnRowValueListHolder);
	}

	//读取指定条件、指定范围的属性
	public int getSomeRecords(InvokeId invokeId, NameComponent[] nameComponentArray, RMFilter rMFilter, String[] stringArray, int startPos, int length, StrRtnRowValueListHolder strRtnRowValueListHolder) {
		return objManager.get(invokeId, nameComponentArray, rMFilter, stringArray, startPos, length, strRtnRowValueListHolder);
	}

	public int getCount(InvokeId invokeId, NameComponent[] nameComponentArray, RMFilter rMFilter, IntHolder intHolder)
	{
		return objManager.getCount(invokeId, nameComponentArray, rMFilter, intHolder);
	}

	public int getCountByGroup(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList, StrRtnRowValueListHolder rtnRowList) {
		return objManager.getCountByGroup(invokeId, dn, filter, attrNameList, rtnRowList);
	}

	public int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName, org.omg.CORBA.StringHolder maxValue) {
		return objManager.getMaxValue(invokeId, dn, filter, attrName, maxValue);
	}

	public int getMinValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName, org.omg.CORBA.StringHolder minValue) {
		return objManager.getMinValue(invokeId, dn, filter, attrName, minValue);
	}

	/**
	 * Also called by AffirmCurAlarmCommon to drop a single alarm row by alarmId.
	 */
	public int delete(InvokeId invokeId, NameComponent[] nameComponentArray, RMFilter rMFilter)  //删除指定条件的记录
	{
		return objManager.delete(invokeId, nameComponentArray, rMFilter);
	}

	/**
	 * AffirmHisAlarm relies on this returning 0 on success and an EmsError code otherwise.
	 */
	public int set(InvokeId invokeId, NameComponent[] nameComponentArray, RMFilter rMFilter, AttrNVStringPair[] attrNVStringPairArray)  //修改指定条件的记录
	{
		return objManager.set(invokeId, nameComponentArray, rMFilter, attrNVStringPairArray);
	}

	public int setAndReturnOriginalValues(InvokeId invokeId, NameComponent[] nameComponentArray, RMFilter rMFilter, AttrNVStringPair[] attrNVStringPairArray, StrRtnRowValueListHolder strRtnRowValueListHolder)   //更新某些记录的数据库信息
	{
		return objManager.setAndReturnOriginalValues(invokeId, nameComponentArray, rMFilter, attrNVStringPairArray, strRtnRowValueListHolder);
	}

	/**
	 * The month, day and year grouping calls only pass the caller's holder to the manager.
	 */
	public int getGroupByMonth(org.omg.CORBA.StringHolder sqlHolder) {
		return objManager.getGroupByMonth(sqlHolder);
	}

	public int getGroupByDay(org.omg.CORBA.StringHolder sqlHolder) {
		return objManager.getGroupByDay(sqlHolder);
	}

	public int getGroupByYear(org.omg.CORBA.StringHolder sqlHolder) {
		return objManager.getGroupByYear(sqlHolder);
	}
}
