/*
 * Describes OLT equipment as one eagerly created singleton named "OLTEquipRM". It is the top level
 * beneath which the subrack, slot, port and ODN link DNs in these classes are built. It declares
 * twenty-six attribute types and offers static helpers that turn an OLT id into a DN or a DN
 * string and read the id back out of a DN string. The other classes locate the OLT component of
 * their own DNs at this singleton's getDNDepth() - 1, so that index must stay consistent with the
 * helpers here.
 */
package rallevik.ems.common.rminfo.install.olt;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.AbstractRMInfo;
import rallevik.ems.common.utility.DNHelper;

public class OLTEquipRMInfo extends AbstractRMInfo
{
    /**
     * Attribute keys; each value equals its field name.
     */
    public static class ATTR_NAME
    {
        public static final String dn = "dn";
        public static final String Name = "Name";
        public static final String DeviceType = "DeviceType";
        public static final String WorkMode = "WorkMode";
        public static final String SubrackNum = "SubrackNum";
        public static final String ServiceType = "ServiceType";
        public static final String StartTime = "StartTime";
        public static final String Description = "Description";
        public static final String Location = "Location";
        public static final String ContactWay = "ContactWay";
        public static final String EquipmentId = "EquipmentId";
        public static final String HWVersion = "HWVersion";
        public static final String AdState = "AdState";
        public static final String OpState = "OpState";
        public static final String DataSyncNo = "DataSyncNo";
        public static final String QxIpAddr = "QxIpAddr";
        public static final String QxIpMask = "QxIpMask";
        public static final String QxMacAddr = "QxMacAddr";
        public static final String QxTCPPort = "QxTCPPort";
        public static final String SnmpGetCommunity = "SnmpGetCommunity";
        public static final String SnmpSetCommunity = "SnmpSetCommunity";
        public static final String Rs232AdState = "Rs232AdState";
        public static final String Rs232Rate = "Rs232Rate";
        public static final String AutoLogFlag = "AutoLogFlag";
        public static final String domainId = "domainId";
        public static final String subnetIdList = "subnetIdList";
    }

    /**
     * Created during class initialisation, so getInstance never returns null and the static
     * helpers can use it at once.
     */
    private final static OLTEquipRMInfo m_instance = new OLTEquipRMInfo();

    private OLTEquipRMInfo()
    {
        super("OLTEquipRM");
    }

    public static OLTEquipRMInfo getInstance()
    {
        return m_instance;
    }

    /******************** 基类方法，子类需要覆盖的方法 ********************/
    protected Hashtable prepareAttrTypeInfo()
    {
        // Uses the three-argument addAttrTypeInfo, so no permission is given here; whatever
        // permission these attributes get comes from AbstractRMInfo.
        Hashtable attrTypeTable = new Hashtable();

        addAttrTypeInfo(ATTR_NAME.dn, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.Name, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.DeviceType, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.WorkMode, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.SubrackNum, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.ServiceType, AttrTypeEnum.ATTR_TYPE_ULONG, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.StartTime, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.Description, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.Location, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.ContactWay, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.EquipmentId, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.HWVersion, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.AdState, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.OpState, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.DataSyncNo, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        // The IP address and mask are typed as ULONG numbers, while the MAC address is kept as a
        // string.
        addAttrTypeInfo(ATTR_NAME.QxIpAddr, AttrTypeEnum.ATTR_TYPE_ULONG, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.QxIpMask, AttrTypeEnum.ATTR_TYPE_ULONG, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.QxMacAddr, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.QxTCPPort, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.SnmpGetCommunity, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.SnmpSetCommunity, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.Rs232AdState, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.Rs232Rate, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.AutoLogFlag, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.domainId, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        // 哪些subnetID是属于某个olt
        addAttrTypeInfo(ATTR_NAME.subnetIdList, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);

        return attrTypeTable;
    }

    /**
     * 设置此类rm对象所支持的action权限信息
     */
    protected Hashtable prepareActionPermissionInfo()
    {
        // No actions are declared, but callers still get a non-null Hashtable.
        return new Hashtable();
    }

    /**
     * Writes the id into the component at dn.length - 1, whereas getOLTIdStr reads index
     * getDNDepth() - 1; the two match only while the base DN has exactly getDNDepth() components.
     * For example, getDN(12) leaves kind "12" on that component.
     */
    public static NameComponent[] getDN(int oltId)
    {
        NameComponent[] dn = getInstance().getDN();

        dn[dn.length - 1].kind = String.valueOf(oltId);

        return dn;
    }

    /**
     * Builds the DN with getDN(int) and renders it with DNHelper.DNToString, so getDNStr(12)
     * carries "12" as the OLT kind.
     */
    public static String getDNStr(int oltId)
    {
        NameComponent[] dn = getDN(oltId);
        return DNHelper.DNToString(dn);
    }

    /**
     * Reads the kind at index getDNDepth() - 1 of the DN string. The slot, subrack and port
     * builders store the OLT id at that same index, so this also reads the OLT id from their DN
     * strings, not only from an OLT DN.
     */
    public static String getOLTIdStr(String dnStr)
    {
        return DNHelper.getKind(dnStr, getInstance().getDNDepth() - 1);
    }

    public static void main(String[] args)
    {
    }
}
