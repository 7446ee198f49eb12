package rallevik.gui.view.config.vlan;

public interface RallevikVlanFieldsIf
{
    /**
     * slot index
     */
    static final String RALLEVIK_SLOT_INDEX = "rallevikVlanSlotIndex";

    /**
     * vlan Index
     */
    static final String RALLEVIK_VLAN_INDEX = "rallevikVlanIndex";

    /**
     * vlan Name
     */
    static final String RALLEVIK_VLAN_NAME = "rallevikVlanName";

    /**
     * VLAN tagged ports
     */
    static final String RALLEVIK_VLAN_TAGGEDPORTS = "rallevikVlanTaggedPorts";

    /**
     * VLAN UnTagged Ports
     */
    static final String RALLEVIK_VLAN_UNTAGGEDPORTS = "rallevikVlanUntaggedPorts";

    /**
     * The order is positional: RallevikVlanBrowser.getTableFieldData reads record values 0 to 4 in
     * exactly this order.
     */
    static final String[] FIELDNAMES = new String[] {
    	RALLEVIK_SLOT_INDEX,
    	RALLEVIK_VLAN_INDEX,
    	RALLEVIK_VLAN_NAME,
    	RALLEVIK_VLAN_TAGGEDPORTS,
    	RALLEVIK_VLAN_UNTAGGEDPORTS};

    static final String[] FIELDNAME_FRESH = new String[] {
        RALLEVIK_SLOT_INDEX,    
        RALLEVIK_VLAN_INDEX,        
        RALLEVIK_VLAN_NAME,
        RALLEVIK_VLAN_TAGGEDPORTS,
        RALLEVIK_VLAN_UNTAGGEDPORTS};

    /**
     * Must match the index fields of the create view: slot first, then VLAN index.
     */
    static final String[] INDEXNAMES = new String[] {
        RALLEVIK_SLOT_INDEX,RALLEVIK_VLAN_INDEX};
}
