/*
 * Shows the IGMP snooping configuration table under module IgspCfg, with a Set button and a slot
 * filter added to the inherited toolbar. getTableFieldData turns each raw row into typed values:
 * the slot index stays a string, and the snooping and query states become AdState values.
 * RallevikIgspCfgProcessor is named as the property view.
 */
package rallevik.gui.view.config.igmp;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.common.AdState;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

/**
 * 组播配置结点，浏览界面。
 */
public class RallevikIgspCfgBrowser extends SNMPTablePanelWithSlot {

    public RallevikIgspCfgBrowser() {
        super();
        
        super.getToolBar().add(getBtnSet());
        super.getToolBar().addSeparator();
        
        super.addSlotFilter(RallevikIgspCfgFieldsIf.RALLEVIK_SLOT_INDEX);
    }
     
    // 指定属性窗口名称。
    public String[] getProcessViewClass() {
        return new String[] {
        		RallevikIgspCfgProcessor.class.getName(),
                };
    }
    
    protected int getRmId() {
        // 15 matches getRMId in RallevikIgspCfgProcessor and the module passed by
        // getIgmpSnoopingEnable.
        return SNMPRMId.IgspCfg;
    }
    
    // 加入特殊处理
    protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
        // Columns are taken by position in FIELDNAMES order; a state value that is not an integer
        // makes Integer.parseInt throw, and the whole conversion fails.
        SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
        
        String[] field = getFieldNames();
        
        for (int i = 0; i < data.length; i++) {
            Object[] obj = new Object[field.length];

            // SlotId -- Integer as String
            obj[0] = data[i].values[0];
            // Snooping State
            obj[1] = AdState.from_int(Integer.parseInt(data[i].values[1]));
         // Query State
            obj[2] = AdState.from_int(Integer.parseInt(data[i].values[2]));
            
            snmpData[i] = new SNMP_NameValueType(field, obj);
        }

        return snmpData;
    }

    public String getName() {
        return Messages.getString("rallevikIgspRule.BrowserName");
    }

    protected String[] getFieldNames() {
        return RallevikIgspCfgFieldsIf.FIELDNAMES;
    }
    protected String[] getIndexNames(){
        return RallevikIgspCfgFieldsIf.INDEXNAMES;
    }
}
