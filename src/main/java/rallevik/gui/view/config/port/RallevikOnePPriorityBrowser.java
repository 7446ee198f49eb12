/*
 * Shows the CosMapTable rows for one slot at a time and hands row edits to RallevikOnePProcessor.
 * The slot combo filters on kylandCos802MapSlotIndex, and each table row is built from the first
 * three values of the fetched record under the names from RallevikQueuePriorityFieldsIf.
 */
package rallevik.gui.view.config.port;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

/**
 * Table of 802.1p priority to queue mappings, one table per slot. Editing a row opens
 * RallevikOnePProcessor.
 */
public class RallevikOnePPriorityBrowser extends SNMPTablePanelWithSlot {
	public RallevikOnePPriorityBrowser()
	{
		super.getToolBar().add(getBtnSet());
        super.getToolBar().addSeparator();
        //下拉框
        super.addSlotFilter("kylandCos802MapSlotIndex");
	}
	protected String[] getFieldNames() {	    
		return RallevikQueuePriorityFieldsIf.FIELDNAMES;
	}
	protected String[] getIndexNames() {	    
		return RallevikQueuePriorityFieldsIf.INDEXNAMES;
	}
	protected int getRmId()
	{
		return SNMPRMId.CosMapTable;
	}
	public String[] getProcessViewClass() {		
	    return new String[] { RallevikOnePProcessor.class.getName() };
	}
	public String getName()
	{
		return Messages.getString("802.1PPriority");	    
	}
	/**
	 * Each output row gets the shared field-name array but copies only values 0 to 2 of its source
	 * record, so any further field slots stay null; a record or field list shorter than three
	 * throws ArrayIndexOutOfBoundsException.
	 */
	protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
	    SNMP_NameValueType[] snmpData=new SNMP_NameValueType[data.length];
        String[] field=getFieldNames();
        for (int i = 0; i < data.length; i++) {
            Object[] obj = new Object[field.length];
            obj[0] = data[i].values[0];
            obj[1] = data[i].values[1];
            obj[2] = data[i].values[2];
            snmpData[i]=new SNMP_NameValueType(field,obj);
        }
        return snmpData;
	}
}
