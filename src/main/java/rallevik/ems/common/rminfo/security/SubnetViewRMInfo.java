/*
 * Describes the subnet view, which sits under a user view, by giving its attribute names and types
 * and building its DN from a user-view id and a subnet-view id. One shared instance is created
 * when the class loads. getDN writes the user id at the depth UserViewRMInfo reports and writes
 * the subnet id at this class's own depth.
 */
package rallevik.ems.common.rminfo.security;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.AbstractRMInfo;

/**
 * 该类的目的是得到子网视图对象(SubnetViewRM)的一些静态信息。
 * 例如：子网视图对象(SubnetViewRM)的名字、子网视图对象(SubnetViewRM)的DN、子网视图对象(SubnetViewRM)属性
 *
 */
public class SubnetViewRMInfo extends AbstractRMInfo
{
  /**
   * viewAttr is registered as a string here, while the user and network-element views register it
   * as an unsigned short.
   */
  public static class ATTR_NAME {
    public static final String dn = "dn";
    public static final String aimDn = "aimDn";
    public static final String background = "background";
    public static final String icon = "icon";
    public static final String viewAttr = "viewAttr";
    public static final String x_dimension = "x_dimension";
    public static final String y_dimension = "y_dimension";
  }

  private static final SubnetViewRMInfo m_instance = new SubnetViewRMInfo();

  private SubnetViewRMInfo() {
    // The path lists two levels, parent first.
    super("UserViewRM/SubnetViewRM");
  }

  public static SubnetViewRMInfo getInstance() {
    return m_instance;
  }

  /**
   * 根据userViewId和subnetViewId获取到对应的子网视图对象(SubnetViewRM)的DN
   *
   * @param userViewId DN中属于用户视图对象(UserViewRM)的部分
   * @param subnetViewId DN中属于子网视图对象(SubnetViewRM)的部分
   * @return 子网视图对象(SubnetViewRM)的DN
   */
  public NameComponent[] getDN(String userViewId,String subnetViewId) {
    // With depths 1 and 2, the user id goes to index 0 and the subnet id to index 1, both in the
    // kind field. No id is checked for null.
    NameComponent[] dn = getDN();
    dn[UserViewRMInfo.getInstance().getDNDepth() - 1].kind = userViewId;
    dn[getDNDepth() - 1].kind = subnetViewId;
    return dn;
  }

  protected Hashtable prepareAttrTypeInfo() {
    Hashtable attrTypeTable = new Hashtable();
    addAttrTypeInfo(ATTR_NAME.dn, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.aimDn, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.background, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.icon, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.viewAttr, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.x_dimension, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.y_dimension, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);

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
