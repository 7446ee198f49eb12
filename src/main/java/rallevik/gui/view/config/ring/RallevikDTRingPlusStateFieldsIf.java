/*
 * Holds the SNMP field names for the ring-plus status table. FIELDNAMES fixes the column order
 * that getTableFieldData fills by position, from 0 (slot) to 5 (back-port status). INDEXNAMES
 * holds the slot and domain keys. The status and back-port names are the same strings that
 * process() sets, but they are not columns.
 */
package rallevik.gui.view.config.ring;

public class RallevikDTRingPlusStateFieldsIf {

	static String RALLEVIK_SLOT_INDEX = "rallevikDTRingPlusStatusSlotId";  //$NON-NLS-1$;
	static String RALLEVIK_RINGPLUS_DOMAININD = "rallevikDTRingPlusStatusDomainId";  //$NON-NLS-1$;
	static String RALLEVIK_RINGPLUS_IP = "rallevikDTRingPlusMasterDevIP";  //$NON-NLS-1$;
	static String RALLEVIK_RINGPLUS_MAC = "rallevikDTRingPlusMasterDevMac";  //$NON-NLS-1$;
	static String RALLEVIK_RINGPLUS_PORT = "kOpDevDTRingPlusMasterBackPort";  //$NON-NLS-1$;
	static String RALLEVIK_RINGPLUS_PORTSTATUS = "kDTRingPlusMasterBackPortStatus";  //$NON-NLS-1$;
	static String RALLEVIK_RINGPLUS_STATUS = "rallevikDTRingPlusStatus";  //$NON-NLS-1$;
	static String RALLEVIK_RINGPLUS_BACKPORT = "rallevikDTRingBackPort";  //$NON-NLS-1$;

	static String[] FIELDNAMES = { 
		RALLEVIK_SLOT_INDEX, 
		RALLEVIK_RINGPLUS_DOMAININD,
		RALLEVIK_RINGPLUS_IP,
		RALLEVIK_RINGPLUS_MAC,
		RALLEVIK_RINGPLUS_PORT,
		RALLEVIK_RINGPLUS_PORTSTATUS };
	static String[] INDEXNAMES = { 		
		RALLEVIK_SLOT_INDEX , 
		RALLEVIK_RINGPLUS_DOMAININD};
}
