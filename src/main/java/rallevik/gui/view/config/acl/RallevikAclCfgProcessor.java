/*
 * A detail form for an existing ACL row, with the same slot, port, model and MAC components as the
 * create form. initComponents keeps the row's index before handing off to the superclass, and
 * setData fills the components from a row. The MAC text is split on ";" into combo items. process
 * sends the model and the selected MAC to the device as a delete under that index. On success, it
 * drops the selected MAC from the list and fires a data-changed event with the reduced row.
 */
package rallevik.gui.view.config.acl;

import java.util.StringTokenizer;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPMACComboBox;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMP_DataChangedEvent;
import rallevik.gui.common.enumerus.port.ACLModel;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

public class RallevikAclCfgProcessor extends SNMPSetPanelWithSlot
{
    private LabelSnmpComponentItf TxtPortId, TxtSlotId;
    private SNMPComboBox CmbModel;
    private SNMPMACComboBox macAddress;
    /**
     * Set by initComponents and read by process, both for the device call and for keying the
     * event, so initComponents has to run before process.
     */
    SNMP_NameValueType snmpIndex;

    protected LabelSnmpComponentItf[] getAllComponentsWithSlot()
    {
        return new LabelSnmpComponentItf[]{getTxtSlotId(), getTxtPortId(), getCmbModel(), getMacAddress()};
    }

    protected LabelSnmpComponentItf[] getAllComponentsNoSlot()
    {
        return new LabelSnmpComponentItf[]{getTxtPortId(), getCmbModel(), getMacAddress()};
    }

    protected LabelSnmpComponentItf[] getAllComponents1()
    {
        return new LabelSnmpComponentItf[]{getTxtSlotId(), getTxtPortId(), getCmbModel(), getMacAddress()};
    }

    protected int getComponentsRowWithSlot()
    {
        return 4;
    }

    protected int getComponentsRowNoSlot()
    {
        return 3;
    }
       private LabelSnmpComponentItf getTxtPortId()
    {
       if (TxtPortId == null)
        {
            TxtPortId = new SNMPStrTextField(RallevikAclCfgFieldsIF.RALLEVIK_ACL_PORT_INDEX, Messages.getString("ACLCfgCreate.Port"), false);
        }
        return TxtPortId;
    }

     private LabelSnmpComponentItf getTxtSlotId()
    {
       if (TxtSlotId == null)
        {
            TxtSlotId = new SNMPStrTextField(RallevikAclCfgFieldsIF.RALLEVIK_SLOT_INDEX, Messages.getString("ACLCfgCreate.Slot"), false);
        }
        return TxtSlotId;
    }

    private LabelSnmpComponentItf getCmbModel()
    {
        if (CmbModel == null)
        {
            CmbModel = new SNMPComboBox(RallevikAclCfgFieldsIF.RALLEVIK_ACL_MODEL, Messages.getString("ACLCfgCreate.ACLMode"));

            // Both branches fill the combo from ACLModel.getALL(), so item positions follow that
            // list apart from the removal.
            if(262146 != RallevikFrame.getFrame().getOlt().getDeviceType())
                {
                 CmbModel.insertItems(ACLModel.getALL());
                }
              else
                {
                  // device type 262146 offers all ACL modes except the third
                  CmbModel.insertItems(ACLModel.getALL());
                  CmbModel.removeItemAt(2);
                }
        }
        return CmbModel;
    }

    private SNMPMACComboBox getMacAddress()
    {
        if (macAddress == null)
        {
            macAddress = new SNMPMACComboBox(RallevikAclCfgFieldsIF.RALLEVIK_ACL_MAC, Messages.getString("ACLCfgCreate.MACAddress"), true);
        }
        return macAddress;
    }

      public void setData(Object obj)
    {
        SNMP_NameValueType data = (SNMP_NameValueType)obj;

        for(int i = 0; i < data.names.length; i ++)
        {
           // Same matching as the create form: by name, with the MAC text split on ";" into combo
           // items in order.
           if(RallevikAclCfgFieldsIF.RALLEVIK_ACL_PORT_INDEX.equals(data.names[i]))
           {
               getTxtPortId().setValue(data.values[i]);
           }
           else if(RallevikAclCfgFieldsIF.RALLEVIK_ACL_MODEL.equals(data.names[i]))
           {
               getCmbModel().setValue(data.values[i]);
           }
        else if(RallevikAclCfgFieldsIF.RALLEVIK_ACL_MAC.equals(data.names[i]))
        {
			int j =0;
			StringTokenizer strTemp = new StringTokenizer(data.values[i].toString(),";");
			while(strTemp.hasMoreElements())
			{ 
			   getMacAddress().insertItemAt(strTemp.nextElement(), j);
			   j++;
 			}
			if(j > 0)
           {
              getMacAddress().setSelectedIndex(0);
			}
		
         }
         else 
         {	
        	 // Any name other than port, model or MAC sets the slot field to the literal "1".
        	 getTxtSlotId().setValue( "1" );
         }
       }
     }

    public String getName()
    {
        return Messages.getString("ACLCfgProcessor.DeleteACL");
    }

    protected int getRMId()
    {                                                   
        return SNMPRMId.AclCfg;
    }

    protected int process()
    {
        // Only changed port, model or MAC components count. If none changed, nothing is sent and 0
        // is returned.
        CommonSnmpComponentItf[] changedComps = SnmpComponentHelper.getChangedComp(getAllComponentsNoSlot());

        if (changedComps.length == 0)
        {
            return 0;
        }

        SNMP_NameValueType deleteInfo = SnmpComponentHelper.getSNMPCompData(changedComps);


        StrNameValueType StrSnmpDeleteInfo = SnmpDataTypeHelper.convertSNMPDataType(deleteInfo);
        
        // The device call always sends model and MAC, while deleteInfo keeps only the changed
        // components and is used for the table update below. The model is sent as combo position
        // plus one.
        String[] nameDeleteInfo = new String[]{RallevikAclCfgFieldsIF.RALLEVIK_ACL_MODEL, RallevikAclCfgFieldsIF.RALLEVIK_ACL_MAC};
        String[] valueDeleteInfo =new String[]{String.valueOf(((SNMPComboBox)getCmbModel()).getSelectedIndex() + 1), getMacAddress().getValue().toString()};
        
        StrSnmpDeleteInfo = new  StrNameValueType(nameDeleteInfo,valueDeleteInfo);
        
        
        StrNameValueType strIndex = SnmpDataTypeHelper.convertSNMPDataType(snmpIndex);
        int result = 0;

        super.openMessageView().setMessage(getName() + ": " + Messages.getString("rallevikSetHandlerProcess.Start") + "...");
        result = DesSnmpBasic.snmpDeletePara(super.getOltId(), SNMPRMId.AclCfg, strIndex, StrSnmpDeleteInfo);

        // A nonzero result is shown with the failure message and returned, and the table is left
        // unchanged.
        if (result != 0)
        {
            super.openMessageView().setMessage(result, getName() + ": " + Messages.getString("rallevikSetHandlerProcess.Failure"));
            return result;
        }
        // 先把要删除的那个mac删除掉
        int deleteIndex = macAddress.getSelectedIndex();
        StringBuffer strBufMac = new StringBuffer();
        // Rebuilds the list without the selected item. For example, items A, B, C with B selected
        // give "A;C;".
        for (int i = 0; i < macAddress.getItemCount(); i++)
        {
            if (deleteIndex != i)
            {
                strBufMac.append(macAddress.getItemAt(i).toString());
                strBufMac.append(";");
            }
        }

        for (int i = 0; i < deleteInfo.names.length; ++i)
        {
            // The row's MAC text is replaced only when the MAC component was among the changed
            // ones. When model position 0 is selected, it becomes "".
            if (RallevikAclCfgFieldsIF.RALLEVIK_ACL_MAC.equals(deleteInfo.names[i].toString()))
            {
                deleteInfo.values[i] = strBufMac.toString();
                if (0 == CmbModel.getSelectedIndex())
                {
                    deleteInfo.values[i] = "";
                }
            }
        }
        SNMP_DataChangedEvent event = new SNMP_DataChangedEvent(this, 2, getRMId(), snmpIndex, deleteInfo);
        fireDataChanged(event);
        super.openMessageView().setMessage(getName() + ": " + Messages.getString("rallevikDeleteHandlerProcess.success"));
        return 0;
    }

    public void initComponents(SNMP_NameValueType index, SNMP_NameValueType data)
    {
        // The index is stored before the superclass initialises the components.
        snmpIndex = index;
        super.initComponents(index, data);

    }
}
