/*
 * Describes the subnet record by giving its attribute names and types and building its DN from a
 * subnet id. One shared instance is created when the class loads. Every attribute, including
 * domainIdList, is registered as a string, and no action permissions are declared.
 */
package rallevik.ems.common.rminfo.topo;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.AbstractRMInfo;

public class SubnetRMInfo extends AbstractRMInfo{
    public static class ATTR_NAME {
        public static final String dn = "dn";
        public static final String subnetName = "subnetName";
        public static final String description = "description";
        public static final String domainIdList = "domainIdList";
        public static final String user ="user";
        public static final String subnetID="subnetID";
    }

    private static final SubnetRMInfo m_instance = new SubnetRMInfo();

    /**
     * The constructor is public, so instances other than the shared one can be created.
     */
    public SubnetRMInfo() {
        super("SubnetRM");
    }

    public static SubnetRMInfo getInstance() {
        return m_instance;
    }


    public NameComponent[] getDN(String subnetId) {
        // Only the deepest slot is written, with the subnet id in its kind field. The array must
        // be at least getDNDepth() long, and a null id is stored unchanged.
        NameComponent[] dn = this.getDN();
        dn[this.getDNDepth() - 1].kind = subnetId;
        return dn;
    }

    @Override
    protected Hashtable prepareAttrTypeInfo() {
        Hashtable attrTypeTable = new Hashtable();

        addAttrTypeInfo(ATTR_NAME.dn, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.subnetName, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.description, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.domainIdList, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.user, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.subnetID, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);

        return attrTypeTable;
    }

    @Override
    protected Hashtable prepareActionPermissionInfo() {
        // An empty table means this record declares no action permissions.
        Hashtable actionPerTable = new Hashtable();
        return actionPerTable;
    }
}
