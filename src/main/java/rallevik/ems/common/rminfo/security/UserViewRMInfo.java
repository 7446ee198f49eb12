/*
 * Describes the user view, the top level of the view paths used by the subnet and network-element
 * views, by giving its attribute names and types and building its DN from one id. One shared
 * instance is created when the class loads. The other view classes use its getDNDepth() to find
 * where the user id belongs in their own DNs.
 */
package rallevik.ems.common.rminfo.security;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.AbstractRMInfo;

/**
 * 该类的目的是得到用户视图对象(UserViewRM)的一些静态信息。
 * 例如：用户视图对象(UserViewRM)的名字、用户视图对象(UserViewRM)的DN、用户视图对象(UserViewRM)属性
 *
 */
public class UserViewRMInfo extends AbstractRMInfo
{
  /**
   * Keys for the view's background, its alarm-bell switch, one setting per alarm severity with a
   * matching bell sound, and the acknowledged and locked alarm settings.
   */
  public static class ATTR_NAME {
    public static final String dn = "dn";
    public static final String background = "background";
    public static final String viewAttr = "viewAttr";
    public static final String alarmBell = "alarmBell";
    public static final String noAlarm = "noAlarm";
    public static final String critiAlarm = "critiAlarm";
    public static final String critiBellSound = "critiBellSound";
    public static final String majorAlarm = "majorAlarm";
    public static final String majorbellSound = "majorbellSound";
    public static final String juniorAlarm = "juniorAlarm";
    public static final String juniorbellSound = "juniorbellSound";
    public static final String warnAlarm = "warnAlarm";
    public static final String warnbellSound = "warnbellSound";
    public static final String ackAlarm = "ackAlarm";
    public static final String lockAlarm = "lockAlarm";
  }

  private static final UserViewRMInfo m_instance = new UserViewRMInfo();

  private UserViewRMInfo() {
    // A single-level path, so the user id fills the last slot of the DN that getDN returns.
    super("UserViewRM");
  }
  public static UserViewRMInfo getInstance() {
    return m_instance;
  }

  /**
   * 根据userViewId获取到对应的用户视图对象(UserViewRM)的DN
   *
   * @param userViewId DN中属于用户视图对象(UserViewRM)的部分
   * @return 用户视图对象(UserViewRM)的DN
   */
  public NameComponent[] getDN(String userViewId) {
    NameComponent[] dn = getDN();
    // The id is written into the kind field of the deepest slot. The array must be at least
    // getDNDepth() long.
    dn[getDNDepth() - 1].kind = userViewId;
    return dn;
  }

  protected Hashtable prepareAttrTypeInfo() {
    Hashtable attrTypeTable = new Hashtable();

    // Alarm switches and counts are registered as unsigned shorts, while the background and every
    // bell sound are registered as strings.
    addAttrTypeInfo(ATTR_NAME.dn, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.background, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.viewAttr, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.alarmBell, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.noAlarm, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.critiAlarm, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.critiBellSound, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.majorAlarm, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.majorbellSound, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.juniorAlarm, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.juniorbellSound, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.warnAlarm, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.warnbellSound, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.ackAlarm, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.lockAlarm, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
    return attrTypeTable;
  }

  /**
   * No action permissions are declared, so the returned table is empty.
   */
  protected Hashtable prepareActionPermissionInfo() {
    Hashtable actionPerTable = new Hashtable();
    return actionPerTable;
  }

  /**
   * Prints the source class, the record name and the DN depth as a manual check.
   */
  public static void main(String args[]) {
    System.out.println(getInstance().getSourceClass());
    System.out.println(getInstance().getRMName());
    System.out.println(getInstance().getDNDepth());
  }
}
