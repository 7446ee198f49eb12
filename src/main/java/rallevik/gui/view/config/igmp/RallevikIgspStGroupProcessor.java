/*
 * Builds the edit form for a static IGMP group, with text fields for group address and VLAN and a
 * multi-select port picker filled from the device's ports. Before sending, process checks that
 * static IGMP is enabled and that a port is chosen. It then replaces the dashed group address text
 * with its integer value for the base class's set and puts the original text back afterwards. The
 * address conversion is the inverse of convertIntToHexStr in RallevikIgspStGroupBrowser.
 */
package rallevik.gui.view.config.igmp;

import java.util.StringTokenizer;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.rallevikPortList.RallevikPortListPicker;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

/**
 * 处理器：静态IGMP
 */
public class RallevikIgspStGroupProcessor extends SNMPSetPanelWithSlot
{
    private LabelSnmpComponentItf txtMac;
    private LabelSnmpComponentItf txtVlan;
    private RallevikPortListPicker CmbPort;

    protected LabelSnmpComponentItf[] getAllComponentsWithSlot()
    {
        // Both lists end with null after the three fields, and the with-slot and no-slot cases
        // return identical arrays.
        return new LabelSnmpComponentItf[]
        { getCmbMac(), getTxtVlan(), getCmbPort(), null };
    }

    protected LabelSnmpComponentItf[] getAllComponentsNoSlot()
    {
    	return new LabelSnmpComponentItf[]
        { getCmbMac(), getTxtVlan(), getCmbPort(), null };
    }

    protected int getComponentsRowWithSlot()
    {
        return 3;
    }

    protected int getComponentsRowNoSlot()
    {
        return 2;
    }

    private LabelSnmpComponentItf getCmbMac()
    {
        if (txtMac == null)
        {
        	txtMac = new SNMPStrTextField(RallevikIgspStGroupFieldsIf.RALLEVIK_STABLE_STMAC_INDEX, Messages.getString("rallevikIgspGroupAddr"), false); //MAC
        }
        return txtMac;
    }

    private LabelSnmpComponentItf getTxtVlan()
    {
        if (txtVlan == null)
        {
        	txtVlan = new SNMPStrTextField(RallevikIgspStGroupFieldsIf.RALLEVIK_STABLE_STVLAN_INDEX, Messages.getString("rallevikIgspVlanId"), false);
        }
        return txtVlan;
    }

    private RallevikPortListPicker getCmbPort()
    {
        if (CmbPort == null)
        {
        	CmbPort = new RallevikPortListPicker(RallevikIgspStGroupFieldsIf.RALLEVIK_IGMP_StablePortList, Messages.getString("rallevikIgspPortList"));
        	// Multi-select lets one group list several member ports.
        	CmbPort.setMultiSelectEnabled(true);
        }
        return CmbPort;
    }

    public String getName()
    {
        return Messages.getString("rallevikIgspStGroup.ProcessName");
    }

    protected int getRMId()
    {
        return SNMPRMId.IgspStGroup;
    }
    
    public void initComponents(SNMP_NameValueType index, SNMP_NameValueType data)
    {
        // When slot info is hidden, the slot comes from the row's slot column, so "3" gives slotId
        // 3 and a value outside -128..127 throws NumberFormatException. Otherwise slotId stays -1
        // and is passed as (short) -1. The picker is loaded before super.initComponents fills in
        // the row values.
        byte slotId = -1;
        if (!super.isShowSlotInPortInfo())
        {
        	slotId = Byte.parseByte(SnmpDataTypeHelper.getValueByName(data, 
        			RallevikIgspStGroupFieldsIf.RALLEVIK_SLOT_INDEX).toString());
        }
        PortObject[][] port = DesPort.createSingleton().getPortBySlot_Sorted(getOwner().getOltId(), (short) slotId);
        getCmbPort().setShowSlotInfo(super.isShowSlotInPortInfo());
        getCmbPort().initData(port, new int[0]);
        super.initComponents(index, data);
    }
    
    protected boolean checkParamValid()
    {
    	return super.checkParamValid();
    }
    
  
    /**
     * 获得组地址去掉"01-00-"前缀后的部分
     */
    private String getStrMac4Byte()
    {
    	String strTemp = getCmbMac().getValue().toString();
        // Expects text such as "01-00-12-34-56-78"; dropping six characters leaves "12-34-56-78".
        // Text shorter than six characters throws StringIndexOutOfBoundsException.
        String strMac = strTemp.substring(6);    //舍弃前两组字节
        return strMac;
    }
    
    private void convertStrToInt()
    {
        String strMac = new String(getStrMac4Byte());
        StringBuffer strBuf = new StringBuffer();
        
        StringTokenizer strTok = new StringTokenizer(strMac,"-");
        while(strTok.hasMoreElements())
            strBuf.append(strTok.nextElement());
        
        int nMac = Integer.parseInt(strBuf.toString(), 16);  //十进制32位
        
        getCmbMac().setValue(nMac);      
    }
    
    /**
     * 检查设置参数是否符合要求
     */
    private boolean checkPragramInvid()
    {
    	// Asks the device again rather than using the browser's nStIGMP, so a change made since
    	// the browser opened is seen. Only 0 blocks here; a nonzero error code from the get passes
    	// this check.
    	if(0 == RallevikIgspStGroupBrowser.getStaticIGMPEnable())
    	{
    		openMessageView().setMessage(
                    getName() + ": " + Messages.getString("RallevikIgspStGroupProcessor.enablehint"));
            return false;
    	}
    
    	// A port is required: an empty selection shows the port hint and stops the set. CmbPort
    	// must already exist, which the component lists and initComponents ensure through
    	// getCmbPort.
    	if((null != CmbPort.getSelectedItem().toString()) && (!CmbPort.getSelectedItem().toString().equals("")) )
    	{
    		return true;
    	}
    	else
    	{
    		openMessageView().setMessage(Messages.getString("IgspStGroupProcessor.StaticPortAddress")); //请选择端口地址
            return false;
    	}
    }
    
    /**
     * 为传入的Mac地址和VLANID进行操作
     */
    protected int process()
    {
        // Returns -1 without touching the address field when validation fails.
        if (!checkPragramInvid())
            return -1;
        
        // The dashed text is saved first so it can be put back once super.process returns;
        // meanwhile the base class sends the integer form set by convertStrToInt.
        String strGroupAddr = getCmbMac().getValue().toString();
        convertStrToInt();
        
        int result = super.process();  
        getCmbMac().setValue(strGroupAddr);
        return result;
    }
}
