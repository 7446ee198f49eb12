/*
 * Describes physical ports beneath OLT, subrack and slot, and builds their DNs. Each id is written
 * into the kind at the index given by the matching ancestor singleton's getDNDepth() - 1. The
 * subrack level is always set to "1", and overloads that leave out trailing ids fill them with
 * "*". ODNLinkRMInfo builds on the three-String form to get its parent DN.
 */
package rallevik.ems.common.rminfo.install.olt;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.AbstractRMInfo;

public class PhyPortRMInfo extends AbstractRMInfo
{
    /**
     * Unlike the other classes here, these values are upper case ("DN", "TYPE" and so on), so
     * lookups must use these constants rather than lower-case literals.
     */
    public static class ATTR_NAME
    {
        public static final String dn = "DN";
        public static final String type = "TYPE";
        public static final String portId = "PORTID";
        public static final String oltId = "OLTID";
        public static final String enable = "ENABLE";
    }

    private static final PhyPortRMInfo m_instance = new PhyPortRMInfo();

    private PhyPortRMInfo()
    {
        super("OLTEquipRM/SubrackRM/SlotRM/PhyPortRM");
    }

    public static PhyPortRMInfo getInstance()
    {
        return m_instance;
    }

	protected Hashtable prepareAttrTypeInfo()
	{
		Hashtable attrTypeTable = new Hashtable();

        addAttrTypeInfo(ATTR_NAME.dn, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.type, AttrTypeEnum.ATTR_TYPE_LONG, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.portId, AttrTypeEnum.ATTR_TYPE_LONG, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.oltId, AttrTypeEnum.ATTR_TYPE_LONG, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.enable, AttrTypeEnum.ATTR_TYPE_LONG, attrTypeTable);

		return attrTypeTable;
	}

	protected Hashtable prepareActionPermissionInfo()
	{
		return new Hashtable();
	}

	/**
	 * For getDN(3, 2, 7), the OLT kind is "3", the subrack "1", the slot "2" and the port "7".
	 */
	public NameComponent[] getDN(int oltId, int slotId, int phyPortId)
	{
		NameComponent[] dn = super.getDN();

		dn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind = String.valueOf(oltId);
		dn[SubrackRMInfo.getInstance().getDNDepth() - 1].kind = "1";
		dn[SlotRMInfo.getInstance().getDNDepth() - 1].kind = String.valueOf(slotId);
		dn[getDNDepth() - 1].kind = String.valueOf(phyPortId);

		return dn;
	}

    /**
     * Takes the base DN with super.getDN(), because calling getDN() here would reach this class's
     * override and recurse without end.
     */
    public NameComponent[] getDN(String oltId, String slotId, String phyPortId)
    {
        NameComponent[] dn = super.getDN();
        dn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind = oltId;
        dn[SubrackRMInfo.getInstance().getDNDepth() - 1].kind = "1";
        dn[SlotRMInfo.getInstance().getDNDepth() - 1].kind = slotId;
        dn[getDNDepth() - 1].kind = phyPortId;
        return dn;
    }

    public NameComponent[] getDN(String oltId, String slotId)
    {
        return getDN(oltId, slotId, "*");
    }

    public NameComponent[] getDN(String oltId)
    {
        return getDN(oltId, "*", "*");
    }

    /**
     * Overrides the inherited no-argument form so it yields the wildcard port DN ("*", "1", "*",
     * "*" for OLT, subrack, slot, port) instead of the plain base DN.
     */
    public NameComponent[] getDN()
    {
        return getDN("*", "*", "*");
    }
}
