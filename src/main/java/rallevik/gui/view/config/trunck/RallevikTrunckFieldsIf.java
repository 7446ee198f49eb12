/*
 * Holds the field-name strings for the trunk table, shared by the browser and the create form.
 */
package rallevik.gui.view.config.trunck;

public interface RallevikTrunckFieldsIf {
    public static final String RALLEVIK_SLOT_INDEX = "rallevikTrunkSlotIndex";
    public static final String RALLEVIK_TRUNCK_ID  = "rallevikTrunckIndex";  
    public static final String RALLEVIK_TRUNCK_STATUS = "rallevikTrunckStatus";   
    public static final String RALLEVIK_TRUNCK_PORTLIST = "rallevikTrunckPortList";
  
    /**
     * This column order is the order getTableFieldData fills: slot, trunk id, port list. The
     * status name is not included.
     */
    public static final String[] FIELDNAMES = {
        RALLEVIK_SLOT_INDEX , 
        RALLEVIK_TRUNCK_ID ,    
        RALLEVIK_TRUNCK_PORTLIST
       
    };
    /**
     * Refresh uses the same array object as FIELDNAMES.
     */
    public static final String[] FIELDNAME_FRESH = FIELDNAMES;
    
    /**
     * Slot index and trunk id together identify a row.
     */
    public static final String[] INDEXNAMES = { 
           RALLEVIK_SLOT_INDEX ,    
           RALLEVIK_TRUNCK_ID
    };


}
