/*
 * Names of the ACL table's SNMP fields. The order of FIELDNAMES fixes the column positions that
 * RallevikAclCfgBrowser.getTableFieldData fills, and INDEXNAMES (slot, then port) keys each row.
 */
package rallevik.gui.view.config.acl;

public interface RallevikAclCfgFieldsIF
{
	String RALLEVIK_SLOT_INDEX    = "rallevikAclSlotIndex";
    String RALLEVIK_ACL_PORT_INDEX = "rallevikAclPortindex";
    String RALLEVIK_ACL_MODEL      = "rallevikAclModel";
	String RALLEVIK_ACL_MAC        = "rallevikAclMac";
	

    String[] FIELDNAMES = new String[]
    {
		RALLEVIK_SLOT_INDEX,
		RALLEVIK_ACL_PORT_INDEX,
        RALLEVIK_ACL_MODEL,
		RALLEVIK_ACL_MAC,
		
        
    };

    String[] INDEXNAMES = new String[]
    {
		RALLEVIK_SLOT_INDEX,
		RALLEVIK_ACL_PORT_INDEX
        
     
    };
}
