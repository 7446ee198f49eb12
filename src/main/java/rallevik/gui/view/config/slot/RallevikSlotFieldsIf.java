/*
 * Names the SNMP slot table columns that the slot views bind their values and components to.
 */
package rallevik.gui.view.config.slot;

public interface RallevikSlotFieldsIf
{
	String RALLEVIK_SLOT_INDEX = "rallevikSlotIndex";

	String RALLEVIK_SLOT_ADState = "rallevikSlotAdState";

	String RALLEVIK_SLOT_OPSTATE = "rallevikSlotOpState";

	String RALLEVIK_SLOT_EXPCARD = "rallevikSlotExpCardType";

	String RALLEVIK_SLOT_ACTCARD = "rallevikSlotActCardType";

	String RALLEVIK_SLOT_ACTSERIAL = "rallevikSlotActCardSerialNumber";

	String RALLEVIK_SLOT_EXPHWVERSION = "rallevikSlotExpHWVersion";

	String RALLEVIK_SLOT_ACTHWVERION = "rallevikSlotActHWVersion";


	String RALLEVIK_SLOT_RESETOP = "rallevikSlotResetOp";


	/**
	 * Order matters, because getTableFieldData fills values by their position in this array;
	 * reordering it would mislabel columns. ACTSERIAL and RESETOP are not table columns.
	 */
	String[] FIELDNAMES = { RALLEVIK_SLOT_INDEX, RALLEVIK_SLOT_ADState, RALLEVIK_SLOT_OPSTATE, RALLEVIK_SLOT_EXPCARD,
			RALLEVIK_SLOT_ACTCARD, RALLEVIK_SLOT_EXPHWVERSION, RALLEVIK_SLOT_ACTHWVERION };

	/**
	 * Rows are keyed by slot index alone.
	 */
	String[] INDEXNAMES = { RALLEVIK_SLOT_INDEX };

}
