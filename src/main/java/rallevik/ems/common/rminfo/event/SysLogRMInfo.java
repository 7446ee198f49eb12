/*
 * Describes system-log records for AbstractRMInfo, passing the base constructor the name
 * SysLogHistory. ATTR_NAME keys are upper-case strings such as MESSAGEID and LOGTIME, held in
 * fields with the EELOG_ATTR_ prefix, and prepareAttrTypeInfo types all seven. SysLogCreate is the
 * single action and is paired with ROOT permission, and getDN and getDNDepth follow the same
 * pattern as the other event-log descriptions.
 */
package rallevik.ems.common.rminfo.event;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.PermissionEnum;
import rallevik.ems.common.rminfo.AbstractRMInfo;
import rallevik.ems.common.utility.DNHelper;

/**
 * 系统日志
 */
public class SysLogRMInfo extends AbstractRMInfo {
	public static class ATTR_NAME {
	        /**
	         * Field names and key strings differ here, for example EELOG_ATTR_level maps to
	         * "SERIOUS_LEVEL", so lookups must use the constants.
	         */
	        public static final String EELOG_ATTR_id       ="MESSAGEID";
		public static final String EELOG_ATTR_time     ="GENERATETIME";
		public static final String EELOG_ATTR_logtime  ="LOGTIME";
                public static final String EELOG_ATTR_level    ="SERIOUS_LEVEL";
                public static final String EELOG_ATTR_code     ="SYSLOGCODE";
                public static final String EELOG_ATTR_ip       ="IP";
                public static final String EELOG_ATTR_message  ="MESSAGE";
	}

	public static class ACTION_NAME {
		public static final String SysLogCreate = "SysLogCreate";
	}

	// 单例实例
	final private static SysLogRMInfo _instance = new SysLogRMInfo();


	/**
	 * 构造函数.
	 */
	private SysLogRMInfo() {
		super("SysLogHistory");
	}

	/**
	 * 获取类实例的方法。
	 *
	 * @return 类实例。
	 */
	public static SysLogRMInfo getInstance() {
		return _instance;
	}


	/**
	 * 在基类中调用的方法，功能是：把属性名与属性类型进行匹配,需要子类定义。
	 */
	protected java.util.Hashtable prepareAttrTypeInfo() {
		Hashtable attrTypeTable = new Hashtable();

		// MESSAGEID and LOGTIME are the only ULONG fields; GENERATETIME is typed STRING even
		// though LOGTIME is ULONG, so the two time fields carry values of different kinds.
		addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_id,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_time,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_logtime,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_level,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_code,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
                addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_ip,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
                addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_message,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);

		return attrTypeTable;
	}

	/**
	* 在基类中调用的方法，功能是：把动作名与动作权限的匹配，需要子类定义。
	*
	* @return 返回动作名与动作权限的匹配表。
	*/
	protected Hashtable prepareActionPermissionInfo() {
		Hashtable actionPermissionTable = new Hashtable();
		// SysLogCreate is the only action entry, and it is paired with ROOT permission.
		addActionPermssionInfo(ACTION_NAME.SysLogCreate,PermissionEnum.ROOT,actionPermissionTable);
		return actionPermissionTable;
	}

	/**
	 * Converts the getRmPath result into a NameComponent array with DNHelper.RMPathToDN, passing
	 * false, exactly as the other event-log descriptions do.
	 */
	public NameComponent[] getDN() {
		return DNHelper.RMPathToDN(getRmPath(), false);
	}

	public int getDNDepth() {
		return getNSDepth();
	}
}
