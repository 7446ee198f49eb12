/*
 * Holds the column names of the static IGMP group table. FIELDNAMES fixes the positional order
 * used by RallevikIgspStGroupBrowser.getTableFieldData, and RallevikIgspStGroupProcessor binds its
 * address, VLAN and port-list fields to the same constants.
 */
package rallevik.gui.view.config.igmp;

/**
 * 静态IGMP组表字段名
 */
public interface RallevikIgspStGroupFieldsIf
{
    // 静态IGMP
	String RALLEVIK_SLOT_INDEX              = "rallevikIgspStGroupSlotIndex";
	String RALLEVIK_STABLE_STMAC_INDEX        = "rallevikIgspStGroupMacIndex";
	String RALLEVIK_STABLE_STVLAN_INDEX        = "rallevikIgspStGroupVlIdIndex";
    String RALLEVIK_IGMP_StablePortList           = "rallevikIgspStGroupPortList";

    String FIELDNAMES[] =
    {
    	RALLEVIK_SLOT_INDEX,            //板卡索引
    	RALLEVIK_STABLE_STMAC_INDEX,             //MAC     
    	RALLEVIK_STABLE_STVLAN_INDEX,               //VLAN
        RALLEVIK_IGMP_StablePortList,               //成员端口
    };

    /**
     * Omits the port list, so slot, group address and VLAN identify a row; the columns keep the
     * same order as the first three of FIELDNAMES.
     */
    String INDEXNAMES[] =
    {
    	RALLEVIK_SLOT_INDEX,            //板卡索引
    	RALLEVIK_STABLE_STMAC_INDEX,             //MAC
    	RALLEVIK_STABLE_STVLAN_INDEX,               //VLAN
    };
}
