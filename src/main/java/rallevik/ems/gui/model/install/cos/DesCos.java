/*
 * Singleton, reached only through getInstance because the constructor is private, that fetches
 * existing table rows from a device in one SNMP bulk request. getExistedCosData reads three
 * columns of the SNMPRMId.CosBase table into a fresh holder.
 */
package rallevik.ems.gui.model.install.cos;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.SNMPRMId;

public class DesCos
{
	private static DesCos instance;

	private DesCos()
	{
	}

	public static DesCos getInstance()
	{
		if (instance == null)
			instance = new DesCos();
		return instance;
	}

	public StrNameValueType_ListHolder getExistedCosData(int oltId)
	{
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		// 调用SNMP Bulk数据
		try
		{
			int result = DesSnmpBasic.snmpGetBulk(oltId, SNMPRMId.CosBase, new StrNameValueType(
					new String[] {}, new String[] {}), new String[] { "rallevikCosSlotIndex",
					"rallevikCosAdState", "rallevikCosQueueWeignt" }, getData);
			// Only 0 counts as success; any other code is logged with its EmsError text, and both
			// that case and an exception give null.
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
	
	public static void main(String[] args)
	{
	}
}
