package rallevik.gui.view.config.slot;

/**
 * FIELDNAMES order sets the column positions that RallevikBridgeBrowser.getTableFieldData reads by
 * index, so reorder both together.
 */
public interface RallevikBridgeFieldsIf {

    /**
     * 索引字段
     */
    static final String RALLEVIK_SLOT_INDEX = "rallevikBridgeCfgSlotIndex";
    /**
     * 老化时间
     */
    static final String RALLEVIK_BRIDGE_AGETIME = "rallevikBridgeMacAgeTime";
    /**
     * 广播风暴开关
     */
    static final String RALLEVIK_BRIDGE_BCAD = "rallevikBCSprBaseAdState";

    /**
     * RSTP绑定开关
     */
    static final String RALLEVIK_RSTP_RSTPSTATE = "rallevikRstpState";
    
    /**
     * 显示字段集合
     */
    static final String[] FIELDNAMES = new String[]{
            RALLEVIK_SLOT_INDEX, 
            RALLEVIK_BRIDGE_AGETIME, 
            RALLEVIK_BRIDGE_BCAD,
            RALLEVIK_RSTP_RSTPSTATE
    };

    /**
     * 索引字段集合
     */
    public static final String[] INDEXNAMES = new String[]{
            RALLEVIK_SLOT_INDEX
    };
}
