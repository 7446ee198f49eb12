/*
 * Singleton with a private constructor that fetches a device's existing table rows in one SNMP
 * bulk request. getExistedTrunckData reads two columns of the SNMPRMId.Trunck table into a new
 * holder.
 */
package rallevik.ems.gui.model.install.cos;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.SNMPRMId;

public class DesTrunck
{
	private static DesTrunck instance;

	private DesTrunck()
	{
	}

	public static DesTrunck getInstance()
	{
		if (instance == null)
			instance = new DesTrunck();
		return instance;
	}

	public StrNameValueType_ListHolder getExistedTrunckData(int oltId)
	{
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		// 调用SNMP Bulk数据
		try
		{
			int result = DesSnmpBasic.snmpGetBulk(oltId, SNMPRMId.Trunck, new StrNameValueType(
					new String[] {}, new String[] {}), new String[] { "rallevikTrunckPortList",
					"rallevikTrunckIndex" }, getData);
			// Callers get the holder only on result 0; otherwise the code and its EmsError text
			// are logged and null comes back, as it also does when an exception is logged.
			if (result == 0)
				return getData;
			else
			{
				Debugger.getLogger().logError("", result, EmsError.getError(result));
				return null;
			}
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return null;
		}
	}
}
