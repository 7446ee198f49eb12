/*
 * Lists a slot's DSCP-to-queue map as a table and names RallevikDscpProcessor as its set view.
 * Rows are indexed and filtered by slot, and the cells are copied from the SNMP row without
 * conversion.
 */
package rallevik.gui.view.config.port;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

public class RallevikDscpPriorityBrowser extends SNMPTablePanelWithSlot {
	public RallevikDscpPriorityBrowser() {
		super();
		super.getToolBar().add(this.getBtnSet());
		super.getToolBar().addSeparator();
		// This key must match the slot field name used by RallevikDscpProcessor.
		this.addSlotFilter("rallevikCosDSCPMapSlotIndex");
	}
	@Override
	protected String[] getFieldNames() {
		return RallevikQueuePriorityFieldsIf.DSCPFIELDNAMES;
	}
	@Override
	protected String[] getIndexNames() {
		return RallevikQueuePriorityFieldsIf.DSCPINDEXNAMES;
	}
	@Override
	protected int getRmId() {
		
		// This must equal RallevikDscpProcessor.getRMId.
		return SNMPRMId.DscpMapTable;
	}
	@Override
	public String[] getProcessViewClass() {
		return new String[] { RallevikDscpProcessor.class.getName() };
	}
	@Override
	public String getName() {
		return Messages.getString("DSCPriority");
	}
	@Override
	protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
		SNMP_NameValueType[] snmpData;
		snmpData = new SNMP_NameValueType[data.length];
		String[] field = getFieldNames();
		for (int i = 0; i < data.length; i++) {
			Object[] obj = new Object[field.length];			  
			// Raw values 0 to 2 (slot, priority index, queue id) go into the first three cells
			// unchanged. The cell array is sized by DSCPFIELDNAMES.
			obj[0] = data[i].values[0];//slotId
			obj[1] = data[i].values[1];//pridindex
			obj[2] =  data[i].values[2];//queueid
			snmpData[i] = new SNMP_NameValueType(field, obj);
		}

		return snmpData;
	}
}
