/*
 * Singleton with a private constructor that reads a device's existing ring table over SNMP in one
 * bulk request. getExistedDTRingData asks for four columns of the SNMPRMId.DTRing table.
 */
package rallevik.ems.gui.model.install.cos;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.SNMPRMId;

public class DesDTRing
{
	private static DesDTRing instance;

	private DesDTRing()
	{
	}

	public static DesDTRing getInstance()
	{
		if (instance == null)
			instance = new DesDTRing();
		return instance;
	}

	public StrNameValueType_ListHolder getExistedDTRingData(int oltId)
	{
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		// 调用SNMP Bulk数据
		try
		{
			// A new holder is built on each call, so rows from earlier calls are never merged. The
			// empty name and value arrays apply no filter.
			int result = DesSnmpBasic.snmpGetBulk(oltId, SNMPRMId.DTRing, new StrNameValueType(
					new String[] {}, new String[] {}), new String[] { "rallevikDTRingCfgDomainIndex",
					"rallevikDTRingCfgRole", "kylandDTRingCfgRingPort1", "kylandDTRingCfgRingPort2"}, getData);
			// Success is only result 0; a nonzero code is logged with its EmsError text, and a
			// thrown exception is logged too, both returning null.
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
