package rallevik.gui.view.config.port;

/**
 * Attribute names of the CoS table. The browser reads cells by position, so the FIELDNAMES order
 * fixes indexes 0 to 3; INDEXNAMES are the first two fields.
 */
public interface RallevikPortCosFieldsIf {
    
    /**
     * The attribute name of SlotIndex.
     */
    String RALLEVIK_SLOT_INDEX = "rallevikPortCosSlotIndex";

    /**
     * The attribute name of PortIndex.
     */
    String RALLEVIK_PORT_INDEX = "rallevikPortCosIndex";

     /**
     * The attribute name of rallevikPortCosPolicy.
     */
    String RALLEVIK_PORT_COSPRI = "rallevikPortCosPolicy";
    
     /**
     * The attribute name of rallevikPortCosUnTagPri.
     */
    String RALLEVIK_PORT_DEFAULTPORTPRI = "rallevikPortCosUnTagPri";
    
     /**
     * The attribute name of rallevikPortNum.
     */
    String RALLEVIK_PORT_PORTNUMBER = "rallevikPortNum";
   
    /**
     * The fieldnames of the table.
     */
     String[] FIELDNAMES ={RALLEVIK_SLOT_INDEX,
     						RALLEVIK_PORT_INDEX,
                            RALLEVIK_PORT_COSPRI,
                            RALLEVIK_PORT_DEFAULTPORTPRI                          
                              };
    /**
     * The indexnames of the table.
     */
     String[] INDEXNAMES = {RALLEVIK_SLOT_INDEX,
    							RALLEVIK_PORT_INDEX};

}
