/*
 * Lazily created singleton that reads one SNMP table from a device in a single bulk request.
 * getExistedCosData asks DesSnmpBasic for three columns of the SNMPRMId.RallevikBridge table. It
 * returns the filled holder only when the call reports 0, so callers must check for null.
 */
package rallevik.ems.gui.model.install.bsIsEnable;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.SNMPRMId;

public class DesBs
{
	private static DesBs instance;
	
	public static DesBs getInstance()
	{
		if (instance == null)
			instance = new DesBs();
		return instance;
	}
	
	public StrNameValueType_ListHolder getExistedCosData(int oltId)
	{
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		// 调用SNMP Bulk数据
		try
		{
			// The two empty arrays pass no name or value filter, and getData is filled in place by
			// the call rather than returned.
			int result = DesSnmpBasic.snmpGetBulk(oltId, SNMPRMId.RallevikBridge,  new StrNameValueType(
					new String[]{}, new String[]{}), new String[]{"rallevikBridgeCfgSlotIndex", "rallevikBridgeMacAgeTime", "rallevikBCSprBaseAdState"}, getData);
			if (result == 0)
			{
				return getData;
			}
			else
			{
				// A nonzero code is logged together with the text EmsError gives for it, and null
				// is returned, the same result as a thrown exception.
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
