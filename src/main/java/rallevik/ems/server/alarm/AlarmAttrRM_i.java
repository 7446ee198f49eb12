/*
 * Serves alarm attribute records over CORBA through a single ObjectManager bound to
 * AlarmAttrRMInfo, so every create, delete, set and query becomes a call on that manager.
 * createAlarmAttr numbers new rows from the current largest alarmAttrId. The delete methods select
 * rows by dn, by a resource filter, or by device and slot, and the two setters share setOne. Query
 * methods forward their arguments unchanged. The batch methods treat a failing entry differently:
 * create and set stop, while delete carries on.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;

import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AlarmAttrRMPOA;
import rallevik.ems.common.idlmap.AlarmAttr_CreateInfo;
import rallevik.ems.common.idlmap.AlarmAttr_DeleteByRM_Info;
import rallevik.ems.common.idlmap.AlarmAttr_DeleteInfo;
import rallevik.ems.common.idlmap.AlarmAttr_DeleteInfo_ListHolder;
import rallevik.ems.common.idlmap.AlarmAttr_SetAlarmLevel_Info;
import rallevik.ems.common.idlmap.AlarmAttr_SetShieldFlag_Info;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.RelatedMO_Index;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.alarm.AlarmAttrRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.SerialHelper;
import rallevik.ems.server.common.ObjectManager;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * 告警属性(AlarmAttrRM)服务：设备下各告警的级别与屏蔽标志，每条记录的dn为
 * "OLTEquipRM:设备Id::AlarmAttrRM:alarmAttrId"，所有操作经ObjectManager由DBAgent完成。
 * 返回0为成功，否则为错误码。
 */
public class AlarmAttrRM_i extends AlarmAttrRMPOA {

	/**
	 * This manager is the servant's only state. It is shared by every call on the singleton, and
	 * the records themselves sit behind it.
	 */
	private final ObjectManager objManager = new ObjectManager(AlarmAttrRMInfo.getInstance());

	/**
	 * Created eagerly when the class loads. The private constructor leaves getInstance as the only
	 * way to reach it.
	 */
	private static final AlarmAttrRM_i instance = new AlarmAttrRM_i();

	private AlarmAttrRM_i() {
	}

	public static AlarmAttrRM_i getInstance() {
		return instance;
	}

	/**
	 * 逐条创建告警属性，alarmAttrId取当前最大值加1；告警类别由告警类型模板得到
	 */
	public int createAlarmAttr(InvokeId invokeId, AlarmAttr_CreateInfo[] createInfo) {
		Debugger.getLogger().logDebug("[AlarmAttrRM_i.createAlarmAttr] : === Entering ===");
		IntHolder maxId = new IntHolder();
		// Reads the largest alarmAttrId once per call, using a fresh InvokeId rather than the
		// caller's. If the read fails, the method returns before creating anything, and an empty
		// createInfo still performs this read.
		int result = SerialHelper.getMaxSerialNo(new InvokeId(), AlarmAttrRMInfo.getInstance().getDN(), "alarmAttrId", maxId);
		if (result != 0) {
			Debugger.getLogger().logError("[AlarmAttrRM_i.createAlarmAttr] : get max alarmAttrId failed", result, EmsError.getError(result));
			return result;
		}
		// Example: if the largest id is 41, three entries become 42, 43 and 44.
		int serialNo = maxId.value + 1;
		// The column order must match the value order in each createData row.
		String[] attrName = { "dn", "alarmAttrId", "SlotId", "PONIfId", "ONUId", "RMid", "PortType", "PortId", "VPI",
				"VCI", "AlarmType", "AlarmLevel", "ShieldFlag", "AlarmKind" };
		for (int i = 0; i < createInfo.length; i++) {
			AlarmAttr_CreateInfo info = createInfo[i];
			// Built from the entry's oltId and the current serialNo, before that number is
			// advanced.
			NameComponent[] dn = AlarmAttrRMInfo.getInstance().getDN(String.valueOf(info.oltId), UInteger.toString(serialNo));
			// serialNo++ yields the same number the dn just used and then advances it, so each
			// row's dn and alarmAttrId agree. AlarmKind is looked up with alarmType & 0xFFFF, a
			// non-negative value taken from the low 16 bits; for instance an alarmType of -1 looks
			// up 65535.
			String[][] createData = { { DNHelper.DNToString(dn), UInteger.toString(serialNo++),
					String.valueOf(info.slotId), String.valueOf(info.PONIfId), String.valueOf(info.onuId),
					UByte.toString(info.rmId), UShort.toString(info.portType), String.valueOf(info.portId),
					UShort.toString(info.vpi), UShort.toString(info.vci), UShort.toString(info.alarmType),
					String.valueOf(info.alarmLevel), String.valueOf(info.shieldFlag),
					String.valueOf(AlarmTypeTemplate.getAlarmKind(info.alarmType & 0xFFFF)) } };
			// Each entry gets its own mCreate. On failure the method returns at once, entries
			// created earlier in this call remain, and later entries are never attempted.
			result = objManager.mCreate(invokeId, dn, attrName, createData);
			if (result != 0) {
				Debugger.getLogger().logError("[AlarmAttrRM_i.createAlarmAttr] : mCreate failed.", result, EmsError.getError(result));
				return result;
			}
		}
		Debugger.getLogger().logDebug("[AlarmAttrRM_i.createAlarmAttr] : === LEAVING ===");
		return 0;
	}

	/**
	 * 按dn逐条删除，删除成功的条目经deleteInfoHolder返回；有失败时返回最后一个错误码
	 */
	public int deleteAlarmAttr(InvokeId invokeId, AlarmAttr_DeleteInfo[] deleteInfo,
			AlarmAttr_DeleteInfo_ListHolder deleteInfoHolder) {
		// Collects the entries whose delete returned 0. Unlike createAlarmAttr, a failure here
		// does not stop the loop.
		Vector deleted = new Vector();
		int ret = 0;
		for (int i = 0; i < deleteInfo.length; i++) {
			int result = objManager.delete(invokeId, deleteInfo[i].dn, new RMFilter("", ""));
			if (result != 0) {
				Debugger.getLogger().logError("[AlarmAttrRM_i.deleteAlarmAttr] : delete failed.", result, EmsError.getError(result));
				// Overwrites any earlier error: if entries 1 and 3 fail, the code from entry 3 is
				// returned.
				ret = result;
			} else {
				deleted.add(deleteInfo[i]);
			}
		}
		// The holder receives only the entries that were deleted, in input order. An empty input
		// yields an empty array and 0.
		deleteInfoHolder.value = (AlarmAttr_DeleteInfo[]) deleted.toArray(new AlarmAttr_DeleteInfo[0]);
		return ret;
	}

	/**
	 * 删除设备下某资源的告警属性；slotId、portType、portId、PONIfId、onuId为-1时不按该项限定
	 */
	public int deleteAlarmAttrByRMId(InvokeId invokeId, AlarmAttr_DeleteByRM_Info deleteInfo) {
		// The filter always includes the resource's RMid, taken from the signed byte through
		// UByte.byteToUByte. Each field below adds an AND condition unless its value is -1.
		DBFilter dbFilter = new DBFilter("RMid", UByte.byteToUByte(deleteInfo.rmId));
		// Example: slotId 3 with every other field -1 yields RMid AND SlotId=3, covering every
		// port type, port, PON interface and ONU on that slot.
		dbFilter = and(dbFilter, "SlotId", deleteInfo.slotId);
		dbFilter = and(dbFilter, "PortType", deleteInfo.portType);
		dbFilter = and(dbFilter, "PortId", deleteInfo.portId);
		dbFilter = and(dbFilter, "PONIfId", deleteInfo.PONIfId);
		dbFilter = and(dbFilter, "ONUId", deleteInfo.onuId);
		// Passes "*" in the alarmAttrId position, so which rows are chosen comes from the SQL text
		// of the filter built above.
		NameComponent[] dn = AlarmAttrRMInfo.getInstance().getDN(String.valueOf(deleteInfo.oltId), "*");
		return objManager.delete(invokeId, dn, new RMFilter(dbFilter.getSqlFilter(), ""));
	}

	/**
	 * Returns the filter unchanged for -1. Otherwise it wraps the filter in a new AND node, so
	 * successive calls nest from left to right.
	 */
	private static DBFilter and(DBFilter dbFilter, String attrName, int value) {
		if (value == -1) {
			return dbFilter;
		}
		return new DBFilter(dbFilter, new DBFilter(attrName, value), RelationType.AND);
	}

	/**
	 * Stops at the first failing entry and returns its code. Entries before it remain updated, and
	 * an empty array returns 0.
	 */
	public int setShieldFlag(InvokeId invokeId, AlarmAttr_SetShieldFlag_Info[] shieldFlagInfo) {
		for (int i = 0; i < shieldFlagInfo.length; i++) {
			int result = setOne(invokeId, shieldFlagInfo[i].dn, "ShieldFlag", shieldFlagInfo[i].shieldFlag);
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	/**
	 * Follows the same stop-at-first-failure rule as setShieldFlag, applied to AlarmLevel.
	 */
	public int setAlarmLevel(InvokeId invokeId, AlarmAttr_SetAlarmLevel_Info[] alarmLevelInfo) {
		for (int i = 0; i < alarmLevelInfo.length; i++) {
			int result = setOne(invokeId, alarmLevelInfo[i].dn, "AlarmLevel", alarmLevelInfo[i].alarmLevel);
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	/**
	 * Updates one attribute of one record, rendering the byte as a signed decimal string, so -1
	 * becomes "-1". The failure is logged here, so callers only pass the code on.
	 */
	private int setOne(InvokeId invokeId, NameComponent[] dn, String attrName, byte value) {
		int result = objManager.set(invokeId, dn, new RMFilter("", ""),
				new AttrNVStringPair[] { new AttrNVStringPair(attrName, String.valueOf(value)) });
		if (result != 0) {
			Debugger.getLogger().logError("[AlarmAttrRM_i.set " + attrName + "] : set failed.", result, EmsError.getError(result));
		}
		return result;
	}

	/**
	 * 删除设备(或其槽位)时删除其告警属性
	 */
	public int auto_mo_delete(InvokeId invokeId, RelatedMO_Index mo) {
		// A slotId of -1 leaves the SQL filter empty, which deletes every alarm attribute of the
		// device. Otherwise only rows with that SlotId are deleted.
		NameComponent[] dn = AlarmAttrRMInfo.getInstance().getDN(String.valueOf(mo.oltId), "*");
		RMFilter filter = new RMFilter("", "");
		if (mo.slotId != -1) {
			filter.dbFilter = new DBFilter("SlotId", mo.slotId).getSqlFilter();
		}
		return objManager.delete(invokeId, dn, filter);
	}

	public int getSomeRecords(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrName, int startPos,
			int length, StrRtnRowValueListHolder rtnRowList) {
		// Passes the start position and length through to the manager unchanged.
		return objManager.get(invokeId, dn, filter, attrName, startPos, length, rtnRowList);
	}

	public int get(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrName,
			StrRtnRowValueListHolder rtnRowList) {
		// Equivalent to getSomeRecords with 0 for both the start position and the length.
		return objManager.get(invokeId, dn, filter, attrName, 0, 0, rtnRowList);
	}

	public int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName,
			StringHolder attrValue) {
		// Like the other query methods, returns the manager's result code and value as they are.
		return objManager.getMaxValue(invokeId, dn, filter, attrName, attrValue);
	}

	public int getMinValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName,
			StringHolder attrValue) {
		return objManager.getMinValue(invokeId, dn, filter, attrName, attrValue);
	}

	public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter, IntHolder recCount) {
		return objManager.getCount(invokeId, dn, filter, recCount);
	}

	public int getCountByGroup(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrName,
			StrRtnRowValueListHolder rtnRowList) {
		return objManager.getCountByGroup(invokeId, dn, filter, attrName, rtnRowList);
	}
}
