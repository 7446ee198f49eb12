/*
 * Edits one port's RSTP settings for a row from RallevikRstpPortBrowser. The getters create input
 * components lazily and group them by resource: port, enable state and priority in
 * getAllComponents1, path cost in getAllComponents2. initComponents first asks
 * getRstpProtocolEnable for the bridge-wide state and, unless it reads 1, locks the inputs and
 * sets isEnable. process then checks isEnable and the priority before passing on to the
 * superclass. initComponents and the enable combo's listener use the component fields directly, so
 * the getters must have run first.
 */
package rallevik.gui.view.config.rstp;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPNumTextField;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.rstp.EdgePort;
import rallevik.gui.common.enumerus.rstp.RstpPortEnable;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.SNMPSetPanelProcessorTwoTables;

public class RallevikRstpPortProcessor extends SNMPSetPanelProcessorTwoTables
{

    private int                 PRI;

    /**
     * Set to true by initComponents when the bridge RSTP state is not 1. Nothing in this class
     * sets it back to false, and process refuses to run while it is true.
     */
    boolean isEnable = false;
    private LabelSnmpComponentItf    RstpPortList;
    private SNMPComboBox      CmbRstpPortEnable;
    private SNMPComboBox      CmbRstpPortAdminEdgePort;
    private SNMPNumTextField  TxtRstpPortPriority;
    private SNMPNumTextField  TxtRstpPortPathCost;

    
    protected LabelSnmpComponentItf[] getAllComponents1()
    {
        return new LabelSnmpComponentItf[] { getRstpPortList(),
                getRstpPortEnable(),
                getTxtRstpPortPriority() };
    }	
    
    protected LabelSnmpComponentItf[] getAllComponents2()
    {
        return new LabelSnmpComponentItf[] { getTxtRstpPortPathCost() };
    }

    /**
     * The slot and no-slot variants return the same four components followed by a null entry, and
     * both row counts are 2.
     */
    protected LabelSnmpComponentItf[] getAllComponentsWithSlot()
    {
        return new LabelSnmpComponentItf[] { getRstpPortList(),
                getRstpPortEnable(),
                getTxtRstpPortPriority(), getTxtRstpPortPathCost(), null };
    }

    protected LabelSnmpComponentItf[] getAllComponentsNoSlot()
    {
        return new LabelSnmpComponentItf[] { getRstpPortList(),
                getRstpPortEnable(),
                getTxtRstpPortPriority(), getTxtRstpPortPathCost(), null };
    }
    
    protected int getComponentsRowWithSlot()
    {
        return 2;
    }

    protected int getComponentsRowNoSlot()
    {
        return 2;
    }
    private LabelSnmpComponentItf getRstpPortList()
    {
        if (RstpPortList == null)
        {
            RstpPortList = new SNMPStrTextField(
                    RallevikRstpPortFieldIf.RALLEVIK_RSTP_PORT_PORT,
                    Messages.getString("RstpPortProcessor.Port"), false); //$NON-NLS-1$
        }
        return RstpPortList;
    }

    private LabelSnmpComponentItf getRstpPortEnable()
    {
        if (CmbRstpPortEnable == null)
        {
            CmbRstpPortEnable = new SNMPComboBox(
                    RallevikRstpPortFieldIf.RALLEVIK_RSTP_PORT_ENABLE,
                    Messages.getString("RstpPortProcessor.ProtocolState")); //$NON-NLS-1$
            CmbRstpPortEnable.insertItems(RstpPortEnable.getALL());
            // Selecting the item at position 1 of RstpPortEnable.getALL() makes priority and path
            // cost read-only; any other selection makes them editable again. The listener reads
            // both text fields as fields, so their getters must have run before the selection
            // first changes.
            CmbRstpPortEnable.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					if(CmbRstpPortEnable.getSelectedIndex()==1)
					{
						TxtRstpPortPriority.setEditable(false);
						TxtRstpPortPathCost.setEditable(false);
					}
					else{
						TxtRstpPortPriority.setEditable(true);
						TxtRstpPortPathCost.setEditable(true);
					}
					
				}
            });
        }
        return CmbRstpPortEnable;
    }

    private LabelSnmpComponentItf getRstpPortAdminEdgePort()
    {
        if (CmbRstpPortAdminEdgePort == null)
        {
            CmbRstpPortAdminEdgePort = new SNMPComboBox(
                    RallevikRstpPortFieldIf.RALLEVIK_RSTP_EXPORT_EDGEPORT,
                    Messages.getString("RstpPortProcessor.RemotePort")); //$NON-NLS-1$
            CmbRstpPortAdminEdgePort.insertItems(EdgePort.getALL());
        }
        return CmbRstpPortAdminEdgePort;
    }

    private LabelSnmpComponentItf getTxtRstpPortPriority()
    {
        if (TxtRstpPortPriority == null)
        {
            // Accepts 0 to 255; checkPRI further requires a multiple of 16.
            TxtRstpPortPriority = new SNMPNumTextField(                
                    RallevikRstpPortFieldIf.RALLEVIK_RSTP_PORT_PRIORITY,
                    Messages.getString("RstpPortProcessor.Priority"),
                    0L, 255L);  //$NON-NLS-1$
        }
        return TxtRstpPortPriority;
    }
    // Port priority must be a multiple of 16
    private boolean checkPRI(){
    	PRI = Integer.parseInt(TxtRstpPortPriority.getValue().toString());
    	if(0 == PRI%16)
    		return true;
    	else
    		return false;
    }

    private LabelSnmpComponentItf getTxtRstpPortPathCost()
    {
        if (TxtRstpPortPathCost == null)
        {
            TxtRstpPortPathCost = new SNMPNumTextField(
                    RallevikRstpPortFieldIf.RALLEVIK_RSTP_EXPORT_PATHCOST,
                    Messages.getString("RstpPortProcessor.PathCost"), 
                    1L, 200000000L);  //$NON-NLS-1$
        }
        return TxtRstpPortPathCost;
    }

    public String getName()
    {
        return Messages.getString("RstpPortProcessor.RSTPPortConfiguration"); //$NON-NLS-1$
    }

    protected int getRMId()
    {
        return SNMPRMId.RstpPORT;
    }

    protected String getIndexValue()
    {
        return getRstpPortList().getValue().toString();
    }

    protected int getRMId1()
    {
    	return SNMPRMId.RstpPORT;
    }
    protected int getRMId2() {
    	return SNMPRMId.RstpEXPORT;
    }
    /**
     * Makes one SNMP get on every call before filling the fields. Reads positions 0, 1, 3 and 9 of
     * data, which follow FIELDNAMES. Position 3 is the RstpPortEnable object built by
     * RallevikRstpPortBrowser, the same type the combo was filled with.
     */
    public void initComponents(SNMP_NameValueType index, SNMP_NameValueType data)
    {
    	// Any value other than 1 disables the enable combo, locks both numeric fields and marks
    	// the dialog through isEnable.
    	if(getRstpProtocolEnable()!= 1){
    		isEnable = true;
    		CmbRstpPortEnable.setEnabled(false);
    		TxtRstpPortPriority.setEditable(false);
            TxtRstpPortPathCost.setEditable(false);
    	}
        RstpPortList.setValue(data.values[0]);
        TxtRstpPortPriority.setValue(data.values[1]);
        CmbRstpPortEnable.setSelectedItem(data.values[3]);
        TxtRstpPortPathCost.setValue(data.values[9]);
    }

    /**
     * Checks run in order. The first failure shows the view name plus a localized text and returns
     * -1 without calling super.process. Because isEnable is checked first, checkPRI is not reached
     * while isEnable is set.
     */
    protected int process()
    {
    	if(isEnable){
    		openMessageView().setMessage(getName()+Messages.getString("RstpPortProcessor.EnableProtocol"));
    		return -1;
    	}
    	if(!checkPRI()) {
    		openMessageView().setMessage(getName()+Messages.getString("RstpPortProcessor.Priority"));
    		return -1;
    	}
        return super.process();
    }

    /**
     * Converts display values back to strings. A "rallevikMirrorPort" value must be a PortList. Only
     * a list holding exactly one port gives that port number; any other list gives "0".
     */
    public static StrNameValueType convertSNMPDataType(SNMP_NameValueType data)
    {

        String[] strData = new String[data.names.length];

        for (int i = 0; i < data.names.length; i++)
        {
            Object value = data.values[i];
            // Example: a PortList whose getData is {{5}} gives "5", while {{1, 2}} or {} gives
            // "0". A rallevikMirrorPort value that is not a PortList throws ClassCastException.
            if (data.names[i].equals("rallevikMirrorPort"))
            {
                int[][] port = ((PortList) value).getData();
                if (port.length == 1 && port[0].length == 1)
                    strData[i] = UInteger.toString(port[0][0]);
                else
                    strData[i] = UInteger.toString(0);
            }
            else
                strData[i] = SnmpDataTypeHelper.convertSNMPDataValue2Str(value);
        }

        return new StrNameValueType(data.names, strData);
    }

    /**
     * Reads rallevikRstpState for slot index "1". A nonzero SNMP error code is returned in the same
     * int as the state. An exception thrown before the assignment returns 0.
     */
    public static int getRstpProtocolEnable()
    {

        int result = 0;
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        try
        {
            // The reply is written into getData, and its first value is read only when the
            // returned code is zero.
            result = DesSnmpBasic
                    .snmpGet(RallevikFrame.getFrame().getOltId(),
                            SNMPRMId.RallevikBridge, new StrNameValueType(
                                    new String[] { "rallevikBridgeCfgSlotIndex" },
                                    new String[] { "1" }), new String[] {
                                    "rallevikRstpState"}, getData);
            if (result != 0)
            {
                // The code is logged with EmsError's text for it before being returned.
                Debugger.getLogger().logError("", result,
                        EmsError.getError(result));
                return result;
            }
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept("", ex);
            return result;
        }

        int nEnableStatus = 0;
        // Parsed outside the try block, so a reply whose first value is not integer text throws
        // NumberFormatException to the caller instead of being logged.
        nEnableStatus = Integer.parseInt(getData.value.values[0]);
        return nEnableStatus;
    }


}
