/*
 * Package-level static names for the DT ring plus configuration fields. FIELDNAMES gives the four
 * columns in the order RallevikDTRingPlusBrowser fills them, and INDEXNAMES the slot and domain id
 * that key a row. The fields are not final.
 */
package rallevik.gui.view.config.ring;

public class RallevikDTRingPlusCfgFieldsIf 
{
	static String RALLEVIK_SLOT_INDEX              = "rallevikDTRingPlusCfgSlotId";
	static String RALLEVIK_RINGPLUSCFG_DOMAININD   = "rallevikDTRingPlusCfgDomainId";
	static String RALLEVIK_RINGPLUSCFG_STATE       = "rallevikDTRingPlusStatus";
	static String RALLEVIK_RINGPLUSCFG_PORT        = "rallevikDTRingBackPort";
	static String RALLEVIK_RINGPLUSCFG_OPPORT      = "kOpDevSupportDTRingPlus";
	static String[] FIELDNAMES = {
		RallevikDTRingPlusCfgFieldsIf.RALLEVIK_SLOT_INDEX,
		RallevikDTRingPlusCfgFieldsIf.RALLEVIK_RINGPLUSCFG_DOMAININD,
		RallevikDTRingPlusCfgFieldsIf.RALLEVIK_RINGPLUSCFG_STATE,
		RallevikDTRingPlusCfgFieldsIf.RALLEVIK_RINGPLUSCFG_PORT,
	};
	
	static String[] INDEXNAMES = {
		RallevikDTRingPlusCfgFieldsIf.RALLEVIK_SLOT_INDEX,
		RallevikDTRingPlusCfgFieldsIf.RALLEVIK_RINGPLUSCFG_DOMAININD
	};

}
