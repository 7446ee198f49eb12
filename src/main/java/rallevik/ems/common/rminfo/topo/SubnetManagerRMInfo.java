/*
 * Describes the subnet-manager record by giving its attribute names and types and building its DN
 * from a subnet id. The record is registered under a one-level path, and every attribute is
 * registered as a string.
 */
package rallevik.ems.common.rminfo.topo;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.AbstractRMInfo;

public class SubnetManagerRMInfo extends AbstractRMInfo{
    public static class ATTR_NAME {
        /**
         * The constant name differs from its value: the attribute is registered under the key
         * "dn".
         */
        public static final String subnetManageDN="dn";
        public static final String user="user";
        public static final String subnetID = "subnetID";
    }

    private static final SubnetManagerRMInfo m_instance = new SubnetManagerRMInfo();

    /**
     * The constructor is public, so callers can create instances besides the shared one returned
     * by getInstance().
     */
    public SubnetManagerRMInfo(){
        super("subnetmanager");
    }
    public static SubnetManagerRMInfo getInstance() {
        return m_instance;
    }

    public NameComponent[] getDN(String subnetId) {
        NameComponent[] dn = this.getDN();
        // The subnet id goes into the kind field of the deepest slot.
        dn[this.getDNDepth() - 1].kind = subnetId;
        return dn;
    }

    @Override
    protected Hashtable prepareAttrTypeInfo() {
        Hashtable attrTypeTable = new Hashtable();

        addAttrTypeInfo(ATTR_NAME.subnetManageDN, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.user, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.subnetID, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);

        return attrTypeTable;
    }

    @Override
    protected Hashtable prepareActionPermissionInfo() {
        Hashtable actionPerTable = new Hashtable();
        return actionPerTable;
    }
}
