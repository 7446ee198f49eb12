/*
 * A form for creating an ACL entry, with slot and port text fields, a model combo and a MAC combo.
 * initComponents runs from the constructor and fills the form from the row the browser stored; the
 * model combo enables the MAC combo for any choice except the first. process checks the MAC, sends
 * the model and MAC to the device under the browser's static index, and then, on success, rebuilds
 * the MAC list in the table's ";"-separated form. Finally it merges that with the default create
 * fields and fires a data-changed event so the table can update.
 */
package rallevik.gui.view.config.acl;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;

import rallevik.ems.common.idlmap.StrNameValueType;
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
import rallevik.gui.view.config.SNMPCreatePanelWithSlot;

/**
 * Create view for an ACL entry. Its fields start from the row the browser stored in
 * dataCreateProcessorInit, and the SNMP index comes from RallevikAclCfgBrowser.index.
 */
public class RallevikAclCfgCreateProcessor extends SNMPCreatePanelWithSlot
{
    private LabelSnmpComponentItf TxtPortId, TxtSlotId;
    private SNMPComboBox CmbModel;
    private SNMPMACComboBox macAddress;
    public int convertStrToInt(){return 0;}
    protected LabelSnmpComponentItf[] getAllComponentsWithSlot()
    {
        return new LabelSnmpComponentItf[]{getTxtSlotId(), getTxtPortId(), getCmbModel(), getMacAddress()};
    }

    protected LabelSnmpComponentItf[] getAllComponentsNoSlot()
    {
        return new LabelSnmpComponentItf[]{getTxtPortId(), getCmbModel(), getMacAddress()};
    }
    protected int getComponentsRowWithSlot()
    {
        return 4;
    }

    protected int getComponentsRowNoSlot()
    {
        return 3;
    }
    public RallevikAclCfgCreateProcessor()
    {
        super(SNMPRMId.AclCfg);
        initComponents();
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
            CmbModel.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent event)
                {
                  // Position 0 locks the MAC combo; any other choice unlocks it for input.
                  if(0 != CmbModel.getSelectedIndex())
                  {
                     macAddress.setEditable(true);
                     macAddress.setEnabled(true);
                  }
                  else
                  {
                      macAddress.setEditable(false);
                      macAddress.setEnabled(false);
                  }
                }
            });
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

    protected boolean isIndexValid()
    {
            return true;
    }

    public String[] getIndexFields()
    {
        return RallevikAclCfgFieldsIF.INDEXNAMES;
    }

    public String[] getCreateFields()
    {
        return new String[]{RallevikAclCfgFieldsIF.RALLEVIK_ACL_MODEL, RallevikAclCfgFieldsIF.RALLEVIK_ACL_MAC};
    }

    public String getName()
    {
        return Messages.getString("ACLCfgCreate.CreateACL");
    }

        /**
         * Requires RallevikAclCfgBrowser.dataCreateProcessorInit to be set beforehand. Since this
         * runs from the constructor, a null value throws here.
         */
        public void initComponents()
    {
        SNMP_NameValueType data = RallevikAclCfgBrowser.dataCreateProcessorInit;
        // Fields are matched by name, so the order of names in the stored row does not matter.
        for(int i = 0; i < data.names.length; i ++)
        {
           if(RallevikAclCfgFieldsIF.RALLEVIK_ACL_PORT_INDEX.equals(data.names[i]))
           {
               getTxtPortId().setValue(data.values[i]);
           }
           else if(RallevikAclCfgFieldsIF.RALLEVIK_ACL_MODEL.equals(data.names[i]))
           {
               getCmbModel().setValue(data.values[i]);
               // A stored model whose text is "NONE" starts the MAC combo locked, matching what
               // the item listener does for position 0.
               if("NONE".equals(data.values[i].toString()))
               {
                 macAddress.setEditable(false);
                 macAddress.setEnabled(false);
               }
           }
        else if(RallevikAclCfgFieldsIF.RALLEVIK_ACL_MAC.equals(data.names[i]))
        {
            int j = 0;
            // Splits the table's MAC text on ";" and inserts each group at the next position,
            // keeping the order. For example, "A1-B2-C3-D4-E5-F6;11-22-33-44-55-66" gives two
            // items, and the first is selected.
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
             getTxtSlotId().setValue("1");
       }
     }

     protected int process()
     {
         // Nothing is sent when the MAC combo reports invalid input; -1 tells the caller the
         // create did not run.
         if(!checkParamValid())
         {
           return -1;
         }

         String[] namecreateInfo = new String[]{RallevikAclCfgFieldsIF.RALLEVIK_ACL_MODEL, RallevikAclCfgFieldsIF.RALLEVIK_ACL_MAC};
         // The model goes out as its combo position plus one, so position 0 is sent as "1".
         String[] valuecreateInfo = new String[]{String.valueOf(((SNMPComboBox)getCmbModel()).getSelectedIndex() + 1), getMacAddress().getValue().toString()};

         StrNameValueType StrSnmpcreateInfo = new StrNameValueType(namecreateInfo, valuecreateInfo);

         StrNameValueType strIndex = SnmpDataTypeHelper.convertSNMPDataType(RallevikAclCfgBrowser.index);

         int result = 0;

        super.openMessageView().setMessage(getName() + ": " + Messages.getString("rallevikSetHandlerProcess.Start") + "...");
        // A nonzero result is shown with the failure message and returned unchanged. Only 0
        // continues to the table update.
        result = DesSnmpBasic.snmpCreate(super.getOltId(), SNMPRMId.AclCfg, strIndex, StrSnmpcreateInfo);

        if (result != 0)
        {
            super.openMessageView().setMessage(result, getName() + ": " + Messages.getString("rallevikSetHandlerProcess.Failure"));
            return result;
        }

        // Reads every form component, not only the ones the user changed. The MAC value is then
        // rewritten into the table's format.
        SNMP_NameValueType createInfo = SnmpComponentHelper.getSNMPCompData(components);

        for (int i = 0; i < createInfo.names.length; ++i)
        {
            if (RallevikAclCfgFieldsIF.RALLEVIK_ACL_MAC.equals(createInfo.names[i].toString()))
            {
                String macTemp = createInfo.values[i].toString();
                // The all-FF value stands for no MAC and becomes "", the same as the browser
                // shows.
                if ("0xFF:FF:FF:FF".equals(macTemp))
                {
                    macTemp = "";
                    createInfo.values[i] = macTemp;
                }
                else
                {
                    // This expects the ":FF:FF:FF:FF" suffix; without it lastIndexOf gives -1 and
                    // substring throws.
                    macTemp = macTemp.substring(2, macTemp.lastIndexOf(":FF:FF:FF:FF")); // 0xA1:B1:B1:B2:FF:FF:FF:FF get A1:B1:B1:B2
                    macTemp = macTemp + ";";
                    StringBuffer strBufMac = new StringBuffer();
                    StringTokenizer strTokMac = new StringTokenizer(macTemp, ";");
                    while (strTokMac.hasMoreElements())
                    {
                        // j restarts for each ";" piece. j / 6 is 1 for j = 6 to 11, so a six-byte
                        // value is written as "A1-B2-C3-D4-E5-F6;".
                        int j = 0;
                        StringTokenizer strTokMac1 = new StringTokenizer(strTokMac.nextElement().toString(), ":");
                        while (strTokMac1.hasMoreElements())
                        {
                            j++;
                            strBufMac.append(strTokMac1.nextElement());
                            if (j/6 != 1)
                            {
                                strBufMac.append("-");
                            }
                            else
                            {
                                strBufMac.append(";");
                            }
                        }
                    }
                    macTemp = strBufMac.toString();
                    // The final separator is dropped and then added back. Each item already in the
                    // MAC combo is appended with its own ";". With one existing item, the result
                    // is "A1-B2-C3-D4-E5-F6;11-22-33-44-55-66;".
                    macTemp = macTemp.substring(0, macTemp.length() - 1); // remove ;
                    strBufMac = new StringBuffer(macTemp);
                    strBufMac.append(";");
                    Object[] macObj = macAddress.getAllItems();

                    System.out.println(strBufMac.toString());
                    for (int j = 0; j < macObj.length; j++)
                    {
                        strBufMac.append(macObj[j].toString()).append(";");
                    }

                    createInfo.values[i] = strBufMac.toString();
                }
            }
        }

        // The form values come first and the default create fields follow, in one name/value pair
        // whose arrays are sized to hold both.
        SNMP_NameValueType defaultInfo = getDefaultCreateInfo();
        SNMP_NameValueType allInfo = new SNMP_NameValueType(
                new String[createInfo.names.length + defaultInfo.names.length],
                new Object[createInfo.names.length + defaultInfo.names.length]);

        System.arraycopy(createInfo.names, 0, allInfo.names, 0, createInfo.names.length);
        System.arraycopy(createInfo.values, 0, allInfo.values, 0, createInfo.values.length);
        System.arraycopy(defaultInfo.names, 0, allInfo.names, createInfo.names.length,defaultInfo.names.length);
        System.arraycopy(defaultInfo.values, 0, allInfo.values, createInfo.values.length,defaultInfo.values.length);

        // The event is keyed by the row's own index, the one that was sent to the device.
        SNMP_DataChangedEvent event = new SNMP_DataChangedEvent(this, 2, rmId, RallevikAclCfgBrowser.index, allInfo);
        fireDataChanged(event);
        super.openMessageView().setMessage(getName() + ": " + Messages.getString("rallevikDeleteHandlerProcess.success"));
        return 0;
     }

   /**
    * Only the MAC combo is validated; the slot, port and model are not checked here.
    */
   protected boolean checkParamValid()
   {
       if(!macAddress.isCompValid())
       {
         return false;
       }
       return true;
    }
}
