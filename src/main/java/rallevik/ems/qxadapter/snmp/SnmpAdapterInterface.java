/*
 * Logs, then forwards automatic login and logout of an OLT to a new SnmpAdapterImpl, passing back
 * its integer result.
 */
package rallevik.ems.qxadapter.snmp;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.qxadapter.data.OltObject;

public class SnmpAdapterInterface {
	public static int autoLogin(OltObject olt) {
		Debugger.getLogger().logInfo(
				"[CheckNeStatusThd::autoLogin] : Ne[neId=" + olt
						+ "] Auto Login Now");
		int result = 0;
		try {
			result = new SnmpAdapterImpl().loginOlt(olt.id);
		} catch (Exception ex) {
			// Exceptions from login are logged and turned into -1; logout has no such guard, so
			// its exceptions reach the caller.
			result = -1;
			Debugger.getLogger().logExcept("", ex);
		}
		return result;
	}

	public static int autoLogout(OltObject olt) {
		Debugger.getLogger().logInfo(
				"[CheckNeStatusThd::autoLogout] : Ne[neId=" + olt
						+ "] Auto logout Now");

		int result = new SnmpAdapterImpl().logoutOlt(olt.id);

		return result;
	}

}
