/*
 * Describes the UserAccountMgr resource to the AbstractRMInfo base class through one shared
 * instance. It holds string keys for the resource's attributes and its one action. It also builds
 * two tables: one maps each registered attribute key to an AttrTypeEnum type, and the other maps
 * the action to a PermissionEnum level. Both prepare methods fill a new Hashtable through the base
 * class's add helpers and return it.
 */
package rallevik.ems.common.rminfo.user;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.PermissionEnum;
import rallevik.ems.common.rminfo.AbstractRMInfo;

public class UserAccountMgrInfo extends AbstractRMInfo {
  /**
   * The string values, not the constant names, are the keys stored in the type table, so ID is
   * registered as "userId" and every value is used exactly as written.
   */
  public static class ATTR_NAME {
    public static final String DN = "dn";
    public static final String DOMAIN_ID_LIST = "domainIdList";
    public static final String ID = "userId";
    public static final String LOGIN_NAME = "userLoginName";
    public static final String NAME = "userName";
    public static final String PASSWORD = "userPassword";
    public static final String PASSWORD_EXPIRY = "userPasswordExpiry";
    public static final String PASSWORD_SET_TIME = "userPasswordSetTim";
    /**
     * USER_DEFINED, LOGIN_TIMEOUT_MAX and PRIVATE_KEY are declared but get no entry in
     * prepareAttrTypeInfo, so only the other nineteen keys appear in the type table.
     */
    public static final String USER_DEFINED = "userDefined";
    public static final String LOGIN_TIMEOUT_MAX = "userLoginTimeOutMa";
    public static final String STATUS = "userAccountStatus";
    public static final String STATUS_TIME = "userAccountStatusT";
    public static final String GROUP_ID = "userGroupId";
    public static final String FUNCTION_ID = "userFunctionId";
    public static final String LEVEL = "userLevel";
    public static final String EFD_DN_LIST = "userEfdDnList";
    public static final String DESCRIPTION = "userDescription";
    public static final String PUBLIC_KEY = "userPublicKey";
    public static final String PRIVATE_KEY = "userPrivateKey";
    public static final String BAK_STR = "bakStr";
    public static final String BAK_INT = "bakInt";
    public static final String CREATE_TIME = "createtime";

  }

  /**
   * CreateUAM is the only action key and the only entry in the permission table.
   */
  public static class ACTION_NAME {
      public static final String CreateUAM = "CreateUAM";
  }

  /**
   * Created eagerly when the class loads, so getInstance needs no locking and every caller shares
   * this object; the private constructor stops a second instance from being made.
   */
  private static final UserAccountMgrInfo m_instance = new UserAccountMgrInfo();

  private UserAccountMgrInfo() {
    // Hands the resource name to the base class.
    super("UserAccountMgr");
  }

  public static UserAccountMgrInfo getInstance() {
    return m_instance;
  }

  /**
   * Builds a new table on each call, and each addAttrTypeInfo call registers one key with its
   * type; only the STRING, USHORT and ULONG type constants are used here.
   */
  protected Hashtable prepareAttrTypeInfo() {
    Hashtable attrTypeTable = new Hashtable();

    addAttrTypeInfo(ATTR_NAME.DN, AttrTypeEnum.ATTR_TYPE_STRING,
                    attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.DOMAIN_ID_LIST,
                    AttrTypeEnum.ATTR_TYPE_STRING,
                    attrTypeTable);
    // ID and STATUS are the two USHORT attributes; PASSWORD_EXPIRY, PASSWORD_SET_TIME,
    // STATUS_TIME, GROUP_ID, FUNCTION_ID, LEVEL, BAK_INT and CREATE_TIME are ULONG, and the rest
    // are STRING.
    addAttrTypeInfo(ATTR_NAME.ID, AttrTypeEnum.ATTR_TYPE_USHORT,
                    attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.LOGIN_NAME,
                    AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.NAME, AttrTypeEnum.ATTR_TYPE_STRING,
                    attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.PASSWORD,
                    AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.PASSWORD_EXPIRY,
                    AttrTypeEnum.ATTR_TYPE_ULONG, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.PASSWORD_SET_TIME,
                    AttrTypeEnum.ATTR_TYPE_ULONG, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.STATUS,
                    AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.STATUS_TIME,
                    AttrTypeEnum.ATTR_TYPE_ULONG, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.GROUP_ID,
                    AttrTypeEnum.ATTR_TYPE_ULONG, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.FUNCTION_ID,
                    AttrTypeEnum.ATTR_TYPE_ULONG, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.LEVEL,
                    AttrTypeEnum.ATTR_TYPE_ULONG, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.EFD_DN_LIST,
                    AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.DESCRIPTION,
                    AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.PUBLIC_KEY,
                    AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.BAK_STR,
                    AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.BAK_INT,
                    AttrTypeEnum.ATTR_TYPE_ULONG, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.CREATE_TIME, AttrTypeEnum.ATTR_TYPE_ULONG,
    		attrTypeTable);
    return attrTypeTable;
  }

  /**
   * Returns a new table with a single entry that ties CreateUAM to PermissionEnum.ROOT.
   */
  protected Hashtable prepareActionPermissionInfo() {
    Hashtable actionPermissionTable = new Hashtable();

    addActionPermssionInfo(
        UserAccountMgrInfo.ACTION_NAME.CreateUAM,
        PermissionEnum.ROOT,
        actionPermissionTable);

    return actionPermissionTable;
  }
}
