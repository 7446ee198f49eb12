/*
 * Describes ODN link resources through a singleton created on first use. A link DN starts from the
 * physical port DN given by PhyPortRMInfo, is copied one level deeper, and the new last component
 * gets this resource's name and the link index. The attribute table gives every attribute an
 * explicit permission: identity and state fields are read-only, while the two endpoint DNs and the
 * line type and length are read-write.
 */
package rallevik.ems.common.rminfo.install;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrPermissionEnum;
import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.AbstractRMInfo;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.utility.DNHelper;

public class ODNLinkRMInfo extends AbstractRMInfo
{
    /**
     * Null until the first getInstance call creates it.
     */
    private static ODNLinkRMInfo instance;

    /**
     * 构造函数。
     */
    private ODNLinkRMInfo()
    {
        super("ODNLinkRM");
    }

    public static ODNLinkRMInfo getInstance()
    {
        if (null == instance)
        {
            instance = new ODNLinkRMInfo();
        }

        return instance;
    }

    /**
     * For olt "1", slot "3", port "2" and link "4", the levels above come from the port DN, and
     * the added last component gets its id from getRMName() and kind "4".
     */
    public NameComponent[] getDN(String olt, String slot, String port, String ODNLink)
    {
        NameComponent[] dn = PhyPortRMInfo.getInstance().getDN(olt, slot, port);

        // Copied to one level below the port DN so that index depth - 1 exists for the link level.
        int depth = dn.length + 1;
        dn = DNHelper.copyDN(dn, depth);

        dn[depth - 1].id = getRMName(); // 设置为当前rm的名称
        dn[depth - 1].kind = ODNLink;

        return dn;
    }

    /**
     * Turns each number into its decimal text and delegates, so getDN(1, 3, 2, 4) equals
     * getDN("1", "3", "2", "4").
     */
    public NameComponent[] getDN(int olt, int slot, int port, int ODNLink)
    {
        return getDN(String.valueOf(olt), String.valueOf(slot), String.valueOf(port),
                String.valueOf(ODNLink));
    }

    /**
     * Declares no action permissions, but callers still get a non-null, empty table.
     */
    protected Hashtable prepareActionPermissionInfo()
    {
        Hashtable actionPermissionTable = new Hashtable();

        return actionPermissionTable;
    }

    /**
     * Uses the four-argument addAttrTypeInfo, so each attribute carries its own permission instead
     * of one left to the base class.
     */
    protected Hashtable prepareAttrTypeInfo()
    {
        Hashtable attrTypeTable = new Hashtable();

        addAttrTypeInfo(ATTR_NAME.dn, AttrTypeEnum.ATTR_TYPE_STRING,
                AttrPermissionEnum.READONLY, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.odnLinkId, AttrTypeEnum.ATTR_TYPE_ULONG,
                AttrPermissionEnum.READONLY, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.EastPortDn, AttrTypeEnum.ATTR_TYPE_STRING,
                AttrPermissionEnum.RANDW, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.WestPortDn, AttrTypeEnum.ATTR_TYPE_STRING,
                AttrPermissionEnum.RANDW, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.LineType, AttrTypeEnum.ATTR_TYPE_USHORT,
                AttrPermissionEnum.RANDW, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.LineLength, AttrTypeEnum.ATTR_TYPE_USHORT,
                AttrPermissionEnum.RANDW, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.AdState, AttrTypeEnum.ATTR_TYPE_USHORT,
                AttrPermissionEnum.READONLY, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.Option, AttrTypeEnum.ATTR_TYPE_ULONG,
                AttrPermissionEnum.READONLY, attrTypeTable);

        return attrTypeTable;
    }

    /**
     * Keys of the attribute table; each string equals its field name, case included.
     */
    public static class ATTR_NAME
    {
        public final static String dn = "dn";
        public final static String odnLinkId = "odnLinkId";
        public final static String EastPortDn = "EastPortDn";
        public final static String WestPortDn = "WestPortDn";
        public final static String LineType = "LineType";
        public final static String LineLength = "LineLength";
        public final static String AdState = "AdState";
        public final static String Option = "Option";
    }
}
