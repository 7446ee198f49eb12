/*
 * Describes the "NeViewRM" resource manager for the AbstractRMInfo base: the permission each
 * NeView action needs and the wire type of each NeView attribute. Each prepare method builds a
 * fresh Hashtable through the inherited add helpers and returns it. The private constructor and
 * the static m_Instance give callers one shared object through getInstance.
 */
package rallevik.ems.gui.common.rmbase.security;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.PermissionEnum;
import rallevik.ems.common.rminfo.AbstractRMInfo;

public class NeViewInfo extends AbstractRMInfo
{
    /**
     * Private, so m_Instance is the only instance.
     */
    private NeViewInfo()
    {
        super("NeViewRM");
    }

    public static NeViewInfo getInstance()
    {
        return m_Instance;
    }

    protected Hashtable prepareActionPermissionInfo()
    {
        Hashtable actionPermissionTable = new Hashtable();

        // Creating and deleting an NeView both require ROOT permission.
        addActionPermssionInfo(ACTION_NAME.CreateNeView, PermissionEnum.ROOT, actionPermissionTable);
        addActionPermssionInfo(ACTION_NAME.DeleteNeView, PermissionEnum.ROOT, actionPermissionTable);

        return actionPermissionTable;
    }

    protected Hashtable prepareAttrTypeInfo()
    {
        Hashtable attrTypeTable = new Hashtable();

        addAttrTypeInfo(ATTR_NAME.NEVIEW_DN, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.NEVIEW_ICON, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        // viewAttr is an unsigned short, while both spacing values are signed shorts.
        addAttrTypeInfo(ATTR_NAME.NEVIEW_VIEWATTR, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.NEVIEW_X_DIMENSION, AttrTypeEnum.ATTR_TYPE_SHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.NEVIEW_Y_DIMENSION, AttrTypeEnum.ATTR_TYPE_SHORT, attrTypeTable);

        return attrTypeTable;
    }

    public static final  NeViewInfo m_Instance = new NeViewInfo();

    /**
     * The string values, not the constant names, are the table keys.
     */
    public static class ACTION_NAME
    {
        public static final String CreateNeView = "CreateNeView";
        public static final String DeleteNeView = "DeleteNeView";
    }

    public static class ATTR_NAME
    {
        public static final String NEVIEW_DN = "dn";//所属ObjectRM的DN
        public static final String NEVIEW_ICON = "icon";//NeView的显示图标
        public static final String NEVIEW_VIEWATTR = "viewAttr";//NeView的显示属性
        public static final String NEVIEW_X_DIMENSION = "x_dimension";//NeView下网元显示的间隔,行间距
        public static final String NEVIEW_Y_DIMENSION = "y_dimension";//NeView下网元显示的间隔,列间距
    }
}
