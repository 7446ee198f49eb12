/*
 * Keeps network-element view records, each tying a user's view to a target DN (aimDn) with an
 * icon, view attributes and an x/y position, and serves them through one shared instance. The
 * plain create, query, set and delete methods hand straight to one ObjectManager built from
 * NeViewRMInfo. CreateNeView, DeleteNeView, updateNeView and auto_mo_delete build filters or row
 * arrays and then call those delegates. CreateNeView also reads user ids through UserAccountMgr_I
 * and the highest existing Id through SerialHelper. These four return 0 on success and otherwise
 * pass on the first non-zero code they get.
 */
package rallevik.ems.server.user;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.CreateNeViewInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.NeViewRMPOA;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.rminfo.security.NeViewRMInfo;
import rallevik.ems.common.rminfo.security.UserViewRMInfo;
import rallevik.ems.common.rminfo.user.UserAccountMgrInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.SerialHelper;
import rallevik.ems.server.common.ObjectManager;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public class NeViewRM_I extends NeViewRMPOA {

	/**
	 * Bound to NeViewRMInfo's resource description; every delegate method below goes through this
	 * one manager.
	 */
	private final ObjectManager objManager;

	private NeViewRM_I() {
		objManager = new ObjectManager(NeViewRMInfo.getInstance());
	}

	/**
	 * Created eagerly with the class; because the constructor is private, getInstance always hands
	 * out this same object.
	 */
	private static NeViewRM_I instance = new NeViewRM_I();

	public static NeViewRM_I getInstance() {
		return instance;
	}

	/**
	 * Deletes the NeView rows under dn whose aimDn matches aimDn, returning the delete's error
	 * code unchanged on failure.
	 */
	public int DeleteNeView(InvokeId invokeId, NameComponent[] dn, String aimDn) {
		Debugger.getLogger().logDebug("[NeViewRM_I.DeleteNeView] : === Entering ===");
		RMFilter filter = new RMFilter();
		// For "*", no aimDn condition is added to the filter. Any other value becomes a LIKE
		// condition, so SQL wildcards such as % in aimDn widen the match.
		if(!aimDn.equals("*")) {
			DBFilter dbFilter = new DBFilter("aimDn", aimDn, RelationType.LIKE);
			filter.dbFilter = dbFilter.getSqlFilter();
		}
		int result = delete(invokeId, dn, filter);
		if (result != 0) {
			Debugger.getLogger().logError("[NeViewRM_I.DeleteNeView] : mo_delete failed.", result, EmsError.getError(result));
			return result;
		}
		Debugger.getLogger().logDebug("[NeViewRM_I.DeleteNeView] : === LEAVING ===");
		return 0;
	}

	/**
	 * Adds one NeView row per target user, all sharing createInfo's fields but each with its own
	 * new Id. dn is changed in place, so after the call it holds the last user id and last serial
	 * written.
	 */
	public int CreateNeView(InvokeId invokeId, NameComponent[] dn, CreateNeViewInfo createInfo) {
		Debugger.getLogger().logDebug("[NeViewRM_I.CreateNeView] : === Entering ===");
		Debugger.getLogger().logDebug(
				"[NeViewRM_I.CreateNeView] : InvokeID:  " + invokeId.invokeId + "   [" + invokeId.trxId + "]   ["
						+ invokeId.userId + "]");
		String[] userId;
		// The component at the user-view depth (depth minus one, as the array is zero-based) names
		// one user id, or "*" for every user.
		if (!dn[UserViewRMInfo.getInstance().getDNDepth() - 1].kind.equals("*")) {
			userId = new String[] { dn[UserViewRMInfo.getInstance().getDNDepth() - 1].kind };
		}else {
			// 没有指定具体的userId,则所有userId下都创建
			NameComponent[] userDn = UserAccountMgrInfo.getInstance().getDN();
			StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
			String[] attrName = new String[] { "userId" };
			// Reads only the userId column with an empty filter; each returned row's column 0
			// becomes one entry of userId.
			int result = UserAccountMgr_I.getInstance().get(invokeId, userDn, new RMFilter("", ""), attrName, getData);
			if (result != 0) {
				Debugger.getLogger().logError("[NeViewRM_I.CreateNeView] : get userInfo failed.", result, EmsError.getError(result));
				return result;
			}
			// With no users there is nothing to create, and this counts as success.
			if (getData.value.length == 0) {
				Debugger.getLogger().logDebug("[NeViewRM_I.CreateNeView] : no user info found.");
				return 0;
			}
			userId = new String[getData.value.length];
			for (int i = 0; i < getData.value.length; i++) {
				userId[i] = getData.value[i][0];
			}
		}
		IntHolder maxNeViewId = new IntHolder();
		// Ids continue from the highest existing "Id". For example, a maximum of 7 and three users
		// give Ids 8, 9 and 10.
		int result = SerialHelper.getMaxSerialNo(new InvokeId(), NeViewRMInfo.getInstance().getDN(), "Id", maxNeViewId);
		if (result != 0) {
			Debugger.getLogger().logError("[NeViewRM_I.CreateNeView] : get maxNeViewId failed", result, EmsError.getError(result));
			return result;
		}
		int serialNo = maxNeViewId.value + 1;
		String[] attrName = { "Dn", "Id", "neFlag", "aimDn", "Icon", "ViewAttr", "x_dimension", "y_dimension" };
		String[][] createData = new String[userId.length][];
		for (int i = 0; i < userId.length; i++) {
			// The two DN components are overwritten before DNToString, so each row's Dn string
			// embeds its own user and serial. serialNo advances only after it has been used for
			// both the Dn and the Id column.
			dn[UserViewRMInfo.getInstance().getDNDepth() - 1].kind = userId[i];
			dn[NeViewRMInfo.getInstance().getDNDepth() - 1].kind = UInteger.toString(serialNo);
			createData[i] = new String[] { 
				DNHelper.DNToString(dn),
				UInteger.toString(serialNo++), UInteger.toString(createInfo.neFlag.value()), 
				createInfo.aimDn, createInfo.icon, UByte.toString(createInfo.viewAttr),
				UInteger.toString(createInfo.x_dimension), UInteger.toString(createInfo.y_dimension) 
			};
		}
		// All rows go in one mCreate call. The dn passed is the one left by the last loop pass.
		result = mCreate(invokeId, dn, attrName, createData);
		if (result != 0)
		{
			Debugger.getLogger().logError("[NeViewRM_I.CreateNeView] : mcreate failed.", result, EmsError.getError(result));
			return result;
		}
			
		Debugger.getLogger().logDebug("[NeViewRM_I.CreateNeView] : === LEAVING ===");
		return 0;
	}

	/**
	 * 更新NeViewRM中x_dimension和y_dimension
	 */
	public int updateNeView(InvokeId invokeId, NameComponent[] dn, CreateNeViewInfo[] createNeViewInfoArray) {
		// Each array entry selects rows by its aimDn and writes that entry's x and y. The result
		// of the last set call is returned.
		Debugger.getLogger().logDebug("[NeViewRM_I.updateNeView] : Entering");
		Debugger.getLogger().logDebug(
				"[NeViewRM_I.updateNeView] : InvokeID:  " + invokeId.invokeId + "   [" + invokeId.trxId + "]   ["
						+ invokeId.userId + "]" + "  [" + invokeId.trxId + "]");
		// One filter and one pair array are reused across iterations, with their values
		// overwritten before each set call.
		RMFilter filter = new RMFilter();
		AttrNVStringPair[] attrNVList = new AttrNVStringPair[2];
		attrNVList[0] = new AttrNVStringPair("x_dimension", "");
		attrNVList[1] = new AttrNVStringPair("y_dimension", "");

		int result = -1;
		for (int i = 0; i < createNeViewInfoArray.length; i++) {
			// Built without a RelationType, unlike the LIKE filter in DeleteNeView.
			DBFilter dbFilter = new DBFilter("aimDn", createNeViewInfoArray[i].aimDn);
			filter.dbFilter = dbFilter.getSqlFilter();

			attrNVList[0].attrValue = String.valueOf(createNeViewInfoArray[i].x_dimension);
			attrNVList[1].attrValue = String.valueOf(createNeViewInfoArray[i].y_dimension);

			result = set(invokeId, dn, filter, attrNVList);
			// Stops at the first failing entry; entries already processed keep their new
			// positions.
			if (result != 0) {
				Debugger.getLogger().logError("[NeViewRM_I.updateNeView] : update NeviewRM failed");
				return result;
			}
		}

		Debugger.getLogger().logDebug("[NeViewRM_I.updateNeView] : Leaving");

		return result;
	}

	/**
	 * Deletes, through the given ObjectManager, the rows whose aimDn matches. It always targets
	 * NeViewRMInfo's DN rather than the dn argument.
	 */
	private static int checkIntegrity(ObjectManager obj, InvokeId invokeId, NameComponent[] dn, String aimDn) {
		RMFilter filter = new RMFilter();
		DBFilter dbFilter = new DBFilter("aimDn", aimDn);
		filter.dbFilter = dbFilter.getSqlFilter();
		return obj.delete(invokeId, NeViewRMInfo.getInstance().getDN(), filter);
	}

	/**
	 * This performs a single creation operation on the NeView resource.
	 */
	public int create(rallevik.ems.common.idlmap.InvokeId invokeId, rallevik.ems.common.idlmap.NameComponent[] dn,
			rallevik.ems.common.idlmap.AttrNVStringPair[] attributes) {
		return objManager.create(invokeId, dn, attributes);
	}

	/**
	 * This performs multiple creation operations on the NeView resource.
	 */
	public int mCreate(rallevik.ems.common.idlmap.InvokeId invokeId, rallevik.ems.common.idlmap.NameComponent[] dn,
			String[] attrName, String[][] createData) {
		return objManager.mCreate(invokeId, dn, attrName, createData);
	}

	/**
	 * This performs multiple creation operations on multiple AnyTables of NeView.
	 */
	public int mCreateIntoAnyTable(rallevik.ems.common.idlmap.InvokeId invokeId,
			rallevik.ems.common.idlmap.MultiDnNVStringStruct[] mDnlist) {
		return objManager.mCreateIntoAnyTable(invokeId, mDnlist);
	}

	/**
	 * This retrieves instance(s) of the NeView resource.
	 */
	public int get(rallevik.ems.common.idlmap.InvokeId invokeId, rallevik.ems.common.idlmap.NameComponent[] dn,
			rallevik.ems.common.idlmap.RMFilter filter, String[] attrName,
			rallevik.ems.common.idlmap.StrRtnRowValueListHolder rtnRowList) {
		// Passes 0 and 0 where getSomeRecords passes the caller's startPos and length.
		return objManager.get(invokeId, dn, filter, attrName, 0, 0, rtnRowList);
	}

	public int getSomeRecords(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrName, int startPos,
			int length, StrRtnRowValueListHolder rtnRowList) {
		return objManager.get(invokeId, dn, filter, attrName, startPos, length, rtnRowList);
	}

	/**
	 * This retrieves the record count of the NeView resource.
	 */
	public int getCount(rallevik.ems.common.idlmap.InvokeId invokeId, rallevik.ems.common.idlmap.NameComponent[] dn,
			rallevik.ems.common.idlmap.RMFilter filter, IntHolder recCount) {
		return objManager.getCount(invokeId, dn, filter, recCount);
	}

	/**
	 *This method provides the function of: Get some summary values of resource instances through grouping query.
	 */
	public int getCountByGroup(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrName,
			StrRtnRowValueListHolder rtnRowList) {
		return objManager.getCountByGroup(invokeId, dn, filter, attrName, rtnRowList);
	}

	/**
	 *This method is used to get maximum value of the select attributes.
	 */
	public int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName,
			StringHolder attrValue) {
		return objManager.getMaxValue(invokeId, dn, filter, attrName, attrValue);
	}

	/**
	 * Counterpart of getMaxValue, returning the smallest value of attrName among matching rows
	 * through attrValue.
	 */
	public int getMinValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName,
			StringHolder attrValue) {
		return objManager.getMinValue(invokeId, dn, filter, attrName, attrValue);
	}

	/**
	 * This deletes instance(s) of the NeView resource.
	 */
	public int delete(rallevik.ems.common.idlmap.InvokeId invokeId, rallevik.ems.common.idlmap.NameComponent[] dn,
			rallevik.ems.common.idlmap.RMFilter filter) {
		return objManager.delete(invokeId, dn, filter);
	}

	/**
	 * This changes instance(s) of the NeView resource.
	 */
	public int set(rallevik.ems.common.idlmap.InvokeId invokeId, rallevik.ems.common.idlmap.NameComponent[] dn,
			rallevik.ems.common.idlmap.RMFilter filter, rallevik.ems.common.idlmap.AttrNVStringPair[] attributes) {
		return objManager.set(invokeId, dn, filter, attributes);
	}

	/**
	 * This changes instance(s) of the NeView resource in atomic operation.
	 */
	public int setAndReturnOriginalValues(rallevik.ems.common.idlmap.InvokeId invokeId,
			rallevik.ems.common.idlmap.NameComponent[] dn, rallevik.ems.common.idlmap.RMFilter filter,
			rallevik.ems.common.idlmap.AttrNVStringPair[] attributes,
			rallevik.ems.common.idlmap.StrRtnRowValueListHolder rtnRowList) {
		return objManager.setAndReturnOriginalValues(invokeId, dn, filter, attributes, rtnRowList);
	}

	/**
	 * 删除设备时删除neView中相关联的icon
	 */
	@Override
	public int auto_mo_delete(InvokeId invokeId, rallevik.ems.common.idlmap.RelatedMO_Index mo) {

		// An index with only oltId set (slotId and onuId both -1) names a whole OLT. Any other
		// index is mapped to the slot DN built from oltId and slotId, and onuId plays no part.
		NameComponent[] neDn;
		if (mo.oltId != -1 && mo.slotId == -1 && mo.onuId == -1) {
			neDn = OLTEquipRMInfo.getInstance().getDN(mo.oltId);
		} else {
			neDn = SlotRMInfo.getInstance().getDN(mo.oltId, mo.slotId);
		}

		// The exact-match and LIKE conditions are joined with OR, so views on the device itself
		// and on anything named below it go together. For a device DN string "X", aimDn "X" and
		// "X:3" match but "XY" does not.
		DBFilter dbFilter = new DBFilter("aimDn", DNHelper.DNToString(neDn));
		DBFilter dbFilter1 = new  DBFilter("aimDn", DNHelper.DNToString(neDn) + ":%" ,RelationType.LIKE);
		dbFilter = new DBFilter(dbFilter, dbFilter1, RelationType.OR);
		// Runs against the whole NeView resource DN, with the combined condition as the filter and
		// an empty second filter part.
		int result = delete(invokeId, NeViewRMInfo.getInstance().getDN(), new RMFilter(dbFilter.getSqlFilter(), ""));

		return result;
	}
}
