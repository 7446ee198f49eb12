/*
 * Column names for the ring base table: slot index, version and max domain. The slot is the only
 * row key.
 */
package rallevik.gui.view.config.ring;

public interface RallevikDTRingBaseFieldsIf {

	public static final String RALLEVIK_SLOT_INDEX = "rallevikDTRingSlotIndex";

	public static final String RALLEVIK_RINGB_VERSION = "rallevikDTRingVersion";

	public static final String RALLEVIK_RINGB_MD = "rallevikDTRingMaxDomain";

	final public static String[] FIELDNAMES = { RALLEVIK_SLOT_INDEX,
			RALLEVIK_RINGB_VERSION, RALLEVIK_RINGB_MD };

	final public static String[] INDEXNAMES = {	RALLEVIK_SLOT_INDEX};
}
