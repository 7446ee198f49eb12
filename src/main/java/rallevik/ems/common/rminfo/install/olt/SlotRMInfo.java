/*
 * Describes slots within a subrack of an OLT and builds slot DNs from OLT, subrack and slot ids.
 * Each id is written into the kind at the index given by the matching singleton's getDNDepth() -
 * 1. The two-id overloads fix the subrack at "1", while the three-id overloads take it from the
 * caller. getKind reads the slot id back from an existing DN, and PhyPortRMInfo uses this
 * singleton's depth to place the slot id in port DNs.
 */
package rallevik.ems.common.rminfo.install.olt;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.AbstractRMInfo;

public class SlotRMInfo extends AbstractRMInfo
{
    public static class ATTR_NAME
    {
        public static final String dn = "dn";
        public static final String expCardType = "expCardType";
        public static final String expSerialNumber = "expSerialNumber";
        public static final String expHWVersion = "expHWVersion";
        public static final String expEquipmentId = "expEquipmentId";
        public static final String actSerialNumber = "actSerialNumber";
        public static final String actHWVersion = "actHWVersion";
        public static final String actEquipmentId = "actEquipmentId";
        public static final String adState = "adState";
        public static final String bridgedorIPInd = "bridgedorIPInd";
    }

    /**
     * Built eagerly, so PhyPortRMInfo can read its depth whenever it builds a port DN.
     */
    private final static SlotRMInfo m_instance = new SlotRMInfo();

    private SlotRMInfo()
    {
        super("OLTEquipRM/SubrackRM/SlotRM");
    }

    /**
     * Returns the kind at this class's own level; a DN array with fewer than getDNDepth()
     * components throws ArrayIndexOutOfBoundsException.
     */
    public String getKind(NameComponent[] dn)
    {
        return dn[getDNDepth() - 1].kind;
    }

    /**
     * getDN("2", "5") gives OLT kind "2", subrack kind "1" and slot kind "5".
     */
    public NameComponent[] getDN(String oltId, String slotId)
    {
        NameComponent[] dn = getDN();
        dn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind = oltId;
        dn[SubrackRMInfo.getInstance().getDNDepth() - 1].kind = String.valueOf(1);
        dn[getDNDepth() - 1].kind = slotId;
        return dn;
    }

    /**
     * Same as the two-id form, except that the subrack kind comes from shelId instead of the fixed
     * "1".
     */
    public NameComponent[] getDN(String oltId, String shelId, String slotId)
    {
        NameComponent[] dn = getDN();
        dn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind = oltId;
        dn[SubrackRMInfo.getInstance().getDNDepth() - 1].kind = shelId;
        dn[getDNDepth() - 1].kind = slotId;
        return dn;
    }

    /**
     * getInstance() is this same singleton, so getInstance().getDNDepth() equals getDNDepth(), and
     * getDN(2, 5) matches getDN("2", "5").
     */
    public NameComponent[] getDN(int oltId, int slotId)
    {
        NameComponent[] dn = super.getDN();

        dn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind = String.valueOf(oltId);
        dn[SubrackRMInfo.getInstance().getDNDepth() - 1].kind = "1";
        dn[getInstance().getDNDepth() - 1].kind = String.valueOf(slotId);

        return dn;
    }

    /**
     * getDN(2, 3, 5) sets the OLT kind to "2", the subrack to "3" and the slot to "5".
     */
    public NameComponent[] getDN(int oltId, int rackId, int slotId)
    {
        NameComponent[] dn = super.getDN();

        dn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind = String.valueOf(oltId);
        dn[SubrackRMInfo.getInstance().getDNDepth() - 1].kind = String.valueOf(rackId);
        dn[getInstance().getDNDepth() - 1].kind = String.valueOf(slotId);

        return dn;
    }

    public static SlotRMInfo getInstance()
    {
        return m_instance;
    }

	protected Hashtable prepareAttrTypeInfo()
	{
        Hashtable attrTypeTable = new Hashtable();

        addAttrTypeInfo(ATTR_NAME.dn, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.expCardType, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.expSerialNumber, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.expHWVersion, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.expEquipmentId, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.actSerialNumber, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.actEquipmentId, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.actHWVersion, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.adState, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.bridgedorIPInd, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);

		return attrTypeTable;
	}

	protected Hashtable prepareActionPermissionInfo()
	{
		return new Hashtable();
	}

	/**
	 * Prints the source class, RM name and DN depth that AbstractRMInfo reports for this
	 * singleton, as a quick check.
	 */
	public static void main(String[] args)
	{
		System.out.println(getInstance().getSourceClass());
		System.out.println(getInstance().getRMName());
        System.out.println(getInstance().getDNDepth());
    }
}
