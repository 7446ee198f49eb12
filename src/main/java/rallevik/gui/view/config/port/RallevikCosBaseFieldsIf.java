/*
 * Holds the SNMP field names for the CoS base table. The browser uses them to read rows and the
 * processor uses them to set values.
 */
package rallevik.gui.view.config.port;

public interface RallevikCosBaseFieldsIf {
	
	public final static String RALLEVIK_SLOT_INDEX = "rallevikCosSlotIndex";
	public final static String RALLEVIK_COS_ADSTATE = "rallevikCosAdState";
	public final static String RALLEVIK_COS_PORT_AD = "rallevikCosQueueWeignt";
	public final static String RALLEVIK_COS_COSPRIORITYINDEX = "rallevikCosPriorityIndex";
	public final static String RALLEVIK_COS_CosQueueId = "rallevikCosQueueId";
	public final static String RALLEVIK_COS_MODEL = "rallevikCosRoundRobin";
	/**
	 * The four weight names are not table columns. They only key the set-panel fields.
	 */
	public final static String RALLEVIK_COS_LOWESTWEIGHT="lowestWeight";
	public final static String RALLEVIK_COS_LOWWEIGHT="lowWeight";
	public final static String RALLEVIK_COS_HIGHESTWEIGHT="highestWeight";
	public final static String RALLEVIK_COS_HIGHWEIGHT="highWeight";
	public final static String RALLEVIK_COS_TOSORDSCP="rallevikCosTosDiffserv";
	
	/**
	 * The order fixes each column's position: the browser fills cells 0 to 4 in this order. The
	 * RALLEVIK_COS_PORT_AD column carries the four packed weights.
	 */
	public final static String[] FIELDNAMES = {
		RALLEVIK_SLOT_INDEX,
		RALLEVIK_COS_ADSTATE,
		RALLEVIK_COS_PORT_AD,
		RALLEVIK_COS_MODEL,
		RALLEVIK_COS_TOSORDSCP,
	};
	
	/**
	 * The slot is the only row index.
	 */
	public final static String[] INDEXNAMES = {
		RALLEVIK_SLOT_INDEX,
	};
}
