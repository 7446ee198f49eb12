/*
 * Shows the DT ring plus configuration table read through SNMPRMId.DTRingPlusCfg, with field and
 * index names from RallevikDTRingPlusCfgFieldsIf. Each SNMP row is turned into display values, and
 * the Set button, enabled only while a row is selected, leads to RallevikDTRingPlusProcessor.
 */
package rallevik.gui.view.config.ring;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

public class RallevikDTRingPlusBrowser extends SNMPTablePanelWithSlot{

	public RallevikDTRingPlusBrowser() {
        
        // Adds the Set button to the toolbar and filters the rows by the slot index field.
        super.getToolBar().add(getBtnSet());
        super.addSlotFilter(RallevikDTRingPlusCfgFieldsIf.RALLEVIK_SLOT_INDEX);        
        
    }
    
    protected String[] getFieldNames() {
        return RallevikDTRingPlusCfgFieldsIf.FIELDNAMES;
    }
    
    protected String[] getIndexNames() {
        return RallevikDTRingPlusCfgFieldsIf.INDEXNAMES;
    }

	@Override
	public String[] getProcessViewClass() {
		return new String[]{
                RallevikDTRingPlusProcessor.class.getName()               
        };
	}

	@Override
	protected int getRmId() {
		return SNMPRMId.DTRingPlusCfg;
	}

	@Override
	protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
		SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
        String[] field = RallevikDTRingPlusCfgFieldsIf.FIELDNAMES;        
					
		// Columns 0 and 1 are copied as text. Column 2 shows Enable for 1 and Disable for 0 and
		// stays null for any other value, and column 3 becomes null for 0xFFFF or is otherwise
		// parsed into a PortList.
		for(int i=0;i<data.length;i++){
			Object[] obj = new Object[field.length];
			obj[0] = data[i].values[0];
			obj[1] = data[i].values[1];
			if(Integer.parseInt(data[i].values[2])==1)
			{
				obj[2] = Messages.getString("DTRingPlusBrowser.Enable");
			}
			if(Integer.parseInt(data[i].values[2])==0)
			{
				obj[2] = Messages.getString("DTRingPlusBrowser.Disable");
			}
			if(Integer.parseInt(data[i].values[3])==0xFFFF){
				obj[3] = null;
			}
			else{
				obj[3] = new PortList(data[i].values[3],super.isShowSlotInPortInfo());
			}
			
			snmpData[i] = new SNMP_NameValueType(field,obj);
		}
        return snmpData;
	}

	@Override
	public String getName() {
		return Messages.getString("DTRingPlusRing");
	}

	@Override
    protected void resetButtons() {
        super.getBtnSet().setEnabled(super.getTable().getSelectedRow() != -1);
    }
}
