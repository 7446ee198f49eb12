/*
 * Reads current alarms through an alarm stub bound once at class load and turns each returned row
 * into an OpcAlarmObject. getCurAlarm passes the caller's filter text and a fixed column list to
 * GetCurAlarmCommon, then parses the row cells by position into typed fields. A nonzero result
 * code is logged and raised as HandleException, and an empty result gives a zero-length array.
 */
package rallevik.ems.opcadapter.threadpool.data;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.util.Vector;

import rallevik.ems.common.db.HandleException;
import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AlarmMgr_CurAlarm_CommonInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._AlarmMgrRMStub;
import rallevik.ems.server.alarm.object.OpcAlarmObject;

public class QueryAlarms {
	private static QueryAlarms instance;

	private static final _AlarmMgrRMStub _AlarmStub = new _AlarmMgrRMStub();
	
	static {
	try {
			// 绑定数据库代理对象
		_AlarmStub.bind();
	} catch (ORBException ex) {
			Debugger.getLogger().logExcept(
				"CheckNeStatusThd.bind: ", ex);
		}
	}
	
	private QueryAlarms() {
		
	}

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static QueryAlarms getInstance() {
        if (null == instance) {
        	instance = new QueryAlarms();
        }
        return instance;
    }

	/**
	 * 从数据库获取当前告警
	 * 
	 * @param filter
	 *            : 查询条件
	 * @return 当前告警
	 * @throws HandleException
	 *             : 查询当前告警失败
	 */
	public OpcAlarmObject[] getCurAlarm(String filter)
			throws HandleException {
		// 构造获取告警数据相关参数
		InvokeId invokeId = InvokeIDHelper.createInvokeId();

		StrRtnRowValueListHolder returnValue = new StrRtnRowValueListHolder();
		AlarmMgr_CurAlarm_CommonInfo getInfo = new AlarmMgr_CurAlarm_CommonInfo();
		// Cell indexes in the loop below follow this order, 0 for alarmId through 6 for GenTime,
		// so adding or reordering columns means changing the parsing to match.
		getInfo.columns = new String[] { "alarmId", "OltId",
				"MonitorEntityId", "AlarmType",
				"AlarmLevel", "AlarmKind", "GenTime" };
		getInfo.filter = filter;
		// 调用数据库访问对象的get方法,获取数据
		int result = _AlarmStub.GetCurAlarmCommon(invokeId, getInfo,
				returnValue);
		if (result != 0) {
			Debugger.getLogger().logError(
					"QueryAlarms.getCurAlarm failed", result, EmsError.getError(result));
			// The HandleException carries the stub's result code.
			throw new HandleException(result, "ORB Exception");
		}

		Vector vec = new Vector();
		OpcAlarmObject almAttrObject = null;
		OpcAlarmObject[] almAttrObjectGroup = null;
		// 获取告警数据
		for (int i = 0; i < returnValue.value.length; i++) {

			almAttrObject = new OpcAlarmObject();
			almAttrObject.setAlarmId(UInteger
					.parseUInteger(returnValue.value[i][0]));
			almAttrObject.setOltId(UInteger
					.parseUInteger(returnValue.value[i][1]));

			// MonitorEntityId is stored as the port id, parsed as a signed int; this parse and the
			// Long parse of GenTime throw NumberFormatException on bad text.
			almAttrObject.setPortId(Integer
					.parseInt(returnValue.value[i][2]));

			almAttrObject.setAlarmType(UInteger
					.parseUInteger(returnValue.value[i][3]));
			almAttrObject.setAlarmLevel(UByte
					.parseUByte(returnValue.value[i][4]));
			almAttrObject.setAlarmKind(UByte
					.parseUByte(returnValue.value[i][5]));
			almAttrObject.setGenTime(Long.parseLong(returnValue.value[i][6]));

			vec.add(almAttrObject);
		}
		// toArray with a zero-length typed array returns an OpcAlarmObject[] sized to the rows
		// read.
		almAttrObjectGroup = (OpcAlarmObject[]) vec
				.toArray(new OpcAlarmObject[0]);
		return almAttrObjectGroup;
	}
	
}
