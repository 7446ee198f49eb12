/*
 * Describes the EFDManager object for AbstractRMInfo through a single eagerly built instance.
 * ATTR_NAME lists ten attribute keys, but prepareAttrTypeInfo types only dn, as STRING. The one
 * action, CreateEFD, is paired with PermissionEnum.ROOT. getDN and getDNDepth return the
 * distinguished name built from getRmPath and the inherited NS depth.
 */
package rallevik.ems.common.rminfo.event;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.PermissionEnum;
import rallevik.ems.common.rminfo.AbstractRMInfo;
import rallevik.ems.common.utility.DNHelper;

public class EFDManagerInfo extends AbstractRMInfo {
	public static class ATTR_NAME {
		/**
		 * The field DN holds the lower-case key "dn", so the constant's name and its value differ
		 * in case.
		 */
		public static final String DN = "dn";
		public static final String DOMAINIDLIST = "domainIdList";
		public static final String FILTERNAMES  = "filterNames";
		public static final String EVENTFLOODRATE = "eventFloodRate";
		public static final String HEALTHCHECKPERIOD = "healthCheckPeriod";
		public static final String EVENTSUMMARYPERIOD = "eventSummaryPeriod";
		public static final String FLOODACTION = "floodAction";

		public static final String ADMINISTRATIVESTATE = "administrativeState";
		public static final String OPERATIONALSTATE    = "operationalState";

		public static final String LASTLOGOUTTIME    = "lastLogoutTime";
	}

	public static class ACTION_NAME {
		public static final String CreateEFD = "CreateEFD";
	}

	// 单例实例
	final private static EFDManagerInfo m_instance = new EFDManagerInfo();


	/**
	 * 构造函数.
	 */
	private EFDManagerInfo() {
		super("EFDManager");
	}

	/**
	 * 获取类实例的方法。
	 *
	 * @return EFDManagerInfo
	 */
	public static EFDManagerInfo getInstance() {
		return m_instance;
	}


	/**
	 * 在基类中调用的方法，功能是：把属性名与属性类型进行匹配,需要子类定义。
	 */
	protected java.util.Hashtable prepareAttrTypeInfo() {
		// Only the dn key is typed here; the other nine ATTR_NAME keys get no entry from this
		// method.
		Hashtable attrTypeTable = new Hashtable();

		addAttrTypeInfo(ATTR_NAME.DN, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);

		return attrTypeTable;
	}

	/**
	* 在基类中调用的方法，功能是：把动作名与动作权限的匹配，需要子类定义。
	*
	* @return 返回动作名与动作权限的匹配表。
	*/
	protected java.util.Hashtable prepareActionPermissionInfo() {
		Hashtable actionPermissionTable = new Hashtable();
		// CreateEFD is the only action with an entry, and it is paired with ROOT permission.
		addActionPermssionInfo(ACTION_NAME.CreateEFD,PermissionEnum.ROOT,actionPermissionTable);
		return actionPermissionTable;
	}

	public NameComponent[] getDN() {
		return DNHelper.RMPathToDN(getRmPath(), false);
	}

	public int getDNDepth() {
		return getNSDepth();
	}
}
