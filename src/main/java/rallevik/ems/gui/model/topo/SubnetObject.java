/*
 * Holds one subnet node's data for the topology view: name, DN, numeric id, description and a
 * comma-separated domain id list, on top of the NEObject fields it inherits. Equality and hashing
 * depend only on the DN, so separately built objects for the same subnet match in collections. Two
 * shared sentinels, NULL and ALL, use the DNs "" and "*", and doLocale rebuilds them with the
 * current message strings.
 */
package rallevik.ems.gui.model.topo;

import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.model.install.equipNe.NEObject;
import rallevik.ems.gui.view.top.item.NodeInfoIf;
import rallevik.ems.gui.view.top.subnet.Messages;

/**
 * SubnetObject 子网对象，即子网节点的数据
 *  
 */
public class SubnetObject extends NEObject implements NodeInfoIf {
  public SubnetObject() {
    super();
  }

  public SubnetObject(String name, String dn, int id) {
    // Name, DN and id go both to NEObject and to this class's own fields, which the getters here
    // read.
    super(name, dn, id, 0);
    this.subnetName = name;
    this.dn = dn;
    this.id = id;
  }

  /**
   * Sentinel with an empty DN and id 0.
   */
  public static SubnetObject NULL = new SubnetObject(Messages.getString("SubnetObject.NULL"), "", 0);

  /**
   * Sentinel whose DN is the wildcard '*' and whose id is -1.
   */
  public static SubnetObject ALL = new SubnetObject(Messages.getString("SubnetObject.ALL"), "*", -1);

  private String dn;

  private int id;

  // 子网名
  private String subnetName;

  private String description;
  
  // n个英文逗号分隔的的domainId(网元用) 如：1，2，4
  private String domainIdList;
  public String getDescription() {
    return description;
  }

  public void setDescription( String description) {
    this.description = description;
  }

  public String getDn() {
    return this.dn;
  }

  public void setDn(String dn) {
    this.dn = dn;
    // The id is parsed from the kind of the last DN component; a non-numeric kind throws
    // NumberFormatException after dn has already been set.
    this.id = Integer.parseInt(DNHelper.getKind(dn, SubnetRMInfo.getInstance().getDNDepth() - 1));
  }

  public int getId() {
    return this.id;
  }

  public void setId(int id) {
    this.id = id;
  }


  public String getDomainIdList() {
    return domainIdList;
  }

  public void setDomainIdList(String domainIdList) {
    this.domainIdList = domainIdList;
  }

  
  /**
   * 取子网名
   * 
   * @return String 子网名
   */
  public String getSubnetName() {
    return subnetName;
  }

  /**
   * 设置子网名
   * 
   * @param subnetName
   *          子网名
   */
  public void setSubnetName(String subnetName) {
    // toString returns the inherited name, so both fields are set to keep the display text and
    // getSubnetName in step.
    this.name = subnetName;
    this.subnetName = subnetName;
  }

  /**
   * 将子网对象转换成字符串（取其子网名）
   */
  public String toString() {
    return name;
  }

  public boolean equals(Object obj) {
    if (obj == null) return false;
    if (this == obj) return true;
    // Only an exact class match passes, so a subclass instance never equals a SubnetObject.
    if (!obj.getClass().equals(SubnetObject.class)) return false;
    final SubnetObject other = (SubnetObject) obj;
    if (!this.getDn().equals(other.getDn())) return false;
    return true;
  }
  
  public int hashCode() {
    int hash = 31;
    // Uses only the DN, matching equals; for example 31 * 37 + dn.hashCode() gives 1147 +
    // dn.hashCode().
    hash = hash * 37 + getDn().hashCode();
    return hash;
  }

  public void oltNumChange(){
    this.fireLogIn();
  }

  public static void main(String[] arg) {
    System.out.println(NULL);
  }


  public static void doLocale() {
    // The sentinels are replaced with new objects; references held elsewhere keep the old names
    // but still equal the new objects, since equals compares DNs.
    NULL = new SubnetObject(Messages.getString("SubnetObject.NULL"), "", 0);
    ALL = new SubnetObject(Messages.getString("SubnetObject.ALL"), "*", -1);
  }
}
