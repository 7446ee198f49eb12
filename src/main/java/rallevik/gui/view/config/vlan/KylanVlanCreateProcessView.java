/*
 * Builds and checks the form that creates a VLAN: a VLAN id, a name, and two port pickers for
 * tagged and untagged members. At construction, initComponents loads the device's ports, with
 * trunks as an extra first group, into both pickers. It also disables the member ports of every
 * trunk. On submit, process runs checkPortListValid first and only passes the request to the
 * parent's create logic when that returns 0. isIndexValid separately rejects a VLAN id the device
 * already has. The slot index is not a form field; it comes from getDefaultCreateInfo.
 */
package rallevik.gui.view.config.vlan;

import java.util.HashSet;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.component.snmp.SNMPNumTextField;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.model.install.cos.DesVlan;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.model.install.trunk.DesTrunk;
import rallevik.ems.gui.model.install.trunk.DesVLAN;
import rallevik.ems.gui.model.install.trunk.TrunkObject;
import rallevik.ems.gui.view.frameskelecton.AbstractProcessView;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.rallevikPortList.RallevikPortListArray;
import rallevik.gui.common.rallevikPortList.RallevikPortListPicker;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.SNMPCreatePanelWithSlot;

public class KylanVlanCreateProcessView extends SNMPCreatePanelWithSlot
{
	SNMPStrTextField txtSlotId;
	SNMPNumTextField txtVLANId;
	SNMPStrTextField txtVLANName;

    private RallevikPortListPicker tagPortList;
    private RallevikPortListPicker unTagPortList;

    public int convertStrToInt() {
		return 0;
	}

	/**
	 * The parent is bound to the VLAN resource first; initComponents then fills the port pickers,
	 * which needs the frame's current OLT.
	 */
	public KylanVlanCreateProcessView()
    {
        super(SNMPRMId.Vlan);
        initComponents();
    }

    /**
     * The slot field is left out of the layout, so the slot and no-slot forms are the same four
     * components.
     */
    protected LabelSnmpComponentItf[] getAllComponentsWithSlot()
    {
        return new LabelSnmpComponentItf[] { getTxtVLANId(), getTxtVLANName(), getTagPortList(), getUnTagPortList() };
    }

    protected LabelSnmpComponentItf[] getAllComponentsNoSlot()
    {
        return getAllComponentsWithSlot();
    }

    /**
     * Four components are laid out over two rows in both layouts.
     */
    protected int getComponentsRowWithSlot()
    {
        return 2;
    }

    protected int getComponentsRowNoSlot()
    {
        return getComponentsRowWithSlot();
    }

    private LabelSnmpComponentItf getTxtSlotId()
    {
        if (txtSlotId == null)
        {
            txtSlotId = new SNMPStrTextField(RallevikVlanFieldsIf.RALLEVIK_SLOT_INDEX,
                    (Messages.getString("Vlan.VlanSlotIndex")), false);
        }
        return txtSlotId;
    }

    private LabelSnmpComponentItf getTxtVLANId()
    {
        if (txtVLANId == null)
        {
            // The entered VLAN id is limited to the range 2 to 4093.
            txtVLANId = new SNMPNumTextField(RallevikVlanFieldsIf.RALLEVIK_VLAN_INDEX,
                    (Messages.getString("Vlan.rallevikVlanIndex")), 2L, 4093L);
        }
        return txtVLANId;
    }

    private LabelSnmpComponentItf getTxtVLANName()
    {
        if (txtVLANName == null)
        {
            // The name field is capped at 32 characters, the same limit checkPortListValid
            // enforces.
            txtVLANName = new SNMPStrTextField(RallevikVlanFieldsIf.RALLEVIK_VLAN_NAME,
                    (Messages.getString("Vlan.rallevikVlanName")), 32);
        }
        return txtVLANName;
    }

    private RallevikPortListPicker getTagPortList()
    {
        if (tagPortList == null)
        {
            tagPortList = new RallevikPortListPicker(RallevikVlanFieldsIf.RALLEVIK_VLAN_TAGGEDPORTS,
                    (Messages.getString("Vlan.VlanTaggedPorts")));
        }
        return tagPortList;
    }

    private RallevikPortListPicker getUnTagPortList()
    {
        if (unTagPortList == null)
        {
            unTagPortList = new RallevikPortListPicker(RallevikVlanFieldsIf.RALLEVIK_VLAN_UNTAGGEDPORTS,
                    (Messages.getString("VLan.UntaggedPorts")));
        }
        return unTagPortList;
    }

    public String getName()
    {
        return Messages.getString("Vlan.ProcessName");
    }

    /**
     * The slot index and VLAN index together identify the new row; the VLAN index comes from the
     * form and the slot from getDefaultCreateInfo.
     */
    public String[] getIndexFields()
    {
        return new String[] { RallevikVlanFieldsIf.RALLEVIK_SLOT_INDEX, RallevikVlanFieldsIf.RALLEVIK_VLAN_INDEX, };
    }

    public String[] getCreateFields()
    {
        return new String[] {
                RallevikVlanFieldsIf.RALLEVIK_VLAN_NAME,
                RallevikVlanFieldsIf.RALLEVIK_VLAN_TAGGEDPORTS,
                RallevikVlanFieldsIf.RALLEVIK_VLAN_UNTAGGEDPORTS };
    }

    /**
     * Supplies slot index 1 for every create, because no slot field is shown.
     */
    public SNMP_NameValueType getDefaultCreateInfo()
    {
        return new SNMP_NameValueType(new String[] { RallevikVlanFieldsIf.RALLEVIK_SLOT_INDEX },
                new Object[] { new Integer(1) });
    }

    /**
     * Both pickers get the same port groups and an empty initial selection.
     */
    public void initComponents()
    {
        byte slotId = -1;

        PortObject[][] port = DesPort.createSingleton().getPortBySlot_Sorted(RallevikFrame.getFrame().getOlt().getId(), slotId);

        TrunkObject[] trunk = DesTrunk.getInstance().getAllTrunks(RallevikFrame.getFrame().getOlt().getId());

        // trunks are listed as the first group, before the ports of all slots
        if(trunk.length != 0)
        {
        	// The array is one slot longer so the trunk group fits at position 0. Storing
        	// TrunkObject[] there requires TrunkObject to be a PortObject type.
        	PortObject[][] allPort = new PortObject[port.length +1][];
        	allPort[0] = trunk;
        	System.arraycopy(port, 0, allPort, 1, port.length);
        	port = allPort;
        }

        // Slot display follows the parent's setting, so port labels here match those in the
        // browser table.
        getTagPortList().setShowSlotInfo(super.isShowSlotInPortInfo());
        getTagPortList().initData(port, new int[0]);

        getUnTagPortList().setShowSlotInfo(super.isShowSlotInPortInfo());
        getUnTagPortList().initData(port, new int[0]);

    	// Each trunk's member ports are disabled in the tagged picker and then in the untagged
    	// picker. This runs after initData, since it marks items that loading has already created.
    	for(int i = 0; i < trunk.length; i++)
    	{
    		 getTagPortList().setItemInvalid(RallevikPortIdHelper.getPortId(trunk[i].getPorts()));
    	}
    	for(int i = 0; i < trunk.length; i++)
    	{
    		 getUnTagPortList().setItemInvalid(RallevikPortIdHelper.getPortId(trunk[i].getPorts()));
    	}
    }

    /**
     * Gathers port ids from the device's existing VLAN records. checkPortListValid uses the set to
     * refuse untagged ports that already belong to another VLAN.
     */
    private HashSet getvlanUntagPortSet()
    {
    	HashSet vlanUntagPortSet = new HashSet();

    	StrNameValueType_ListHolder getData = DesVlan.getInstance().getExistedVlanData(getOltId());
        StrNameValueType[] vlanData = getData.value;

    	for(int i = 0; i < vlanData.length; i++)
    	{
    		// The record at index 0 is skipped, so its ports never enter the set.
    		if(i != 0)
    		{
    			// The second value of each record is parsed as a port-list string;
    			// getPortWithTrunk then adjusts the ids for trunks before they are added.
    			int[] port = RallevikPortIdHelper.getPortList(vlanData[i].values[1]);
    	    	port = DesTrunk.getInstance().getPortWithTrunk(RallevikFrame.getFrame().getOltId(), port);
    	    	for(int j = 0; j < port.length; j++)
    	    	{
    	    		vlanUntagPortSet.add(port[j]);
    	    		System.out.println("====port["+j+"]===="+port[j]);
    	    	}
    		}
    	}

    	return vlanUntagPortSet;
    }

    /**
     * Validation runs before the create request. Any nonzero result stops here and is returned
     * without calling the parent.
     */
    protected int process()
    {
       int result= checkPortListValid(this, getName(), getTxtVLANName(), getTagPortList(), getUnTagPortList());

       if (result == 0)
       {
    	   result = super.process();
       }

       return result;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one message and
     * returns -1. The order is: no ports at all, an untagged port already taken, empty name, name
     * over 32 characters, more than 60 tagged ports, more than 60 untagged ports, then a port in
     * both lists. For example, 61 tagged ports with a valid name fail on the tagged count before
     * the overlap check runs.
     */
    public int checkPortListValid(AbstractProcessView view, String actionName, LabelSnmpComponentItf txtName, RallevikPortListPicker tagPicker, RallevikPortListPicker untagPicker)
    {
        PortObject[] taggedPorts = ((RallevikPortListArray) tagPicker.getListArray()).getSelectedPorts();
        PortObject[] untaggedPorts = ((RallevikPortListArray) untagPicker.getListArray()).getSelectedPorts();
        HashSet untaggedPortSet = getvlanUntagPortSet();

        // Only the case with both lists empty fails; one empty list is allowed.
        if (taggedPorts.length <= 0 && untaggedPorts.length <= 0)
        {
            view.openMessageView().setMessage(actionName + (Messages.getString("VlanCreateProcessView.EmptyPort")));
            return -1;
        }

        // Queries the device for existing VLANs on each submit, through getvlanUntagPortSet.
        for(int i=0; i<untaggedPorts.length; i++)
        {
        	if(untaggedPortSet.contains(untaggedPorts[i].getId()))
        	{
        		 view.openMessageView().setMessage(Messages.getString("VlanCreateProcessView.ExistPort"));
                 return -1;
        	}
        }
        if ("".equals(txtName.getValue()))
        {
        	 view.openMessageView().setMessage(actionName + (Messages.getString("VlanCreateProcessView.VlanName")));
             return -1;
        }

        if ((txtName.getValue().toString().length())>32)
        {
        	 view.openMessageView().setMessage(actionName + (Messages.getString("VlanCreateProcessView.VlanNamelength")));
             return -1;
        }

        if (taggedPorts.length > 60)
        {
            view.openMessageView().setMessage(actionName + (Messages.getString("VlanCreateProcessView.IncorrectTagPort")));
            return -1;
        }

        if (untaggedPorts.length > 60)
        {
            view.openMessageView().setMessage(actionName + (Messages.getString("VlanCreateProcessView.IncorrectUntagPort")));
            return -1;
        }

        // With slot info shown, two entries are the same port only when port number, type and slot
        // all match. Otherwise slot is ignored, so the same port number and type on two slots
        // counts as a clash.
        if(isShowSlotInPortInfo())
		  {
			  for (int i = 0; i < taggedPorts.length; i++)
			  {
	              for (int j = 0; j < untaggedPorts.length; j++)
	              {
	                  if ((taggedPorts[i].getPortNo() == untaggedPorts[j].getPortNo())
	                  	&&(taggedPorts[i].getPortType() == untaggedPorts[j].getPortType())
	                  	&&(taggedPorts[i].getSlotNo() == untaggedPorts[j].getSlotNo()))
	                  {
	                      view.openMessageView().setMessage(actionName + (Messages.getString("VlanCreateProcessView.SamePort")));
	                      return -1;
	                  }

	              }
	          }
		  }
		  else
		  {
			for (int i = 0; i < taggedPorts.length; i++)
	        {
	            for (int j = 0; j < untaggedPorts.length; j++)
	            {
	                if ((taggedPorts[i].getPortNo() == untaggedPorts[j].getPortNo())
	                	&&(taggedPorts[i].getPortType() == untaggedPorts[j].getPortType()))
	                {
	                    view.openMessageView().setMessage(actionName + (Messages.getString("VlanCreateProcessView.SamePort")));
	                    return -1;
	                }

	            }
		    }
		  }

        return 0;
    }

    /**
     * Returns false when the device returns no VLAN list, or when the entered id is already in it.
     * For example, with existing ids {1, 10}, entering 10 gives false and 20 gives true.
     */
    protected boolean isIndexValid()
	{
		int[] existedVLAN = DesVLAN.getInstance().getExistedVLANId(getOwner().getOltId());

		if (existedVLAN == null)
		{
			return false;
		}

		// The field's value is parsed as a decimal int.
		int vlanId = Integer.parseInt(getTxtVLANId().getValue().toString());

		for (int i = 0; i < existedVLAN.length; i++)
		{
			if (vlanId == existedVLAN[i])
			{
				return false;
			}
		}

		return true;
	}
}
