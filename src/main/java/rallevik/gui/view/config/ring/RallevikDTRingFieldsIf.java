/*
 * Holds the SNMP field names of the DT ring table: FIELDNAMES lists all six in column order, and
 * INDEXNAMES the slot and domain index that key a row. The create processor uses the same strings
 * as literals.
 */
package rallevik.gui.view.config.ring;

public interface RallevikDTRingFieldsIf
{
	public static final String RALLEVIK_SLOT_INDEX        = "rallevikDTRingCfgSlotIndex";
	public static final String RALLEVIK_RING_DOMAININD    = "rallevikDTRingCfgDomainIndex";
	public static final String RALLEVIK_RING_DOMAINNAME   = "rallevikDTRingCfgName";     
	public static final String RALLEVIK_RING_ROLE         = "rallevikDTRingCfgRole";          
	public static final String RALLEVIK_RING_PORT1        = "kylandDTRingCfgRingPort1"; 
	public static final String RALLEVIK_RING_PORT2        = "kylandDTRingCfgRingPort2";                  

	public static final String[] FIELDNAMES = {
		RallevikDTRingFieldsIf.RALLEVIK_SLOT_INDEX,
		RallevikDTRingFieldsIf.RALLEVIK_RING_DOMAININD,
		RallevikDTRingFieldsIf.RALLEVIK_RING_DOMAINNAME,
		RallevikDTRingFieldsIf.RALLEVIK_RING_ROLE,
		RallevikDTRingFieldsIf.RALLEVIK_RING_PORT1,
		RallevikDTRingFieldsIf.RALLEVIK_RING_PORT2,
	};
	
	public static final String[] INDEXNAMES = {
		RallevikDTRingFieldsIf.RALLEVIK_SLOT_INDEX,
		RallevikDTRingFieldsIf.RALLEVIK_RING_DOMAININD,
	};

}
