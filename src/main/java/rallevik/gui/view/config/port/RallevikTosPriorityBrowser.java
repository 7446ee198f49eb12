/*
 * Binds the TOS mapping resource to a slot-filtered table with a Set button, and names
 * RallevikTosProcessor as the view that edits it.
 */
package rallevik.gui.view.config.port;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

/**
 * This table shows TOS priority to queue mappings. It is filtered on the slot column and edited
 * through RallevikTosProcessor.
 */
public class RallevikTosPriorityBrowser extends SNMPTablePanelWithSlot {

	public RallevikTosPriorityBrowser() {
		super();
		getToolBar().add(getBtnSet());
		getToolBar().addSeparator();
		// The filter works on the slot column, the first entry of TOSFIELDNAMES.
		addSlotFilter(RallevikQueuePriorityFieldsIf.RALLEVIK_QUEUE_TOSINDEX);
	}

	protected String[] getFieldNames() {

		return RallevikQueuePriorityFieldsIf.TOSFIELDNAMES;
	}

	protected String[] getIndexNames() {
		return RallevikQueuePriorityFieldsIf.TOSINDEXNAMES;

	}

	protected int getRmId() {
		return SNMPRMId.TosMapTable;
	}

	public String[] getProcessViewClass() {
		return new String[] { RallevikTosProcessor.class.getName() };
	}

	public String getName() {
		return Messages.getString("TOSPriority");
	}

	/**
	 * Copies only the first three values of each row by position, so each row must hold at least
	 * three. An empty input gives an empty array.
	 */
	protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
		SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];

		String[] field = getFieldNames();

		for (int i = 0; i < data.length; i++) {
			Object[] obj = new Object[field.length];
			obj[0] = data[i].values[0];
			obj[1] = data[i].values[1];
			obj[2] = data[i].values[2];

			snmpData[i] = new SNMP_NameValueType(field, obj);

		}

		return snmpData;
	}

}
