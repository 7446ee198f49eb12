/*
 * Describes the "AdminDomainRM" resource manager for the AbstractRMInfo base: which permission
 * each action needs and what type each attribute carries. Each prepare method fills a fresh
 * Hashtable through the inherited add helpers and returns it. Callers share the single m_Instance
 * through getInstance.
 */
package rallevik.ems.gui.common.rmbase.security;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.PermissionEnum;
import rallevik.ems.common.rminfo.AbstractRMInfo;

public class AdmindomainInfo extends AbstractRMInfo
{
    /**
     * Private, so m_Instance is the only instance.
     */
    private AdmindomainInfo()
    {
        super("AdminDomainRM");
    }

    public static AdmindomainInfo getInstance()
    {
        return m_Instance;
    }

    protected Hashtable prepareActionPermissionInfo()
    {
        Hashtable actionPermissionTable = new Hashtable();

        // Both subnet actions require ROOT permission.
        addActionPermssionInfo(ACTION_NAME.AddSubnetByString, PermissionEnum.ROOT, actionPermissionTable);
        addActionPermssionInfo(ACTION_NAME.MoveSubnetByString, PermissionEnum.ROOT, actionPermissionTable);

        return actionPermissionTable;
    }

    protected Hashtable prepareAttrTypeInfo()
    {
        Hashtable attrTypeTable = new Hashtable();

        // Both attributes are strings; the keys are the ATTR_NAME values, not the constant names.
        addAttrTypeInfo(ATTR_NAME.ADMINDOMAIN_DN, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.ADMINDOMAIN_NEIDLIST, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);

        return attrTypeTable;
    }

    public static final  AdmindomainInfo m_Instance = new AdmindomainInfo();

    /**
     * Holds the action names used as keys in the permission table.
     */
    public class ACTION_NAME
    {
        public static final String AddSubnetByString = "AddSubnetByString";
        public static final String MoveSubnetByString = "MoveSubnetByString";
    }

    public class ATTR_NAME
    {
        public static final String ADMINDOMAIN_DN = "dn";//所属ObjectRM的DN
        public static final String ADMINDOMAIN_NEIDLIST = "neIdList";
    }
}
