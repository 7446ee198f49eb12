package rallevik.gui.view.config.igmp;

/**
 * 组播配置结点，属性对应字段名。
 */
public interface RallevikIgspCfgFieldsIf {
    
	/**
	 * The slot index is both the first column and the only index field.
	 */
	public static final String RALLEVIK_SLOT_INDEX 			= "rallevikIgspCfgSlotIndex";		// 槽位
	public static final String RALLEVIK_FDBSLOT_INDEX 		= "rallevikFdbCfgSlotIndex";		// 槽位
	public static final String RALLEVIK_IGMP_ADSTATE 			= "rallevikIgspCfgAdState";		// IGMP窥探
	public static final String RALLEVIK_IGMP_QueryADState 	= "rallevikIgspQuaryAdState";		// IGMP查询	
	public static final String RALLEVIK_IGMP_FDBADState       = "rallevikFdbCfgAdState";        //FDB状态
    /**
     * This order fixes the column positions read by RallevikIgspCfgBrowser.getTableFieldData. The
     * FDB constants are not part of it.
     */
    public final static String[] FIELDNAMES = { RallevikIgspCfgFieldsIf.RALLEVIK_SLOT_INDEX,
    	                                        RallevikIgspCfgFieldsIf.RALLEVIK_IGMP_ADSTATE,
    	                                        RallevikIgspCfgFieldsIf.RALLEVIK_IGMP_QueryADState,
    	                                  };
    public final static String[] INDEXNAMES = { RallevikIgspCfgFieldsIf.RALLEVIK_SLOT_INDEX,
    	                                  };

}
