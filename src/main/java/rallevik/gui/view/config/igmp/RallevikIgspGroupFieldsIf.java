/*
 * Holds the column names of the dynamic IGMP group table. FIELDNAMES is the full row order that
 * RallevikIgspGroupBrowser.getTableFieldData fills by position, and INDEXNAMES is its first three
 * entries, which identify a row.
 */
package rallevik.gui.view.config.igmp;

/**
 * 动态IGMP组表字段名
 */
public interface RallevikIgspGroupFieldsIf
{
    // 动态IGMP 
    String RALLEVIK_SLOT_INDEX              = "rallevikIgspDyGroupSlotIndex";
    String RALLEVIK_DYNAMIC_MAC_INDEX        = "rallevikIgspDyGroupMacIndex";
    String RALLEVIK_DYNAMIC_VLAN_INDEX        = "rallevikIgspDyGroupVlIdIndex";
    String RALLEVIK_IGMP_DynamicPortList           = "rallevikIgspDyGroupPortList";

    /**
     * Reordering this array would misalign the browser's obj[0] to obj[3] assignments, which rely
     * on this order.
     */
    String FIELDNAMES[] =
    {
    	RALLEVIK_SLOT_INDEX,            //板卡索引
        RALLEVIK_DYNAMIC_MAC_INDEX,             //MAC     
        RALLEVIK_DYNAMIC_VLAN_INDEX,               //VLAN
        RALLEVIK_IGMP_DynamicPortList,               //成员端口
    };

    String INDEXNAMES[] =
    {
    	RALLEVIK_SLOT_INDEX,            //板卡索引
        RALLEVIK_DYNAMIC_MAC_INDEX,             //MAC
        RALLEVIK_DYNAMIC_VLAN_INDEX,               //VLAN
    };
}
