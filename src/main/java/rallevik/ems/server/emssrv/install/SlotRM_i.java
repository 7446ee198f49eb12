/*
 * Implements the slot service as a single servant backed by one ObjectManager built on SlotRMInfo.
 * The three setters build name-value pairs and share set, which logs failures and returns the code
 * unchanged. getSlotInfo and getDynamicAttr share getRows, which reads ten columns, and each maps
 * them by position into its IDL structure. auto_mo_delete removes slot records when a device or
 * slot goes away, reboot and test return -1 without touching the database, and the remaining query
 * methods forward directly to ObjectManager.
 */
package rallevik.ems.server.emssrv.install;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.RelatedMO_Index;
import rallevik.ems.common.idlmap.SlotRMPOA;
import rallevik.ems.common.idlmap.Slot_DynamicAttrInfo;
import rallevik.ems.common.idlmap.Slot_DynamicAttrInfo_ListHolder;
import rallevik.ems.common.idlmap.Slot_GetSlot_AckInfo;
import rallevik.ems.common.idlmap.Slot_GetSlot_AckInfo_ListHolder;
import rallevik.ems.common.idlmap.Slot_SetExpCardAttrInfo;
import rallevik.ems.common.idlmap.Slot_SetExpCardTypeInfo;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.server.common.ObjectManager;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * 槽位(SlotRM)服务：槽位的预配置与实际板卡属性，保存在SlotRM表，经ObjectManager由DBAgent完成。
 * dn的槽位级kind可为"*"，表示设备下所有槽位。返回0为成功，否则为错误码。
 */
public class SlotRM_i extends SlotRMPOA {

	private final ObjectManager objManager = new ObjectManager(SlotRMInfo.getInstance());

	/**
	 * Created eagerly; the private constructor means getInstance always returns this object.
	 */
	private static final SlotRM_i instance = new SlotRM_i();

	private SlotRM_i() {
	}

	public static SlotRM_i getInstance() {
		return instance;
	}

	public int setExpCardType(InvokeId invokeId, NameComponent[] dn, Slot_SetExpCardTypeInfo actionInfo) {
		// Writes the expected card type along with the expected serial number, hardware version
		// and equipment id.
		return set(invokeId, dn, new AttrNVStringPair[] {
				new AttrNVStringPair("expCardType", String.valueOf(actionInfo.expCardType)),
				new AttrNVStringPair("expSerialNumber", actionInfo.expSerialNumber),
				new AttrNVStringPair("expHWVersion", actionInfo.expHWVersion),
				new AttrNVStringPair("expEquipmentId", actionInfo.expEquipmentId) });
	}

	public int setExpCardAttr(InvokeId invokeId, NameComponent[] dn, Slot_SetExpCardAttrInfo actionInfo) {
		// Changes the same expected identity fields but leaves expCardType as it is.
		return set(invokeId, dn, new AttrNVStringPair[] {
				new AttrNVStringPair("expSerialNumber", actionInfo.expSerialNumber),
				new AttrNVStringPair("expHWVersion", actionInfo.expHWVersion),
				new AttrNVStringPair("expEquipmentId", actionInfo.expEquipmentId) });
	}

	public int setSwitch(InvokeId invokeId, NameComponent[] dn, byte bridgedorIPInd) {
		// The indicator is stored as a decimal string, for example 1 becomes "1".
		return set(invokeId, dn,
				new AttrNVStringPair[] { new AttrNVStringPair("bridgedorIPInd", String.valueOf(bridgedorIPInd)) });
	}

	private int set(InvokeId invokeId, NameComponent[] dn, AttrNVStringPair[] attributes) {
		// An empty RMFilter applies the values to every record that dn selects, so a "*" slot kind
		// updates all slots of the device.
		int result = objManager.set(invokeId, dn, new RMFilter("", ""), attributes);
		if (result != 0) {
			Debugger.getLogger().logError("[SlotRM_i.set] : set failed.", result, EmsError.getError(result));
		}
		return result;
	}

	public int getSlotInfo(InvokeId invokeId, NameComponent[] dn, Slot_GetSlot_AckInfo_ListHolder actionAckInfo) {
		String[][] rows = getRows(invokeId, dn);
		if (rows == null) {
			// getRows has already logged the ObjectManager code, and a null result is always
			// reported as SQLERROR.
			return EmsError.DBError.SQLERROR;
		}
		actionAckInfo.value = new Slot_GetSlot_AckInfo[rows.length];
		for (int i = 0; i < rows.length; i++) {
			Slot_GetSlot_AckInfo info = new Slot_GetSlot_AckInfo();
			// The slot id is the kind taken from the DN string; the numeric columns are narrowed,
			// so values over 127 wrap in a byte.
			info.slotId = (byte) toInt(SlotRMInfo.getInstance().getDNKind(rows[i][0]));
			info.expCardType = (short) toInt(rows[i][1]);
			// String columns are copied as they are and may be null.
			info.expSerialNumber = rows[i][2];
			info.expHWVersion = rows[i][3];
			info.expEquipmentId = rows[i][4];
			info.actSerialNumber = rows[i][5];
			info.actHWVersion = rows[i][6];
			info.actEquipmentId = rows[i][7];
			info.adState = (byte) toInt(rows[i][8]);
			info.bridgedorIPInd = (byte) toInt(rows[i][9]);
			actionAckInfo.value[i] = info;
		}
		return 0;
	}

	public int getDynamicAttr(InvokeId invokeId, NameComponent[] dn, Slot_DynamicAttrInfo_ListHolder actionAckInfo) {
		String[][] rows = getRows(invokeId, dn);
		if (rows == null) {
			return EmsError.DBError.SQLERROR;
		}
		actionAckInfo.value = new Slot_DynamicAttrInfo[rows.length];
		for (int i = 0; i < rows.length; i++) {
			Slot_DynamicAttrInfo info = new Slot_DynamicAttrInfo();
			// Only the slot id and the actual values in columns 5 to 7 are used; the expected
			// values and states are read but ignored.
			info.slotId = (byte) toInt(SlotRMInfo.getInstance().getDNKind(rows[i][0]));
			info.actSerialNumber = rows[i][5];
			info.actHWVersion = rows[i][6];
			info.actEquipmentId = rows[i][7];
			actionAckInfo.value[i] = info;
		}
		return 0;
	}

	/** dn下的槽位记录，按SlotRM表的列顺序；失败时为null */
	private String[][] getRows(InvokeId invokeId, NameComponent[] dn) {
		// The order fixes the indices the callers use: 0 dn, 1 expCardType, 2 to 4 expected
		// values, 5 to 7 actual values, 8 adState, 9 bridgedorIPInd. A new column must keep these
		// positions.
		String[] attrName = { "dn", "expCardType", "expSerialNumber", "expHWVersion", "expEquipmentId",
				"actSerialNumber", "actHWVersion", "actEquipmentId", "adState", "bridgedorIPInd" };
		StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
		int result = objManager.get(invokeId, dn, new RMFilter("", "dn"), attrName, 0, 0, getData);
		if (result != 0) {
			Debugger.getLogger().logError("[SlotRM_i.getRows] : get failed.", result, EmsError.getError(result));
			return null;
		}
		return getData.value;
	}

	private static int toInt(String value) {
		// Null or empty gives 0; anything else is parsed, and non-numeric text throws
		// NumberFormatException.
		return (value == null || value.length() == 0) ? 0 : Integer.parseInt(value);
	}

	/*
	 * 板卡复位与测试没有调用者，设备的相应命令未知，不支持
	 */
	public int reboot(InvokeId invokeId, NameComponent[] dn) {
		Debugger.getLogger().logError("[SlotRM_i.reboot] : not supported");
		return -1;
	}

	public int test(InvokeId invokeId, NameComponent[] dn) {
		// Logs and returns -1, a non-zero code, without any database or device access.
		Debugger.getLogger().logError("[SlotRM_i.test] : not supported");
		return -1;
	}

	/**
	 * 删除设备(或其一个槽位)时删除槽位记录
	 */
	public int auto_mo_delete(InvokeId invokeId, RelatedMO_Index mo) {
		// A slotId of -1 becomes "*": oltId 5 with slotId -1 deletes every slot of device 5, and
		// slotId 3 deletes only slot 3.
		String slot = mo.slotId == -1 ? "*" : String.valueOf(mo.slotId);
		return objManager.delete(invokeId, SlotRMInfo.getInstance().getDN(String.valueOf(mo.oltId), slot),
				new RMFilter("", ""));
	}

	public int getSomeRecords(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrName, int startPos,
			int length, StrRtnRowValueListHolder rtnRowList) {
		// startPos and length pass through unchanged for paged reads; get below passes 0 and 0.
		return objManager.get(invokeId, dn, filter, attrName, startPos, length, rtnRowList);
	}

	public int get(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrName,
			StrRtnRowValueListHolder rtnRowList) {
		return objManager.get(invokeId, dn, filter, attrName, 0, 0, rtnRowList);
	}

	public int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName,
			StringHolder attrValue) {
		// The maximum and minimum of one attribute over the records under dn come back in
		// attrValue as a string.
		return objManager.getMaxValue(invokeId, dn, filter, attrName, attrValue);
	}

	public int getMinValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName,
			StringHolder attrValue) {
		return objManager.getMinValue(invokeId, dn, filter, attrName, attrValue);
	}

	public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter, IntHolder recCount) {
		// The number of records matching dn and filter comes back in recCount; the return value is
		// only the result code.
		return objManager.getCount(invokeId, dn, filter, recCount);
	}

	public int getCountByGroup(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrName,
			StrRtnRowValueListHolder rtnRowList) {
		return objManager.getCountByGroup(invokeId, dn, filter, attrName, rtnRowList);
	}
}
