/*
 * Edits the IGMP snooping and query admin states of one slot under module IgspCfg, and shows the
 * slot index only in the slot layout. A listener on the snooping combo sets the query combo to its
 * first entry and disables it while snooping reads "禁止", and enables it again on "使能". The static
 * getIgmpSnoopingEnable reads slot 1's snooping state. process refuses one snooping choice while
 * static multicast reports enabled, and otherwise defers to the inherited set.
 */
package rallevik.gui.view.config.igmp;

import com.rallevik.commons.utility.debug.Debugger;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.common.AdState;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

/**
 * 组播路由配置，属性界面。
 */

public class RallevikIgspCfgProcessor extends SNMPSetPanelWithSlot {
    private LabelSnmpComponentItf TxtSlotId;
    
    private SNMPComboBox CmbAdState;
    
    private SNMPComboBox CmbQueryAdState;
    
    private SNMPComboBox CmbFDBAdState;
    
    // 取得属性窗口布局。
    protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
        return new LabelSnmpComponentItf[] {
                getTxtSlotId(),
                getCmbSnoopingAdState(),
                getCmbQueryAdState(),
        };
    }

    // 取得属性窗口布局。
    protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
        return new LabelSnmpComponentItf[] {
        		getCmbSnoopingAdState(),
                getCmbQueryAdState(),
        };
    }

    protected int getComponentsRowWithSlot() {
        return 2;
    }
    protected int getComponentsRowNoSlot() {
        return 1;
    }

    // 取得槽位组件
    private LabelSnmpComponentItf getTxtSlotId() {
        if(TxtSlotId == null) {
            TxtSlotId = new SNMPStrTextField( RallevikIgspCfgFieldsIf.RALLEVIK_SLOT_INDEX,
                                       Messages.getString("IgspCfgProcessor.SlotID"),
                                       false);
        }
        
        return TxtSlotId;
    }
    
    private LabelSnmpComponentItf getCmbSnoopingAdState() {
        if(CmbAdState == null){
        	CmbAdState = new SNMPComboBox(RallevikIgspCfgFieldsIf.RALLEVIK_IGMP_ADSTATE,
                                            Messages.getString("IgspCfgProcessor.SnoopingAdminState"));
        	
        	CmbAdState.insertItems(AdState.getALL());  
        }
        // The listener reads CmbQueryAdState when the selection changes; both layout getters
        // create the query combo right after this one, before any user change can fire.
        CmbAdState.addItemListener(new ItemListener(){
        	public void itemStateChanged(ItemEvent e){
        		// The state is compared as display text, so these literals must match the AdState
        		// item strings exactly.
        		if(CmbAdState.getValue().toString().equals("禁止")){
        			  CmbQueryAdState.setSelectedIndex(0);
        			  CmbQueryAdState.enable(false);
        			  CmbQueryAdState.repaint();
        		}
        		if(CmbAdState.getValue().toString().equals("使能")){
        			CmbQueryAdState.enable(true);
      			    CmbQueryAdState.repaint();
        		}
        	}
        });
		return CmbAdState;
    }
    
    private LabelSnmpComponentItf getCmbQueryAdState() {
        if(CmbQueryAdState == null){
        	CmbQueryAdState = new SNMPComboBox(RallevikIgspCfgFieldsIf.RALLEVIK_IGMP_QueryADState,
                                            Messages.getString("IgspCfgProcessor.QueryState"));
            
        	CmbQueryAdState.insertItems(AdState.getALL()); 
        }
		return CmbQueryAdState;
    }
    
    private LabelSnmpComponentItf getCmbFDBAdState() {
        if(CmbFDBAdState == null){
        	CmbFDBAdState = new SNMPComboBox(RallevikIgspCfgFieldsIf.RALLEVIK_IGMP_FDBADState,
                                             Messages.getString("FDB状态"));
            
        	CmbFDBAdState.insertItems(AdState.getALL()); 
        }
		return CmbFDBAdState;
    }
    
	public String getName() {
		return Messages.getString("rallevikIgspRule.ProcessName");
	}
	
    protected int getRMId() {
        return SNMPRMId.IgspCfg;
    }
	
	// 初始化。
    public void initComponents(SNMP_NameValueType index, SNMP_NameValueType data) {
        byte slotId = -1;
        
        if(!super.isShowSlotInPortInfo()) {
            // Without slot display the slot is taken from the row data; a value that is not
            // numeric or lies outside -128..127 makes Byte.parseByte throw before the inherited
            // initialization runs.
            slotId = Byte.parseByte(SnmpDataTypeHelper.getValueByName(data, RallevikIgspCfgFieldsIf.RALLEVIK_SLOT_INDEX).toString()); 
        }
        
        DesPort.createSingleton().getPortBySlot_Sorted(getOwner().getOltId(),
                                                       (short)slotId);
        super.initComponents(index, data);
    }

    /**
     * 取得槽位1的IGMP Snooping使能状态
     * 
     * @return 使能状态，读取失败时返回错误码
     */
    public static int getIgmpSnoopingEnable() {
    	// result starts at 0, so if snmpGet itself throws, the method logs the exception and
    	// returns 0.
    	int result = 0;
    	StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
    	
        try {
        	result = DesSnmpBasic.snmpGet(RallevikFrame.getFrame().getOltId(), 
        			SNMPRMId.IgspCfg,
					new StrNameValueType(new String[]{"rallevikIgspCfgSlotIndex"}, new String[]{"1"}),
					new String[]{RallevikIgspCfgFieldsIf.RALLEVIK_IGMP_ADSTATE}, getData);
		
	        // A nonzero SNMP result is logged and returned as it is, so callers receive an error
	        // code in place of a state.
	        if (result != 0) {
	            Debugger.getLogger().logError("", result, EmsError.getError(result));
	            return result;
	        }
        } catch(Exception ex) {
            Debugger.getLogger().logExcept("", ex);
            return result;
        }
        
    	int nEnableStatus=0;
    	// On success, the first returned value, the snooping admin state of slot index 1, is
    	// parsed as an integer.
    	nEnableStatus = Integer.parseInt(getData.value.values[0]);
    	return nEnableStatus;
    }
    
    protected int process() {
		// Blocks the set when static multicast reports 1 and the snooping combo's second entry is
		// selected; the message key passed to Messages is a full sentence.
		if (RallevikIgspStGroupBrowser.getStaticIGMPEnable()==1 &&
				CmbAdState.getSelectedIndex() ==1) {
			openMessageView().setMessage(
					getName() + Messages.getString("：静态多播组管理功能和IGMP Snooping功能不能同时使用，选择关闭一个功能后再设置"));
			return -1;
		}
		return super.process();
    }
}
