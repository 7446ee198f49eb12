/*
 * Builds the create dialog for a static IGMP snooping group under module IgspStGroup: a MAC text
 * field, a VLAN number field and a multi-select port picker, each bound to an SNMP field name and
 * created lazily by its getter. The constructor fills the port picker from the OLT's port table
 * through initComponents. Before the inherited create runs, process checks that static IGMP is
 * enabled and that a port is selected; otherwise it shows a message and returns -1. Only the port
 * list is named as a create field, and the slot index defaults to 1.
 */
package rallevik.gui.view.config.igmp;

import java.util.StringTokenizer;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.component.snmp.SNMPNumTextField;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.rallevikPortList.RallevikPortListPicker;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.SNMPCreatePanelWithSlotShow;

public class KylanIgspStGroupCreateProcessView extends SNMPCreatePanelWithSlotShow {
    
    public KylanIgspStGroupCreateProcessView() {
        super(SNMPRMId.IgspStGroup);   // 设置模块Id
        initComponents();
    }
    
    // 取得所有组件
    protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
        // The same components are returned whether or not the slot is shown, so both layouts are
        // identical; each list ends with a null entry.
        return new LabelSnmpComponentItf[]{
                getCmbMac(),
                getTxtVlan(),
                getCmbPort(),
                null
        };
        
    }
    
    // 取得所有组件
    protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
        return new LabelSnmpComponentItf[]{
                getCmbMac(),
                getTxtVlan(),
                getCmbPort(),
                null
        };
        
    }
    
    // 组件所占行数
    protected int getComponentsRowWithSlot() {
        return 2;
    }

    protected int getComponentsRowNoSlot() {
        return 2;
    }
    
    private LabelSnmpComponentItf txtMac;
    
    /*
     * 组件有function field对应，一般需要提供该组件对应的function和field方法
     * @return
     */
    private LabelSnmpComponentItf getCmbMac() {
        if(txtMac == null)
        {
        	// 17 is the length of a MAC written as six two-digit hex bytes with five separators,
        	// such as 01-00-5e-01-02-03.
        	txtMac = new MacAddressTextField("rallevikIgspStGroupMacIndex",
            	                                    Messages.getString("rallevikIgspGroupAddr"),
            	                                    17,
            	                                    true);
        }
        return txtMac;
    }

    private LabelSnmpComponentItf txtVlan;
 
    private LabelSnmpComponentItf getTxtVlan() {
        if(txtVlan == null)
        {
        	// The two long arguments are the bounds given for the VLAN number, 1 and 4093.
        	txtVlan = new SNMPNumTextField("rallevikIgspStGroupVlIdIndex",
                                      Messages.getString("rallevikIgspVlanId"),
                                      1L,
                                      4093L);
        }
        return txtVlan;
    }
 
    private RallevikPortListPicker CmbPort;
    
    private RallevikPortListPicker getCmbPort() {
        if(CmbPort == null)
        {
            CmbPort = new RallevikPortListPicker(
                    "rallevikIgspStGroupPortList",
                    Messages.getString("rallevikIgspPortList"));

            CmbPort.setMultiSelectEnabled(true);
        }
        return CmbPort;
    }
    
	public String getName() {
		return Messages.getString("rallevikIgspStGroup.ProcessName");
	}
	
	public String[] getIndexFields(){
	    return RallevikIgspStGroupFieldsIf.INDEXNAMES;
	}
	
    public String[] getCreateFields() {
	    return new String[] {
	    		"rallevikIgspStGroupPortList",
	    };
	}
    
    public SNMP_NameValueType getDefaultCreateInfo() {
        // The default create data sets the slot index field to 1.
        return new SNMP_NameValueType(new String[] {"rallevikIgspStGroupSlotIndex"}
                                      ,new Object[] {1});
    }
	
	public void initComponents() {		
		// slotId stays -1 whatever isShowSlotInPortInfo returns; that value, cast to short,
		// selects the ports loaded into the picker, with nothing preselected.
		byte slotId = -1;
	
		if(!super.isShowSlotInPortInfo()) {
		}		
		PortObject[][] port =
				DesPort.createSingleton().getPortBySlot_Sorted(RallevikFrame.getFrame().getOlt().getId(),
                                                        (short)slotId);
		
		getCmbPort().setShowSlotInfo(super.isShowSlotInPortInfo());
		getCmbPort().initData(port, new int[] {});
	}
	
	//判断index是否有效
	protected boolean isIndexValid(){
		return true;
	}
	
	private String getStrMac4Byte(){
		String strTemp = getCmbMac().getValue().toString();
		// Drops the first six characters of the MAC text, which in the xx-xx-… form are the first
		// two bytes and their separators.
		String strMac = strTemp.substring(6);
		return strMac;
	}
	
	//将Mac-Address字符串转成整数型value
	public int convertStrToInt() {
		String strMac = new String(getStrMac4Byte());
		StringBuffer strBuf = new StringBuffer();
		StringTokenizer strTok = new StringTokenizer(strMac, "-");
		while(strTok.hasMoreElements()) {
			strBuf.append((String)strTok.nextElement());
		}
		// The separators are stripped and the rest is read as hex: "01-00-5e-01-02-03" keeps
		// "5e-01-02-03", which gives 0x5e010203 = 1577124355.
		int nMac = Integer.parseInt(strBuf.toString(), 16);
		return nMac;
	}		
	//判断条件是否有效
	private boolean checkPragramInvid() {
	    // A static IGMP status of 0 blocks creation with a hint. CmbPort can be read directly
	    // because the constructor has already built it through initComponents.
	    if(0 == RallevikIgspStGroupBrowser.getStaticIGMPEnable()) {
	        openMessageView().setMessage(getName() + Messages.getString("RallevikIgspStGroupProcessor.enablehint"));
	        return false;
	    }
	    if(null !=CmbPort.getSelectedItem().toString() && !(CmbPort.getSelectedItem().toString()).equals("")){
	    	return true;
	    }else{
	    	//未选择端口时提示
			openMessageView().setMessage(Messages.getString("IgspStGroupProcessor.StaticPortAddress"));
			return false;
	    }

	}
	
	/**
	 * Returns -1 without contacting the device when a check fails; otherwise it returns the
	 * inherited create result.
	 */
	protected int process(){
		if(!checkPragramInvid()){
			return -1;
		}
		int result = super.process();
		return result;		
	}
	
}
