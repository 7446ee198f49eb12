/*
 * Shows the ring base table for the DTRingBase resource, filtered by slot, and names
 * RallevikDTRingBaseProcessor as the view that edits it.
 */
package rallevik.gui.view.config.ring;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

public class RallevikDTRingBaseBrowser extends SNMPTablePanelWithSlot {

	public RallevikDTRingBaseBrowser() {
		super();
		// Unlike the TOS browser, no Set button is added to the toolbar.
		getToolBar().addSeparator();
		addSlotFilter(RallevikDTRingBaseFieldsIf.RALLEVIK_SLOT_INDEX);
	}

	public String[] getProcessViewClass() {
		return new String[] { RallevikDTRingBaseProcessor.class.getName() };
	}

	protected int getRmId() {
		return SNMPRMId.DTRingBase;
	}


	/**
	 * Each row's first three values map by position onto the slot, version and max-domain columns.
	 * An empty input gives an empty array.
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

	public String getName() {		
		return Messages.getString("RingBase.BrowserName");
	}

	protected String[] getFieldNames() {
		return RallevikDTRingBaseFieldsIf.FIELDNAMES;
	}

	protected String[] getIndexNames() {
		return RallevikDTRingBaseFieldsIf.INDEXNAMES;
	}
	/**
	 * The empty body means a set action does nothing in this view.
	 */
	protected void doSet()
	{
		
	}
}
