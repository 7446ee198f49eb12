/*
 * Holds the SNMP column names for three priority-to-queue mapping tables (802, TOS and DSCP). Each
 * table is keyed by slot and priority index and has a queue ID column.
 */
package rallevik.gui.view.config.port;

public interface RallevikQueuePriorityFieldsIf {
	public static final String RALLEVIK_QUEUE_SLOTINDEX = "kylandCos802MapSlotIndex";

	public static final String RALLEVIK_QUEUE_PRIORITYINDEX = "kylandCos802PriIndex";

	public static final String RALLEVIK_QUEUE_QUEUEID = "kylandCos802QueId";

	/**
	 * Array order is the column order. The index array repeats the first two names as the row key.
	 */
	final public static String[] FIELDNAMES = { RALLEVIK_QUEUE_SLOTINDEX, RALLEVIK_QUEUE_PRIORITYINDEX,
			RALLEVIK_QUEUE_QUEUEID};

	final public static String[] INDEXNAMES = { RALLEVIK_QUEUE_SLOTINDEX, RALLEVIK_QUEUE_PRIORITYINDEX };

	
	public static final String RALLEVIK_QUEUE_TOSINDEX = "rallevikCosTosMapSlotIndex";

	public static final String RALLEVIK_QUEUE_TOSPRIORITYINDEX = "rallevikCosTosPriIndex";

	public static final String RALLEVIK_QUEUE_TOSQUEUEID = "rallevikCosTosQueId";
	
	/**
	 * Backs RallevikTosPriorityBrowser, which copies row values 0 to 2 by position onto these
	 * three names.
	 */
	final public static String[] TOSFIELDNAMES = { RALLEVIK_QUEUE_TOSINDEX, RALLEVIK_QUEUE_TOSPRIORITYINDEX,
			RALLEVIK_QUEUE_TOSQUEUEID};

	final public static String[] TOSINDEXNAMES = { RALLEVIK_QUEUE_TOSINDEX, RALLEVIK_QUEUE_TOSPRIORITYINDEX };
	
	
	public static final String RALLEVIK_QUEUE_DSCPINDEX = "rallevikCosDSCPMapSlotIndex";

	public static final String RALLEVIK_QUEUE_DSCPPRIORITYINDEX = "rallevikCosDSCPPriIndex";

	public static final String RALLEVIK_QUEUE_DSCPQUEUEID = "rallevikCosDSCPQueId";
	
	/**
	 * Same layout as the other two sets: slot index, priority index, queue ID.
	 */
	final public static String[] DSCPFIELDNAMES = { RALLEVIK_QUEUE_DSCPINDEX, RALLEVIK_QUEUE_DSCPPRIORITYINDEX,
			RALLEVIK_QUEUE_DSCPQUEUEID};

	final public static String[] DSCPINDEXNAMES = { RALLEVIK_QUEUE_DSCPINDEX, RALLEVIK_QUEUE_DSCPPRIORITYINDEX };
}
