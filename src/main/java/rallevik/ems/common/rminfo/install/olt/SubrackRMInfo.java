/*
 * Describes subracks directly beneath an OLT as an eagerly created singleton. It declares four
 * attribute types and builds a subrack DN from an OLT id and a subrack id. The slot and port
 * classes use its getDNDepth() - 1 to find the subrack component in their own DNs.
 */
package rallevik.ems.common.rminfo.install.olt;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.AbstractRMInfo;

public class SubrackRMInfo extends AbstractRMInfo
{
    public static class ATTR_NAME
    {
        public final static String dn = "dn";
        public final static String ExpSubrackType = "ExpSubrackType";
        public final static String HWVersion = "HWVersion";
        public final static String AdState = "AdState";
    }

    private final static SubrackRMInfo m_instance = new SubrackRMInfo();

    private SubrackRMInfo()
    {
        super("OLTEquipRM/SubrackRM");
    }

    public static SubrackRMInfo getInstance()
    {
        return m_instance;
    }

	protected Hashtable prepareAttrTypeInfo()
	{
		Hashtable attrTypeTable = new Hashtable();

        addAttrTypeInfo(ATTR_NAME.dn, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.ExpSubrackType, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.HWVersion, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.AdState, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);

		return attrTypeTable;
	}

	protected Hashtable prepareActionPermissionInfo()
	{
		return new Hashtable();
	}

	/**
	 * Fills only the OLT level and this level; getDN("2", "1") sets OLT kind "2" and subrack kind
	 * "1".
	 */
	public NameComponent[] getDN(String oltId, String subrackId)
	{
		NameComponent[] dn = getDN();
        dn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind = oltId;
        dn[getDNDepth() - 1].kind = subrackId;
		return dn;
	}
}
