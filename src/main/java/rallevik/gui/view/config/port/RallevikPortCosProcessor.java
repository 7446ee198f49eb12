/*
 * Edits one port's CoS settings and writes them to the device over SNMP. The panel has slot and
 * port index text fields, three Support/NoSupport combos (port based, Tos/Dscp, 802.1P) and a
 * default priority combo holding 0 to 7. While port based is set to Support, its listener disables
 * the other two flag combos. process packs the three flags into a single policy code, sends it
 * together with the untagged priority through DesSnmpBasic.snmpSet, keyed by the index the browser
 * set, and then reloads the browser on success. The combo names match the record keys that
 * RallevikPortCosBrowser.doSet builds.
 */
package rallevik.gui.view.config.port;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.frameskelecton.AbstractBrowseView;
import rallevik.ems.gui.view.frameskelecton.AbstractMultiMgrFrame;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.port.PortPriority;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

public class RallevikPortCosProcessor extends SNMPSetPanelWithSlot {


	private LabelSnmpComponentItf TxtSlotId;

    private LabelSnmpComponentItf TxtPortId;
    
    private SNMPComboBox CmbPortPri;
    
    private SNMPComboBox CmbPortBase;
   
    private SNMPComboBox CmbTosOrDscp;
   
    private SNMPComboBox CmbOneP;
   
    private SNMPComboBox CmbDefaultPri;
    
    private LabelSnmpComponentItf TxtPortNum;
    
    @Override
    protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
        // Six entries against the two rows from getComponentsRowWithSlot.
        return new LabelSnmpComponentItf[]{getTxtSlotId(),getCmbPortBase(),getCmbOnep(),getTxtPortId(),
	                        getCmbDefaultPri(),getCmbTosOrDscp()};
    }

    @Override
    protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
         // Five components and a trailing null, again against two rows.
         return new LabelSnmpComponentItf[]{getTxtPortId(),getCmbPortBase(),getCmbOnep(),getCmbDefaultPri(), getCmbTosOrDscp(),null};
    }

    @Override
    protected int getComponentsRowWithSlot() {
        return 2;
    }

    @Override
    protected int getComponentsRowNoSlot() {
        return 2;
    }

    /**
     *
     * @return Textfield LabelSnmpComponentItf
     */
    private LabelSnmpComponentItf getTxtSlotId() {
        if (TxtSlotId == null) {
            TxtSlotId = new SNMPStrTextField(
                    RallevikPortCosFieldsIf.RALLEVIK_SLOT_INDEX,
                    Messages.getString("PortCos.ProcessorFieldSlotIndex"),
                    false);
        }

        return TxtSlotId;
    }

    /**
     *
     * @return Textfield LabelSnmpComponentItf
     */
    private LabelSnmpComponentItf getTxtPortId() {
        if (TxtPortId == null) {
            TxtPortId = new SNMPStrTextField(
                    RallevikPortCosFieldsIf.RALLEVIK_PORT_INDEX,
                    Messages.getString("PortCos.ProcessorFieldPortIndex"),
                    false);
        }

        return TxtPortId;
    }
    /**
     *
     * @return CmbPortPriLabelSnmpComponentItf
     */
    private LabelSnmpComponentItf getCmbPortPri()
    {
        if (CmbPortPri == null)
        {    	
            CmbPortPri = new SNMPComboBox(
                    RallevikPortCosFieldsIf.RALLEVIK_PORT_COSPRI,Messages.getString("PortCos.ProcessorFieldPortPri"));
            CmbPortPri.insertItems(PortPriority.getALL());	          
        }

        return CmbPortPri;
    }
   
    /**
     *
     * @return CmbPortBase LabelSnmpComponentItf
     */
    private LabelSnmpComponentItf getCmbPortBase()
    {
        if (CmbPortBase == null)
        {    	
            CmbPortBase = new SNMPComboBox(
                    "portBase",Messages.getString("PortCosProcessor.PortBase"));
            String[] isSupport = 
            	{Messages.getString("PortCosProcessor.Support"), Messages.getString("PortCosProcessor.NoSupport")};
            CmbPortBase.insertItems(isSupport);	
            
            CmbPortBase.addItemListener(new ItemListener(){
		    	@Override
		    	public void itemStateChanged(ItemEvent e){
		    		
		    		// While port based is Support, the Tos/Dscp and 802.1P combos are disabled.
		    		// Their values are kept, but process ignores them because port based alone
		    		// produces code 1.
		    		if (CmbPortBase.getSelectedItem().toString()
		    				.equals(Messages.getString("PortCosProcessor.Support"))){
		    			((SNMPComboBox) getCmbTosOrDscp()).setEnabled(false);
		    			((SNMPComboBox) getCmbOnep()).setEnabled(false);
		    		}
		    		else{
		    			((SNMPComboBox) getCmbTosOrDscp()).setEnabled(true);
		    			((SNMPComboBox) getCmbOnep()).setEnabled(true);
		    		}
		    	}
		    });
        }
        return CmbPortBase;
    }
    private LabelSnmpComponentItf getCmbTosOrDscp(){
    	if(CmbTosOrDscp == null)
        {    	
    		 // The component name TosOrDscp matches a key filled by the browser's doSet. The label
    		 // is literal text rather than a Messages key.
    		 CmbTosOrDscp = new SNMPComboBox(
    		 "TosOrDscp", "Tos/Dscp");
             String[] isSupport = 
             {Messages.getString("PortCosProcessor.Support"), Messages.getString("PortCosProcessor.NoSupport")};
             CmbTosOrDscp.insertItems(isSupport);	
             CmbTosOrDscp.setEnabled(true);
        }
       return CmbTosOrDscp;	
    }
	private LabelSnmpComponentItf getCmbOnep(){
		if(CmbOneP == null)
	    {    	
			 // The name 802.1P likewise matches the browser's record key, and the label is the
			 // same literal.
			 CmbOneP = new SNMPComboBox(
			 "802.1P", "802.1P");
			 String[] isSupport = 
             {Messages.getString("PortCosProcessor.Support"), Messages.getString("PortCosProcessor.NoSupport")};
			 CmbOneP.insertItems(isSupport);	           
		 }
	   	return CmbOneP;	
	}
	private LabelSnmpComponentItf getCmbDefaultPri(){
		if(CmbDefaultPri == null)
	    {    	
			CmbDefaultPri = new SNMPComboBox(
			"defaultPri",Messages.getString("PortCosProcessor.DefaultPriority"));
			// The chosen string from "0" to "7" is sent unchanged as rallevikPortCosUnTagPri.
			String[] isSupport = 
            {"0","1","2","3","4","5","6","7"};
			CmbDefaultPri.insertItems(isSupport);	     
		}
	   	return CmbDefaultPri;	
	}
    /**
     *
     * @return Textfield LabelSnmpComponentItf
     */
	private LabelSnmpComponentItf getTxtPortNum() {
	        if (TxtPortNum == null) {
	            TxtPortNum  = new SNMPStrTextField(
	                    "rallevikPortNum",
	                   Messages.getString("PortCosProcessor.PortID"),
	                    false);
	        }

	        return TxtPortNum;
	}   
	/**
     *
     * @return Manager name.
     */
	@Override
	public String getName() {
	    return Messages.getString("PortCos.ProcessorName");
	}
	
	/**
     * Gets RMID.
     * @return The RM ID.
     */
    @Override
    protected int getRMId()
    {
        return SNMPRMId.PortCos;
    }
	
	/**
     * Sets set data into SNMP server.
     * @return Integer.
     */
    @Override
    protected int process()
    {
    	
    	// Two attributes are written: the policy code and the untagged default priority, the last
    	// two entries of RallevikPortCosFieldsIf.FIELDNAMES.
    	SNMP_NameValueType setInfo = new SNMP_NameValueType(new String[2],new Object[2]);
    	setInfo.names[0] = "rallevikPortCosPolicy";
    	setInfo.names[1] = "rallevikPortCosUnTagPri";
    	String portBase = ((SNMPComboBox) getCmbPortBase()).getValue()
    	.toString();
    	String TosOrDscp = ((SNMPComboBox) getCmbTosOrDscp()).getValue().toString();	        					    	
    	String dotOneP = ((SNMPComboBox) getCmbOnep()).getValue().toString();		        		
    	System.out.println("=====portBase==="+portBase);
    	System.out.println("====TosOrDscp==="+TosOrDscp);
    	System.out.println("====dotOneP====="+dotOneP);
    	// The encoding is the inverse of the browser's getPortPolicy. Port based Support gives 1;
    	// otherwise, with Tos/Dscp and 802.1P as the pair, NoSupport/NoSupport gives 0,
    	// Support/NoSupport gives 3, NoSupport/Support gives 2, and any other pair gives 4.
    	// Example: both Support gives 4, which the browser shows as the combined text.
    	if(portBase.equals(Messages.getString("PortCosProcessor.Support")))
    	    setInfo.values[0] = 1;
    	else
    	{
    		if(TosOrDscp.equals(Messages.getString("PortCosProcessor.NoSupport"))
		        					    		&&dotOneP.equals(Messages.getString("PortCosProcessor.NoSupport")))
		        	setInfo.values[0] = 0;	
		        else if(TosOrDscp.equals(Messages.getString("PortCosProcessor.Support"))
		        						&&dotOneP.equals(Messages.getString("PortCosProcessor.NoSupport")))
		        	setInfo.values[0] = 3;
		        else if(TosOrDscp.equals(Messages.getString("PortCosProcessor.NoSupport"))
		        						&&dotOneP.equals(Messages.getString("PortCosProcessor.Support")))
		        	setInfo.values[0] = 2;
		        else
		        	setInfo.values[0] = 4;
    	}

        // The priority is stored as the combo's text, not as a number.
        setInfo.values[1] = ((SNMPComboBox) getCmbDefaultPri()).getValue()
        .toString();

        System.out.println("========setInfo.values[0]"+setInfo.values[0]);
        // StrNameValueType carries only strings, so the boxed policy Integer and the priority are
        // both converted with toString.
        StrNameValueType StrSnmpSetInfo = new StrNameValueType(setInfo.names,
                new String[]{setInfo.values[0].toString(),
                setInfo.values[1].toString()});

        // The index comes from the setIndex call that the browser's doSet made, so it holds that
        // row's slot and port index values.
        StrNameValueType snmpIndex = SnmpDataTypeHelper
                .convertSNMPDataType(super.getIndex());
        
        
        for (int i = 0; i < snmpIndex.names.length; i++)
        {
            System.out.println(snmpIndex.names[i] + "============"
                    + snmpIndex.values[i]);
        }

        int result = 0;
        result = DesSnmpBasic.snmpSet(super.getOltId(), getRMId(),
                snmpIndex, StrSnmpSetInfo);

        // A nonzero SNMP result is shown in a message view with the SetFailure text and returned
        // unchanged, and the browser is not reloaded.
        if (result != 0)
        {
        	openMessageView()
            .setMessage(result,
                    getName() + Messages.getString("PortCosProcessor.SetFailure"));

            return result;
        }
        
        
        AbstractMultiMgrFrame mgr = getOwner();
        // After a successful set, the browser view, if it is open, reloads its data so the table
        // shows the new policy and priority.
        AbstractBrowseView view = (AbstractBrowseView) mgr
                .getBrowseViewContainer().getView(
                		RallevikPortCosBrowser.class.getName());

        if (view != null)
        {
            view.initViewData();
        }

        // Zero signals success to the caller.
        return 0;
    }

}
