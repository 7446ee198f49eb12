/*
 * Stores one set of view settings per user. CreateUserView turns each CreateUserViewInfo into a
 * string row whose columns follow the attribute name array, and hands all rows to
 * ObjectManager.mCreate in one call. The other methods pass queries and deletes to the same
 * manager unchanged. On create and delete, failures are logged with the EmsError text, and the
 * code is returned narrowed to short as the IDL requires.
 */
package rallevik.ems.server.user;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.CreateUserViewInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap.UserViewRMPOA;
import rallevik.ems.common.rminfo.security.UserViewRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.server.common.ObjectManager;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * 用户视图(UserViewRM)服务：每个用户一条视图设置记录(背景、告警铃声及告警标志)，
 * 记录的dn为"CF::UserViewRM:用户Id"，所有操作经ObjectManager由DBAgent完成。
 */
public class UserViewRM_i extends UserViewRMPOA {

	private final ObjectManager objManager = new ObjectManager(UserViewRMInfo.getInstance());

	private static final UserViewRM_i instance = new UserViewRM_i();

	private UserViewRM_i() {
	}

	public static UserViewRM_i getInstance() {
		return instance;
	}

	/**
	 * 在dn下为每个createInfo创建一条视图设置记录
	 */
	public short CreateUserView(InvokeId invokeId, NameComponent[] dn, CreateUserViewInfo[] actionInfo) {
		Debugger.getLogger().logDebug("[UserViewRM_i.CreateUserView] : === Entering ===");
		// This array fixes the column order: each row below must list its 14 values in exactly
		// this order, or values land under the wrong attribute.
		String[] attrName = { UserViewRMInfo.ATTR_NAME.dn, UserViewRMInfo.ATTR_NAME.viewAttr,
				UserViewRMInfo.ATTR_NAME.alarmBell, UserViewRMInfo.ATTR_NAME.noAlarm,
				UserViewRMInfo.ATTR_NAME.critiAlarm, UserViewRMInfo.ATTR_NAME.critiBellSound,
				UserViewRMInfo.ATTR_NAME.majorAlarm, UserViewRMInfo.ATTR_NAME.majorbellSound,
				UserViewRMInfo.ATTR_NAME.juniorAlarm, UserViewRMInfo.ATTR_NAME.juniorbellSound,
				UserViewRMInfo.ATTR_NAME.warnAlarm, UserViewRMInfo.ATTR_NAME.warnbellSound,
				UserViewRMInfo.ATTR_NAME.ackAlarm, UserViewRMInfo.ATTR_NAME.lockAlarm };
		// Every row gets the same dn string taken from the caller's dn, so the dn alone identifies
		// the user's record.
		String dnStr = DNHelper.DNToString(dn);
		// An empty actionInfo produces zero rows, and mCreate is still called with them.
		String[][] createData = new String[actionInfo.length][];
		for (int i = 0; i < actionInfo.length; i++) {
			CreateUserViewInfo info = actionInfo[i];
			// Numeric and flag fields go through String.valueOf, so 3 becomes "3" and true becomes
			// "true"; the bell sound fields are passed as given.
			createData[i] = new String[] { dnStr, String.valueOf(info.viewAttr), String.valueOf(info.alarmBell),
					String.valueOf(info.noAlarm), String.valueOf(info.critiAlarm), info.critiBellSound,
					String.valueOf(info.majorAlarm), info.majorBellSound, String.valueOf(info.juniorAlarm),
					info.juniorBellSound, String.valueOf(info.warnAlarm), info.warnBellSound,
					String.valueOf(info.ackAlarm), String.valueOf(info.lockAlarm) };
		}
		// One call creates all rows together, and its code decides the result.
		int result = objManager.mCreate(invokeId, dn, attrName, createData);
		if (result != 0) {
			Debugger.getLogger().logError("[UserViewRM_i.CreateUserView] : mCreate failed.", result, EmsError.getError(result));
			return (short) result;
		}
		Debugger.getLogger().logDebug("[UserViewRM_i.CreateUserView] : === LEAVING ===");
		return 0;
	}

	/**
	 * 删除dn对应的视图设置记录
	 */
	public short DeleteUserView(InvokeId invokeId, NameComponent[] dn) {
		// Records are selected by dn. A nonzero code is logged and then returned all the same.
		int result = objManager.delete(invokeId, dn, new RMFilter("", ""));
		if (result != 0) {
			Debugger.getLogger().logError("[UserViewRM_i.DeleteUserView] : delete failed.", result, EmsError.getError(result));
		}
		return (short) result;
	}

	public int getSomeRecords(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrName, int startPos,
			int length, StrRtnRowValueListHolder rtnRowList) {
		return objManager.get(invokeId, dn, filter, attrName, startPos, length, rtnRowList);
	}

	public int get(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrName,
			StrRtnRowValueListHolder rtnRowList) {
		// Runs the same query as getSomeRecords with startPos and length both 0.
		return objManager.get(invokeId, dn, filter, attrName, 0, 0, rtnRowList);
	}

	public int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName,
			StringHolder attrValue) {
		// The largest value of one attribute among the matching records comes back as a string;
		// getMinValue does the same for the smallest.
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
		// Counts the matching records grouped by the given attributes, one row per group.
		return objManager.getCountByGroup(invokeId, dn, filter, attrName, rtnRowList);
	}
}
