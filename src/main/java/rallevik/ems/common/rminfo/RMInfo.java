/*
 * Contract for resource-model descriptors: a model name, a namespace path under the "photon"
 * prefix joined by "/", namespace and DN depths, DN components, and lookups of attribute types,
 * typed attribute values and action permissions.
 */
package rallevik.ems.common.rminfo;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.PermissionEnum;

public interface RMInfo {
	public final static String NS_PRIFIX = "photon";
	public final static String NS_ID_SEPARATOR="/";
    public final static String NS_KIND_SEPARATOR = ".";
	public String getRMName();
	public String getRmPath();
	public String getNSPath();
	public int getNSDepth();
	public int getDNDepth();
	public NameComponent[] getDN();
	public String getDNKind(String dn);

	public AttrTypeEnum getAttrType(String attrName);
	public Object valueOfAttr(String attrName, String attrValue);

	public boolean isActionPermitted(String actionName, int currentPermission);
	public PermissionEnum getActionPermission(String actionName);

}
