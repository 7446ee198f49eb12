/*
 * Describes the network-element view, which sits under a subnet view under a user view, by giving
 * its attribute names and types and building its DN from three ids. One shared instance is created
 * when the class loads. getDN fills the user, subnet and element levels of the base DN, using the
 * depths that UserViewRMInfo and SubnetViewRMInfo report for the two upper levels.
 */
package rallevik.ems.common.rminfo.security;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.AbstractRMInfo;

/**
 * 该类的目的是得到网元视图对象(NeViewRM)的一些静态信息。
 * 例如：网元视图对象(NeViewRM)的名字、网元视图对象(NeViewRM)的DN、网元视图对象(NeViewRM)属性
 *
 */
public class NeViewRMInfo extends AbstractRMInfo
{
  /**
   * Dn, Id, Icon and ViewAttr begin with a capital letter, unlike the lower-case keys of the
   * subnet and user views, so callers should use these constants exactly as spelled.
   */
  public static class ATTR_NAME {
    public static final String Dn = "Dn";
    public static final String Id = "Id";
    public static final String Icon = "Icon";
    public static final String neFlag = "neFlag";
    public static final String aimDn = "aimDn";
    public static final String ViewAttr = "ViewAttr";
    public static final String x_dimension = "x_dimension";
    public static final String y_dimension = "y_dimension";
  }

  private static final NeViewRMInfo m_instance = new NeViewRMInfo();

  private NeViewRMInfo() {
    // The path lists three levels, parent first, separated by slashes.
    super("UserViewRM/SubnetViewRM/NeViewRM");
  }

  public static NeViewRMInfo getInstance() {
    return m_instance;
  }

  /**
   * 根据userViewId,subnetViewId和neViewId获取到对应的网元视图对象(NeViewRM)的DN
   *
   * @param userViewId DN中属于用户视图对象(UserViewRM)的部分
   * @param subnetViewId DN中属于子网视图对象(SubnetViewRM)的部分
   * @param neViewId DN中属于网元视图对象(NeViewRM)的部分
   * @return 网元视图对象(NeViewRM)的DN
   */
  public NameComponent[] getDN(String userViewId,String subnetViewId,String neViewId) {
    // Each id goes into the kind field of the slot at its level's depth minus one. With depths 1,
    // 2 and 3, the user, subnet and element ids land at indexes 0, 1 and 2. The array must be at
    // least getDNDepth() long, and a null id is stored as it is.
    NameComponent[] dn = getDN();
    dn[UserViewRMInfo.getInstance().getDNDepth() - 1].kind = userViewId;
    dn[SubnetViewRMInfo.getInstance().getDNDepth() - 1].kind = subnetViewId;
    dn[getDNDepth() - 1].kind = neViewId;
    return dn;
  }

  protected Hashtable prepareAttrTypeInfo() {
    Hashtable attrTypeTable = new Hashtable();
    addAttrTypeInfo(ATTR_NAME.Dn, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.Id, AttrTypeEnum.ATTR_TYPE_ULONG, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.aimDn, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.neFlag, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.Icon, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.ViewAttr, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.x_dimension, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
    addAttrTypeInfo(ATTR_NAME.y_dimension, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);

    return attrTypeTable;
  }

  /**
   * No action permissions are declared for this view, so the table stays empty.
   */
  protected Hashtable prepareActionPermissionInfo() {
    Hashtable actionPerTable = new Hashtable();
    return actionPerTable;
  }

  /**
   * Prints the source class, the record name and the DN depth for a quick manual check of the path
   * given to the constructor.
   */
  public static void main(String args[]) {
    System.out.println(getInstance().getSourceClass());
    System.out.println(getInstance().getRMName());
    System.out.println(getInstance().getDNDepth());
  }
}
