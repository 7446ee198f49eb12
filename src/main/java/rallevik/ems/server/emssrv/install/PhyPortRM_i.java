/*
 * Implements the physical port service as a single servant. Each operation builds a DN, an
 * RMFilter and attribute names or values and passes them to one ObjectManager built on
 * PhyPortRMInfo, returning its result code unchanged. createPhyPort and getAllAttr also convert
 * between the IDL structures and string rows in the column order DN, TYPE, PORTID, OLTID, ENABLE.
 * The generic query methods at the end forward directly to ObjectManager.
 */
package rallevik.ems.server.emssrv.install;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.PhyPortInfo;
import rallevik.ems.common.idlmap.PhyPortRMPOA;
import rallevik.ems.common.idlmap.PhyPort_Attr;
import rallevik.ems.common.idlmap.PhyPort_Attr_ListHolder;
import rallevik.ems.common.idlmap.PhyPort_CreateInfo;
import rallevik.ems.common.idlmap.PhyPort_SetWorkTypeInfo;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.RelatedMO_Index;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.server.common.ObjectManager;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * 物理端口(PhyPortRM)服务：端口记录(DN、TYPE、PORTID、OLTID、ENABLE)保存在PhyPortRM表，
 * 经ObjectManager由DBAgent完成。返回0为成功，否则为错误码。
 */
public class PhyPortRM_i extends PhyPortRMPOA {

	private final ObjectManager objManager = new ObjectManager(PhyPortRMInfo.getInstance());

	/**
	 * Created eagerly; the constructor is private, so getInstance always returns this one object.
	 */
	private static final PhyPortRM_i instance = new PhyPortRM_i();

	private PhyPortRM_i() {
	}

	public static PhyPortRM_i getInstance() {
		return instance;
	}

	/**
	 * 在dn所指的槽位下创建端口，每个端口一条记录
	 */
	public int createPhyPort(InvokeId invokeId, NameComponent[] dn, PhyPort_CreateInfo[] actionInfo) {
		// The OLT and slot ids are the kind fields at the OLT and slot depths of dn, so dn must
		// reach at least the slot level.
		String oltId = dn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind;
		String slotId = dn[SlotRMInfo.getInstance().getDNDepth() - 1].kind;
		String[] attrName = { "DN", "TYPE", "PORTID", "OLTID", "ENABLE" };
		// One row per entry of actionInfo, with the columns in attrName order; an empty array
		// gives an empty batch.
		String[][] createData = new String[actionInfo.length][];
		for (int i = 0; i < actionInfo.length; i++) {
			NameComponent[] portDn = PhyPortRMInfo.getInstance().getDN(oltId, slotId,
					String.valueOf(actionInfo[i].portId));
			createData[i] = new String[] { DNHelper.DNToString(portDn), String.valueOf(actionInfo[i].portType),
					String.valueOf(actionInfo[i].portId), oltId, String.valueOf(actionInfo[i].adState) };
		}
		// All ports are created in one mCreate against the DN that PhyPortRMInfo.getDN() returns
		// with no arguments, not the slot DN.
		int result = objManager.mCreate(invokeId, PhyPortRMInfo.getInstance().getDN(), attrName, createData);
		if (result != 0) {
			Debugger.getLogger().logError("[PhyPortRM_i.createPhyPort] : mCreate failed.", result, EmsError.getError(result));
		}
		return result;
	}

	public int deletePhyPort(InvokeId invokeId, NameComponent[] dn) {
		// An empty RMFilter adds no condition, so everything that dn selects is deleted.
		return objManager.delete(invokeId, dn, new RMFilter("", ""));
	}

	public int setAdState(InvokeId invokeId, NameComponent[] dn, PhyPort_SetWorkTypeInfo actionInfo) {
		// Only the ENABLE column changes, to adState as a decimal string.
		return objManager.set(invokeId, dn, new RMFilter("", ""),
				new AttrNVStringPair[] { new AttrNVStringPair("ENABLE", String.valueOf(actionInfo.adState)) });
	}

	/**
	 * dn下的端口属性；portType_para为-1时不按端口类型限定
	 */
	public int getAllAttr(InvokeId invokeId, NameComponent[] dn, int portType_para,
			PhyPort_Attr_ListHolder actionAckInfo) {
		RMFilter filter = new RMFilter("", "PORTID");
		if (portType_para != -1) {
			// A port type limits the rows to that TYPE, for example 3 gives only rows with TYPE 3;
			// -1 leaves the filter without a TYPE condition.
			filter.dbFilter = new DBFilter("TYPE", portType_para).getSqlFilter();
		}
		String[] attrName = { "DN", "TYPE", "PORTID", "ENABLE" };
		StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
		int result = objManager.get(invokeId, dn, filter, attrName, 0, 0, getData);
		if (result != 0) {
			Debugger.getLogger().logError("[PhyPortRM_i.getAllAttr] : get failed.", result, EmsError.getError(result));
			return result;
		}
		String[][] rows = getData.value;
		actionAckInfo.value = new PhyPort_Attr[rows.length];
		for (int i = 0; i < rows.length; i++) {
			PhyPortInfo info = new PhyPortInfo();
			// The slot id comes from the DN string at the slot depth, and the other fields come
			// from columns 1 to 3. The casts narrow, so a value over 127 wraps in a byte: 200
			// becomes -56.
			info.SlotId = (byte) toInt(DNHelper.getKind(rows[i][0], SlotRMInfo.getInstance().getDNDepth() - 1));
			info.ExpPortType = (short) toInt(rows[i][1]);
			info.PortId = (short) toInt(rows[i][2]);
			info.AdState = (byte) toInt(rows[i][3]);
			// The second field of each PhyPort_Attr is always 0.
			actionAckInfo.value[i] = new PhyPort_Attr(info, (byte) 0);
		}
		return 0;
	}

	private static int toInt(String value) {
		// Null or empty gives 0; anything else is parsed, and non-numeric text throws
		// NumberFormatException.
		return (value == null || value.length() == 0) ? 0 : Integer.parseInt(value);
	}

	/**
	 * 删除设备(或其一个槽位)时删除端口记录
	 */
	public int auto_mo_delete(InvokeId invokeId, RelatedMO_Index mo) {
		// A slotId of -1 becomes the wildcard "*", and the port part is always "*". With oltId 5
		// and slotId -1 every port of device 5 is deleted; with slotId 2 only the ports of slot 2
		// are deleted.
		String slot = mo.slotId == -1 ? "*" : String.valueOf(mo.slotId);
		return objManager.delete(invokeId, PhyPortRMInfo.getInstance().getDN(String.valueOf(mo.oltId), slot, "*"),
				new RMFilter("", ""));
	}

	public int getSomeRecords(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrName, int startPos,
			int length, StrRtnRowValueListHolder rtnRowList) {
		// startPos and length pass through unchanged for paged reads.
		return objManager.get(invokeId, dn, filter, attrName, startPos, length, rtnRowList);
	}

	public int get(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrName,
			StrRtnRowValueListHolder rtnRowList) {
		return objManager.get(invokeId, dn, filter, attrName, 0, 0, rtnRowList);
	}

	public int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName,
			StringHolder attrValue) {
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
