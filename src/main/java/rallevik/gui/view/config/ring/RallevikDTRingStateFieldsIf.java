/*
 * Declares the SNMP field names of the ring state table. FIELDNAMES gives the column order that
 * the browser fills by position, and INDEXNAMES gives the slot and domain index that together
 * identify a row.
 */
package rallevik.gui.view.config.ring;

/**
 * 智能环状态域定义组件
 */
public interface RallevikDTRingStateFieldsIf {
    String RALLEVIK_SLOT_INDEX            = "rallevikDTRingStateSlotIndex";
    String RALLEVIK_RING_DOMAININD    	 = "rallevikDTRingFsmDomainIndex";
    String RALLEVIK_RING_PORT1_STATUS   = "rallevikDTRingPriPortState";
    String RALLEVIK_RING_PORT2_STATUS   = "rallevikDTRingSecPortState";
    String RALLEVIK_RING_CT  				= "rallevikDTRingFsmConverTimes";
    String RALLEVIK_RING_STATE               = "rallevikDTRingFsmState";
    
    /**
     * Order must match obj[0] to obj[5] in RallevikDTRingStateBrowser.getTableFieldData, which
     * assigns values by index.
     */
    String[] FIELDNAMES             = new String[] {
        RALLEVIK_SLOT_INDEX,
        RALLEVIK_RING_DOMAININD,
        RALLEVIK_RING_PORT1_STATUS,
        RALLEVIK_RING_PORT2_STATUS,
        RALLEVIK_RING_CT,
        RALLEVIK_RING_STATE
    };

    /**
     * Slot first, then domain index, as the row key.
     */
    String[] INDEXNAMES             = new String[] {
    		RALLEVIK_SLOT_INDEX,
    		RALLEVIK_RING_DOMAININD
    };

}
