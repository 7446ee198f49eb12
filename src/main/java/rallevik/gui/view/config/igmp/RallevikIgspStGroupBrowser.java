/*
 * Browses the static IGMP group table by slot and adds create, delete, modify, enable and disable
 * buttons to the toolbar. Two device states are read once when the fields initialize: the static
 * IGMP admin state from getStaticIGMPEnable and the snooping state from RallevikIgspCfgProcessor.
 * Together they decide which buttons start enabled. The enable and disable handlers write adState
 * to the device through activeStaticIGMP and then flip the buttons. Rows are converted for display
 * as in the dynamic browser, and resetButtons ties modify and delete to a selected row.
 */
package rallevik.gui.view.config.igmp;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.frameskelecton.PlaneButton;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

/**
 * IGMP：静态组播表浏览
 */
public class RallevikIgspStGroupBrowser extends SNMPTablePanelWithSlot
{
	private PlaneButton btn_create;
	private PlaneButton btn_delete;
	private PlaneButton btn_enable;     //启用静态IGMP
	private PlaneButton btn_disenable; //禁用静态IGMP
	
	/**
	 * Field initializers run before the constructor body, so both SNMP reads finish before any
	 * button getter checks them, and each new browser queries the device again. An error code from
	 * the get is neither 0 nor 1. In that case create and enable stay enabled unless snooping is
	 * 1, and disable stays enabled.
	 */
	public int nStIGMP = getStaticIGMPEnable();	 //1：代表有静态IGMP, 0：代表没有静态IGMP
	public int nIGMPSnooping = RallevikIgspCfgProcessor.getIgmpSnoopingEnable();  //1:代表打开IGMP Snooping
	
	/**
	 * Value written to rallevikFdbCfgAdState by activeStaticIGMP; the enable and disable handlers
	 * set it to "1" or "0" just before that call.
	 */
	String adState = "1";			   //1:启用状态(默认启用)
	
    public RallevikIgspStGroupBrowser()
    {
        super();                         
        // All five buttons are created here, before any click can happen, so the handlers can call
        // setEnabled on btn_create, btn_enable and btn_disenable without null checks.
        getToolBar().add(getBtnCreate());
        getToolBar().add(getBtnDel());
        super.getToolBar().add(getBtnSet());
        getToolBar().add(getBtnEnable());
        getToolBar().add(getBtnDisEnable());
        super.getToolBar().addSeparator();
        super.addSlotFilter(RallevikIgspStGroupFieldsIf.RALLEVIK_SLOT_INDEX);
    }
    
    private Component getBtnCreate()
    {
        if (btn_create == null)
        {
            btn_create = new PlaneButton(Messages.getString("Common.CreateButton"));
            btn_create.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    doCreate();
                }
            });
        }
        // Create is off while static IGMP is disabled (0) or snooping is on (1). For example,
        // nStIGMP = 1 with snooping 0 leaves it enabled.
        if(0 == nStIGMP || 1 == nIGMPSnooping)
        {
        	btn_create.setEnabled(false);
        	
        }
        return btn_create;
    }
    
    private Component getBtnEnable()
    {
        if (btn_enable == null)
        {
        	btn_enable = new PlaneButton(Messages.getString("RallevikIgspStGroupBrowser.enable"));
        	btn_enable.addActionListener(new ActionListener()
                    {
        		        public void actionPerformed(ActionEvent e)
        		        {
        		        	// The buttons are switched whatever activeStaticIGMP returns; the
        		        	// outcome reaches the user only through the message view.
        		        	adState = "1";
        		        	activeStaticIGMP();
        		        	//控制启用/禁用按钮是否可用
        		        	btn_disenable.setEnabled(true);
        		        	btn_enable.setEnabled(false);
        		        	//控制创建按钮是否可用
        		        	btn_create.setEnabled(true);
        		        }
        }
            );
        }
        // Enable is off when static IGMP is already on or when snooping is on.
        if(1 == nStIGMP || 1 == nIGMPSnooping)
        {
        	btn_enable.setEnabled(false);
        	
        }
        return btn_enable;
    }
    
    private Component getBtnDisEnable()
    {
        if (btn_disenable == null)
        {
        	btn_disenable = new PlaneButton(Messages.getString("RallevikIgspStGroupBrowser.disable"));
        	btn_disenable.addActionListener(new ActionListener()
                    {
        		        public void actionPerformed(ActionEvent e)
        		        {
        		        	adState = "0";
        		        	activeStaticIGMP();
        		        	//控制启用/禁用按钮是否可用
        		        	btn_enable.setEnabled(true);
        		        	btn_disenable.setEnabled(false);
        		        	//控制创建按钮是否可用
        		        	btn_create.setEnabled(false);
        		        }
        }
            );
        }
        // Disable depends only on the static state; snooping does not turn it off.
        if(0 == nStIGMP)
        {
        	btn_disenable.setEnabled(false);
        	
        }
        return btn_disenable;
    }
    
    /**
     * Reads rallevikFdbCfgAdState for slot index 1 only and returns the device's 1 or 0. A failed
     * get returns its nonzero error code instead. An exception from snmpGet returns 0, which
     * callers read as disabled.
     */
    public static int getStaticIGMPEnable()
    {
    	int result = 0 ;
    	StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
    	try
    	{			
        	// The index is the literal slot "1", whatever slot the table is filtered to. The OLT
        	// id comes from RallevikFrame rather than from an instance, so the method can run
        	// statically during field initialization and from RallevikIgspStGroupProcessor.
        	result = DesSnmpBasic.snmpGet(RallevikFrame.getFrame().getOltId(), SNMPRMId.IgspStGroupEnable,
        			new StrNameValueType(new String[] {"rallevikFdbCfgSlotIndex"}, new String[] {"1"}), //1:板卡索引
        			new String[] {"rallevikFdbCfgAdState"},
        			getData);      
    		
			if (result != 0)
			{
				Debugger.getLogger().logError("", result, EmsError.getError(result));
				return result;
			}
    	}
    	catch (Exception ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return result;
		}
    	// Reached only when snmpGet returned 0. The first value is parsed as decimal and this line
    	// is outside the try, so non-numeric text throws NumberFormatException to the caller.
    	int nEnableStatus = Integer.parseInt(getData.value.values[0]);   //0：代表IGMP没有启用，1：代表IGMP启用
    	return nEnableStatus;
    }
    
    /**
     * Writes adState to rallevikFdbCfgAdState at slot index 1 and reports the outcome in the
     * message view. It returns 0 on success and -1 on a nonzero set result or an unexpected
     * exception. For an ORBException it returns that exception's error code.
     */
    private int activeStaticIGMP()
    {
    	 StrNameValueType index = new StrNameValueType();
       	 index.names = new String[]{"rallevikFdbCfgSlotIndex"};  
    	 index.values = new String[]{"1"};
    	 try
         {
             int result = DesSnmpBasic.snmpSet(getOltId(), SNMPRMId.IgspStGroupEnable, index,
                     new StrNameValueType(new String[] {"rallevikFdbCfgAdState"},
                             new String[] {adState})); 
        	 
             if (result != 0)
             {
                 openMessageView().setMessage(result,
                         getName() + Messages.getString("rallevikSetHandlerProcess.Failure"));
                 return -1;
             }
             openMessageView().setMessage(
                     getName() + ": " + Messages.getString("rallevikDeleteHandlerProcess.success"));
             return 0;
         }
         catch (ORBException ex)
         {
             Debugger.getLogger().logExcept("", ex);
             return ex.getErroCode();
         }
         catch (Exception ex)
         {
             Debugger.getLogger().logExcept("", ex);
             return -1;
         }
    }
    
    private Component getBtnDel()
    {
        if (btn_delete == null)
        {
            btn_delete = new PlaneButton(Messages.getString("Common.DeleteButton"));
            // Delete starts enabled only if a row is already selected when the button is built;
            // resetButtons updates it after that.
            btn_delete.setEnabled(super.getTable().getSelectedRow() != -1);
            btn_delete.addActionListener(new ActionListener()
            {
               public void actionPerformed(ActionEvent e)
               {
                   doDelete(Messages.getString("IGMP.ProcessInformation"));
               }
           });
        }
        return btn_delete;
    }
    
    private void doCreate()
    {
        // Create opens KylanIgspStGroupCreateProcessView, not the row processor named by
        // getProcessViewClass.
        openOnlyProcessView(KylanIgspStGroupCreateProcessView.class.getName());
    }
    
    private void doDelete(String desc)
    {
        doDeleteOneRecord(desc);
    }
    
    public String[] getProcessViewClass()
    {
        return new String[]{RallevikIgspStGroupProcessor.class.getName()};
    }

    protected int getRmId()
    {
        // Must match getRMId in RallevikIgspStGroupProcessor; both return 21.
        return SNMPRMId.IgspStGroup;
    }
    
    protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data)
    {
        // Each input row must carry at least four values; an empty data array gives an empty
        // table.
        SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
        String[] field = getFieldNames();
        for (int i = 0; i < data.length; i++)
        {
            Object[] obj = new Object[field.length];
            // Positions follow RallevikIgspStGroupFieldsIf.FIELDNAMES order: slot, group address,
            // VLAN, member ports.
            obj[0] = data[i].values[0];
            int groupaddr = UInteger.parseUInteger(data[i].values[1]);
            obj[1] = convertIntToHexStr(groupaddr);
            obj[2] = data[i].values[2];
            obj[3] = new PortList(RallevikPortIdHelper.getPortList(data[i].values[3]), super.isShowSlotInPortInfo());
            snmpData[i] = new SNMP_NameValueType(field, obj);
        }
        return snmpData;
    }
    
    /**
     * Same formatting as the dynamic browser: 0x12345678 gives "01-00-12-34-56-78". It pads to eight
     * hex digits first. RallevikIgspStGroupProcessor.convertStrToInt turns this text back
     * into the integer.
     */
    private String convertIntToHexStr(int i)
    {
        // For i = 0x1a2b, %08x gives "00001a2b", so the result is "01-00-00-00-1a-2b".
        String strTemp = String.format("%08x", i);
        StringBuffer strMacFormat = new StringBuffer("01-00-");
        
        String str1 = strTemp.substring(0, 2);
        String str2 = strTemp.substring( 2, 4);
        String str3 = strTemp.substring( 4, 2+4);
        String str4 = strTemp.substring( 6, 2+6);
        
        strMacFormat.append(str1);
        strMacFormat.append("-");
        strMacFormat.append(str2);
        strMacFormat.append("-");
        strMacFormat.append(str3);
        strMacFormat.append("-");
        strMacFormat.append(str4);
        
        return strMacFormat.toString();
    }
    
    public String getName()
    {
        return Messages.getString("rallevikIgspStGroup.BrowserName");
    }

    protected String[] getFieldNames()
    {
        return RallevikIgspStGroupFieldsIf.FIELDNAMES;
    }

    protected String[] getIndexNames()
    {
        return RallevikIgspStGroupFieldsIf.INDEXNAMES;
    }
    
    /**
     * 在此方法中设置修改和删除按钮的状态
     */
    protected void resetButtons()
    {
        // Modify and delete follow the table selection: both are on while a row is selected and
        // both are off when getSelectedRow returns -1.
        super.getBtnSet().setEnabled(super.getTable().getSelectedRow() != -1);
        getBtnDel().setEnabled(super.getTable().getSelectedRow()!= -1);
    }
}
