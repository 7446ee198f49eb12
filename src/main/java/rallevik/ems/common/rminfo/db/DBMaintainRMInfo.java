/*
 * Gives the base class the name DBMaintainRM through one eagerly created instance, and lists in
 * ATTR_NAME the attribute keys for backup time, cleanup and reservation settings and the
 * auto-backup and auto-cleanup flags. Both prepare methods return new, empty tables, so no key is
 * given a type here and no action permissions are defined.
 */
package rallevik.ems.common.rminfo.db;

import java.util.Hashtable;

import rallevik.ems.common.rminfo.AbstractRMInfo;

public class DBMaintainRMInfo extends AbstractRMInfo {
    public static class ATTR_NAME {
        public static final String backuptime="backuptime";
        public static final String cleanupTime="cleanupTime";
        public static final String reservedflag="reservedflag";
        public static final String reservedRecordCount="reservedRecordCount";
        public static final String reserveDays="reserveDays";
        // 是否系统自动备份
        public static final String autoBackup = "autoBackup";
        // 是否自动清理
        public static final String autoCleanup = "autoCleanup";
    }

    // 单例实例
    private static final DBMaintainRMInfo m_instance = new DBMaintainRMInfo();

    /**
     * 构造函数.
     */
    private DBMaintainRMInfo() {
        super("DBMaintainRM");
    }

    /**
     * 获取类实例的方法。
     *
     * @return 类实例。
     */
    public static DBMaintainRMInfo getInstance() {
        return m_instance;
    }

    /**
    * 在基类中调用的方法，功能是：把属性名与属性类型进行匹配，
    * 需要子类定义。
    *
    * @return 返回匹配后的表。
    */
    protected Hashtable prepareAttrTypeInfo() {
        // Empty on every call: none of the seven ATTR_NAME keys is paired with an AttrTypeEnum
        // type in this class.
        Hashtable attrTypeTable = new Hashtable();
        return attrTypeTable;
    }

    /**
    * 在基类中调用的方法，功能是：把动作名与动作权限的匹配，需要子类定义。
    *
    * @return 返回动作名与动作权限的匹配表。
    */
    protected Hashtable prepareActionPermissionInfo(){
        Hashtable actionPermissionTable = new Hashtable();

        return actionPermissionTable;
    }
}
