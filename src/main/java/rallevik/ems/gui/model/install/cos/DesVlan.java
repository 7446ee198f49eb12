/*
 * Lazily created singleton that reads two columns of the SNMPRMId.Vlan table from a device in one
 * SNMP bulk request. The holder DesSnmpBasic fills is returned on result 0.
 */
package rallevik.ems.gui.model.install.cos;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.SNMPRMId;

public class DesVlan
{
	private static DesVlan instance;
	
	public static DesVlan getInstance()
	{
		if (instance == null)
			instance = new DesVlan();
		return instance;
	}
	
	public StrNameValueType_ListHolder getExistedVlanData(int oltId)
	{
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		// 调用SNMP Bulk数据
		try
		{
			int result = DesSnmpBasic.snmpGetBulk(oltId, SNMPRMId.Vlan,  new StrNameValueType(
					new String[]{}, new String[]{}), new String[]{"rallevikVlanIndex", "rallevikVlanUntaggedPorts"}, getData);
			// Any nonzero result is logged with its EmsError text and yields null, as a caught
			// exception does, so callers must test for null.
			if (result == 0)
			{
				return getData;
			}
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
