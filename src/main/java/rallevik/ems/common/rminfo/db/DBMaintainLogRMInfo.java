/*
 * Describes the attribute layout of a database maintenance-log record for AbstractRMInfo. A single
 * instance, created when the class initialises, passes the name DBMaintainLogRM to the base
 * constructor. ATTR_NAME holds the attribute key strings, and prepareAttrTypeInfo pairs each of
 * those keys with an AttrTypeEnum type. No action permissions are defined, and callers reach the
 * object only through getInstance.
 */
package rallevik.ems.common.rminfo.db;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.rminfo.AbstractRMInfo;

/**
 * 功能性数据备份日志DBMaintainLog对象信息定义类。
 *
 */


public class DBMaintainLogRMInfo extends AbstractRMInfo  {

	/**
	 * Each constant's value matches its field name, so ATTR_NAME.logId and the literal key "logId"
	 * are the same string; changing a value changes the key used in prepareAttrTypeInfo as well.
	 */
	public static class ATTR_NAME {
	        public static final String dn = "dn";

	        // 记录的logId
		 public static final String logId = "logId";

		// 日志记录的时间
		public static final String logTime = "logTime";

		// 用户ID
		public static final String userId = "userId";

		// 维护类型
		public static final String maintainType = "maintainType";

		// 维护对象类型
		public static final String maintainObjectType = "maintainObjectType";

		// 细化的维护对象
		public static final String maintainObjectName = "maintainObjectName";

		// 表名
		public static final String tableNames ="tableNames";

		// 过滤条件
		public static final String filter = "filter";

		// 数据文件路径
		public static final String dataFilePath = "dataFilePath";

		// 描述
		public static final String description = "description";

		// 完成标志
		public static final String finishedStatus = "finishedStatus";

		// delete相关属性
		//删除操作的用户id
		public static final String deleteUserId = "deleteUserId";

		// 删除操作的时间
		public static final String deleteTime = "deleteTime";

		// 删除操作的原因
		public static final String deleteReason = "deleteReason";
    }

    // 单例实例
    private static final DBMaintainLogRMInfo m_instance = new DBMaintainLogRMInfo();

    /**
     * 构造函数.
     */
    private DBMaintainLogRMInfo() {
        // The private constructor only runs for the static field above, so exactly one object of
        // this class ever reaches the base constructor with this name.
        super("DBMaintainLogRM");
    }

    /**
     * 获取类实例的方法。
     *
     * @return 类实例。
     */
    public static DBMaintainLogRMInfo getInstance() {
        // Returns the same object on every call; it is built once during class initialisation, so
        // no locking is needed and the result is never null.
        return m_instance;
    }

    /**
    * 在基类中调用的方法，功能是：把属性名与属性类型进行匹配，
    * 需要子类定义。
    *
    * @return 返回匹配后的表。
    */
    protected Hashtable prepareAttrTypeInfo() {
        // A new table is built on each call, so changes a caller makes to a returned table do not
        // carry into later calls.
        Hashtable attrTypeTable = new Hashtable();

                addAttrTypeInfo(ATTR_NAME.dn,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);

		// Identifiers and times such as logId and logTime use ULONG, small codes such as userId,
		// maintainType and finishedStatus use USHORT, and free text such as filter and
		// dataFilePath uses STRING.
		addAttrTypeInfo(ATTR_NAME.logId, AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);

		//记录的时间
		addAttrTypeInfo(ATTR_NAME.logTime,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);

		//用户ID
		addAttrTypeInfo(ATTR_NAME.userId,AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);

		//维护类型
		addAttrTypeInfo(ATTR_NAME.maintainType,AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);

		//维护对象类型
		addAttrTypeInfo(ATTR_NAME.maintainObjectType,AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);

		//细化的维护对象
		addAttrTypeInfo(ATTR_NAME.maintainObjectName,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);

		//表名
		addAttrTypeInfo(ATTR_NAME.tableNames,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);

		//过滤条件
		addAttrTypeInfo(ATTR_NAME.filter,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);

		//数据文件路径
		addAttrTypeInfo(ATTR_NAME.dataFilePath,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);

		//描述
		addAttrTypeInfo(ATTR_NAME.description,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);

		//完成标志
		addAttrTypeInfo(ATTR_NAME.finishedStatus,AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);

		//delete相关属性
		addAttrTypeInfo(ATTR_NAME.deleteUserId,AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		// The delete fields follow the same pattern: deleteTime is ULONG like logTime,
		// deleteUserId is USHORT like userId, and deleteReason is STRING.
		addAttrTypeInfo(ATTR_NAME.deleteTime,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.deleteReason,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);

		return attrTypeTable;
	}

    /**
    * 在基类中调用的方法，功能是：把动作名与动作权限的匹配，需要子类定义。
    *
    * @return 返回动作名与动作权限的匹配表。
    */
    protected Hashtable prepareActionPermissionInfo(){
        // No actions are mapped for this record, so the returned table is always empty.
        Hashtable actionPermissionTable = new Hashtable();

        return actionPermissionTable;
    }
}
