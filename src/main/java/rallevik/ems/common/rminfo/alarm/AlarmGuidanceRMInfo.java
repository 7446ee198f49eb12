/*
 * Single-instance descriptor for path AlarmGuidanceRMInfo, with namespace
 * photon/AlarmGuidanceRMInfo and DN depth 3. Both tables are empty, so getAttrType and valueOfAttr
 * return null for alarmcode, alarmguidance and every other name, and no action is permitted.
 */
package rallevik.ems.common.rminfo.alarm;

import java.util.Hashtable;

import rallevik.ems.common.rminfo.AbstractRMInfo;

public class AlarmGuidanceRMInfo extends AbstractRMInfo
{
	private final static AlarmGuidanceRMInfo m_instance = new AlarmGuidanceRMInfo();
	public static class ATTR_NAME
	{
		public final static String alarmcode = "alarmcode";
		public final static String alarmguidance = "alarmguidance";
	}
	private AlarmGuidanceRMInfo()
	{
		super("AlarmGuidanceRMInfo");
	}
	public static AlarmGuidanceRMInfo getInstance()
	{
		return m_instance;
	}
	protected Hashtable prepareActionPermissionInfo()
	{
		return new Hashtable();
	}
 	protected Hashtable prepareAttrTypeInfo()
 	{
 		 Hashtable attrTypeTable = new Hashtable();
 		
 		return attrTypeTable;
 	}

}
