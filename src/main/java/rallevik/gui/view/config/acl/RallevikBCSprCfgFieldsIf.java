/*
 * Column names for the broadcast suppression table: slot then rate, the order in which the browser
 * reads them by position, with slot alone identifying a row.
 */
package rallevik.gui.view.config.acl;

public interface RallevikBCSprCfgFieldsIf {
	//槽号
	public static final String RALLEVIK_SLOT_INDEX = "rallevikBCSprCfgSlotIndex";
	//广播抑制阈值
	public static final String RALLEVIK_ACL_BSRATE = "rallevikBCSprCfgRate";
	public static final String[] FIELDNAMES = new String[] { RALLEVIK_SLOT_INDEX,
	    																										 RALLEVIK_ACL_BSRATE };
	public static final String[] INDEXNAMES = new String[] { RALLEVIK_SLOT_INDEX };
}
