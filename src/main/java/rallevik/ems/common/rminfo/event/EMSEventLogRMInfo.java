/*
 * Describes EMS event-log records for AbstractRMInfo through one eagerly created instance named
 * EMSEventLogRM. ATTR_NAME holds nine keys whose fields carry the EELOG_ATTR_ prefix, and
 * prepareAttrTypeInfo types all of them. The single action, EMSEventLogCreate, is paired with ROOT
 * permission, and getDN and getDNDepth present the inherited path and depth as a distinguished
 * name.
 */
package rallevik.ems.common.rminfo.event;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.PermissionEnum;
import rallevik.ems.common.rminfo.AbstractRMInfo;
import rallevik.ems.common.utility.DNHelper;

/**
 * 事件记录库
 */
public class EMSEventLogRMInfo extends AbstractRMInfo {
	public static class ATTR_NAME {
	        public static final String EELOG_ATTR_eventId  	="eventId";
		public static final String EELOG_ATTR_loggingTime="loggingTime";
		public static final String EELOG_ATTR_genTime  	="genTime";
		public static final String EELOG_ATTR_userId  	="userId";
		public static final String EELOG_ATTR_eventCode	="eventCode";
		public static final String EELOG_ATTR_eventType	="eventType";
        	public static final String EELOG_ATTR_sourceObjectInstan="sourceObjectInstan";
		/**
		 * The field name ends in sourceObjectInstanPlus but its key is the shorter
		 * "sourceInstanPlus", so code should refer to the constant rather than rebuild the string
		 * from the field name.
		 */
		public static final String EELOG_ATTR_sourceObjectInstanPlus="sourceInstanPlus";
		public static final String EELOG_ATTR_attributeValueList = "attributeValueList";
	}

	public static class ACTION_NAME {
		public static final String EMSEventLogCreate = "EMSEventLogCreate";
	}

	// 单例实例
	final private static EMSEventLogRMInfo _instance = new EMSEventLogRMInfo();


	/**
	 * 构造函数.
	 */
	private EMSEventLogRMInfo() {
		super("EMSEventLogRM");
	}

	/**
	 * 获取类实例的方法。
	 *
	 * @return 类实例。
	 */
	public static EMSEventLogRMInfo getInstance() {
		return _instance;
	}


	/**
	 * 在基类中调用的方法，功能是：把属性名与属性类型进行匹配,需要子类定义。
	 */
	protected java.util.Hashtable prepareAttrTypeInfo() {
		Hashtable attrTypeTable = new Hashtable();

		// Ids, times, codes and event types are ULONG, the source-instance and attribute-list
		// fields are STRING, and userId alone is USHORT, matching the USHORT userId in
		// DBMaintainLogRMInfo.
		addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_eventId,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_loggingTime,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_genTime,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_userId,AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_eventCode,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_eventType,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_sourceObjectInstan,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_sourceObjectInstanPlus,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.EELOG_ATTR_attributeValueList,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
		return attrTypeTable;
	}

	/**
	* 在基类中调用的方法，功能是：把动作名与动作权限的匹配，需要子类定义。
	*
	* @return 返回动作名与动作权限的匹配表。
	*/
	protected java.util.Hashtable prepareActionPermissionInfo() {
		Hashtable actionPermissionTable = new Hashtable();
		// EMSEventLogCreate is the only action entry, and it is paired with ROOT permission.
		addActionPermssionInfo(ACTION_NAME.EMSEventLogCreate,PermissionEnum.ROOT,actionPermissionTable);
		return actionPermissionTable;
	}

	/**
	 * Builds the NameComponent array from getRmPath through DNHelper.RMPathToDN with false as the
	 * second argument; getDNDepth below reports the inherited NS depth for the same object.
	 */
	public NameComponent[] getDN() {
		return DNHelper.RMPathToDN(getRmPath(), false);
	}

	public int getDNDepth() {
		return getNSDepth();
	}
}
