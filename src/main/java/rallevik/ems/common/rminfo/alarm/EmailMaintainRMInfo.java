/*
 * Single-instance descriptor for path EmailMaintainRMInfo, with namespace
 * photon/EmailMaintainRMInfo and DN depth 3. ATTR_NAME lists six names, but both tables are empty,
 * so getAttrType and valueOfAttr return null for each of them and isActionPermitted returns false
 * for every named action.
 */
package rallevik.ems.common.rminfo.alarm;

import java.util.Hashtable;

import rallevik.ems.common.rminfo.AbstractRMInfo;

public class EmailMaintainRMInfo extends AbstractRMInfo
{
	private final static EmailMaintainRMInfo m_instance = new EmailMaintainRMInfo();
	public static class ATTR_NAME
	{
		public final static String ncip = "ncip";
		public final static String ncport = "ncport";
		public final static String grade = "grade";
		public final static String emailflag = "emailflag";
		public final static String subnetid = "subnetid";
		public final static String users = "users";
	}
	private EmailMaintainRMInfo()
	{
		super("EmailMaintainRMInfo");
	}
	public static EmailMaintainRMInfo getInstance()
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
