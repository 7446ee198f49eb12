/*
 * Edits one VLAN entry over SNMP: slot index, VLAN index, name and the tagged and untagged port
 * lists. Each field is created lazily by its getter. initComponents loads the port pickers with
 * the OLT's slot ports, puts a trunk group first and marks trunk member ports invalid, then hands
 * over to the superclass. process first runs checkPortListValid, then the generic component check,
 * then sends the name and both port lists with DesSnmpBasic.snmpSet. On success it saves the
 * component state and fires a data-changed event. convertSNMPDataType turns the collected values
 * into strings for that set.
 */
package rallevik.gui.view.config.vlan;

import com.rallevik.commons.utility.lang.UInteger;

import java.util.HashSet;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.cos.DesVlan;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.model.install.trunk.DesTrunk;
import rallevik.ems.gui.model.install.trunk.TrunkObject;
import rallevik.ems.gui.view.frameskelecton.AbstractProcessView;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMP_DataChangedEvent;
import rallevik.gui.common.rallevikPortList.RallevikPortListArray;
import rallevik.gui.common.rallevikPortList.RallevikPortListPicker;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

public class RallevikVlanProcessor extends SNMPSetPanelWithSlot
{
	/**
	 * These fields stay null until their getter first runs, so other code should go through the
	 * getters.
	 */
	private SNMPStrTextField txtSlotId;
	private SNMPStrTextField txtVLANId;
	private SNMPStrTextField txtVLANName;
	private RallevikPortListPicker tagPortList;
	private RallevikPortListPicker unTagPortList;
	private LabelSnmpComponentItf getTxtSlotId()
	{
		if(txtSlotId == null)
			txtSlotId = new SNMPStrTextField("rallevikVlanSlotIndex", Messages.getString("Vlan.VlanSlotIndex"),false);
		return txtSlotId;
	}
	private LabelSnmpComponentItf getTxtVLANId()
	{
		if(txtVLANId == null)
			txtVLANId = new SNMPStrTextField("rallevikVlanIndex", Messages.getString("Vlan.rallevikVlanIndex"),false);
		return txtVLANId;
	}
	private LabelSnmpComponentItf getTxtVLANName()
	{
		if(txtVLANName == null)
			txtVLANName = new SNMPStrTextField("rallevikVlanName", Messages.getString("Vlan.rallevikVlanName"),32);
		return txtVLANName;
	}
	private RallevikPortListPicker getTagPortList()
	{
		if(tagPortList == null)
			tagPortList = new RallevikPortListPicker("rallevikVlanTaggedPorts", Messages.getString("Vlan.VlanTaggedPorts"));
		return tagPortList;
	}
	private RallevikPortListPicker getUnTagPortList()
	{
		if(unTagPortList == null)
			unTagPortList = new RallevikPortListPicker("rallevikVlanUntaggedPorts", Messages.getString("VLan.UntaggedPorts"));
		return unTagPortList;
	}
	@Override
	public String getName()
	{
		return Messages.getString("Vlan.BrowserName");
	}
	
	/**
	 * Only the name and the two port pickers, leaving out slot and VLAN index. process sends these
	 * components as the SNMP set payload.
	 */
	private LabelSnmpComponentItf[] getAllComponentsNoSlotTo()
	{
		return new LabelSnmpComponentItf[]{getTxtVLANName(), getTagPortList(), getUnTagPortList()};
	}
	protected LabelSnmpComponentItf[] getAllComponentsNoSlot()
	{
		return new LabelSnmpComponentItf[]{
				getTxtVLANId(),
				getTxtVLANName(), getTagPortList(), getUnTagPortList()
		};
	}
	/**
	 * The four components without slot pair with two rows, and these six entries, the last one
	 * null, pair with three rows.
	 */
	protected LabelSnmpComponentItf[] getAllComponentsWithSlot()
	{
		return new LabelSnmpComponentItf[]{
				getTxtSlotId(),
				getTxtVLANId(),
				getTxtVLANName(), getTagPortList(), getUnTagPortList(), null
		};
	}
	protected int getComponentsRowNoSlot()
	{
		return 2;
	}
	protected int getComponentsRowWithSlot()
	{
		return 3;
	}
	protected int getRMId()
	{
		return SNMPRMId.Vlan;
	}
	public void initComponents(SNMP_NameValueType index, SNMP_NameValueType data)
	{
		// slotId stays -1 when slot info is shown in the port lists. Otherwise it is parsed from
		// the rallevikVlanSlotIndex value in data, and Byte.parseByte throws if that value is not
		// an integer from -128 to 127.
		byte slotId = -1;
		if(!isShowSlotInPortInfo())
				slotId = Byte.parseByte(SnmpDataTypeHelper.getValueByName(data, "rallevikVlanSlotIndex").toString());
		PortObject[][] port = DesPort.createSingleton().getPortBySlot_Sorted(getOwner().getOltId(), slotId);
		TrunkObject[] trunk =DesTrunk.getInstance().getAllTrunks(getOwner().getOltId());
		// When trunks exist, they become row 0 and the slot rows shift down by one. For example,
		// two slot rows plus trunks give a three-row matrix. Storing trunk into a PortObject[] row
		// requires TrunkObject to be a PortObject subtype.
		if(trunk.length != 0)
		{
		PortObject[][] allPort = new PortObject[port.length +1][];
		allPort[0] = trunk;
		System.arraycopy(port,0,allPort,1,port.length);
		port = allPort;
		}
		
		// Both pickers get the same port matrix and start with nothing selected.
		getTagPortList().setShowSlotInfo(isShowSlotInPortInfo());
		getTagPortList().initData(port, new int[] {});
		
		getUnTagPortList().setShowSlotInfo(isShowSlotInPortInfo());
		getUnTagPortList().initData(port, new int[] {});
		
		// Member ports of every trunk are marked invalid in the tagged picker, and the next loop
		// does the same for the untagged picker.
		for(int i=0 ;i< trunk.length; i++){
			getTagPortList().setItemInvalid(RallevikPortIdHelper.getPortId(trunk[i].getPorts()));
		}
		for(int i=0 ;i< trunk.length; i++){
			getUnTagPortList().setItemInvalid(RallevikPortIdHelper.getPortId(trunk[i].getPorts()));
		}

		// The superclass runs only after both pickers hold their port data.
		super.initComponents(index, data);
	}	
	/**
	 * 功能描述：获取已存在vlan端口信息
	 * 被谁调用：checkPortListValid（）
	 * @return HashSet 已存在vlan端口信息
	 */
	private HashSet getvlanUntagPortSet(){
		HashSet vlanUntagPortSet = new HashSet();
		StrNameValueType_ListHolder getData = DesVlan.getInstance().getExistedVlanData(getOltId());
		
		StrNameValueType[] vlanData =  getData.value;
		// Row 0 is skipped. A row whose first value equals the VLAN index in the form is also
		// skipped, so only other VLANs contribute ports.
		for(int i=0;i<vlanData.length;i++){
			if(i == 0){
				continue;
			}
			if(!vlanData[i].values[0].equals(getTxtVLANId().getValue().toString())){  //rallevikVlanIndex
				
				// The second value is parsed into port ids and expanded through getPortWithTrunk,
				// and every resulting id goes into the set.
				int[] port = RallevikPortIdHelper.getPortList(vlanData[i].values[1]);

				port = DesTrunk.getInstance().getPortWithTrunk(RallevikFrame.getFrame().getOltId(), port);
				for(int j=0;j<port.length;j++){
					vlanUntagPortSet.add(port[j]);
					System.out.println("===="+"port["+j+"]====" +port[j]);
				}
			}
		}
		return vlanUntagPortSet;	
	}
	/**
	 * 功能描述： 检查VLAN名称和端口列表是否有效
	 * @param view
	 * @param actionName
	 * @param txtVLANName1
	 * @param tag
	 * @param untag
	 * @return int
	 */
	public int checkPortListValid(AbstractProcessView view, String actionName,
			LabelSnmpComponentItf txtVLANName1, RallevikPortListPicker tag, RallevikPortListPicker untag)
	{
		// The cast needs both pickers' list arrays to be RallevikPortListArray instances.
		PortObject[] taggedPorts = ((RallevikPortListArray)tag
				.getListArray()).getSelectedPorts();
		PortObject[] untaggedPorts = ((RallevikPortListArray)untag
				.getListArray()).getSelectedPorts();
		
	
		// The checks run in a fixed order: untagged ports already used by another VLAN, empty
		// name, tagged count, untagged count, then overlap. The first check that fails shows its
		// message and returns -1, and 0 means every check passed.
		HashSet untaggedPortSet = getvlanUntagPortSet();   //已存在vlan端口信息	
		for(int i=0;i<untaggedPorts.length;i++){   
			if(untaggedPortSet.contains(untaggedPorts[i].getId())){ //判断是否在存在vlan中
				view.openMessageView().setMessage(
						Messages.getString("VlanCreateProcessView.ExistPort"));
				return -1;
			}
		}
		if ("".equals(txtVLANName1.getValue()))
		{
			view.openMessageView().setMessage(
					actionName
							+ Messages
									.getString("VlanCreateProcessView.VlanName"));
			return -1;
		}
		// For example, 61 tagged ports stop here with IncorrectTagPort. The untagged count is
		// checked only when there are 60 or fewer tagged ports.
		if(taggedPorts.length> 60)
		{
			view.openMessageView().setMessage(
					actionName
							+ Messages
									.getString("VlanCreateProcessView.IncorrectTagPort"));
			return -1;
		}
		else if(untaggedPorts.length> 60)
		{
			view.openMessageView().setMessage(
					actionName
							+ Messages
									.getString("VlanCreateProcessView.IncorrectUntagPort"));
			return -1;
		}
		
		// With slot info shown, two ports match only if port number, type and slot are all equal.
		// Otherwise port 3 of the same type clashes even across different slots.
		if (isShowSlotInPortInfo())
		{
			for (int i = 0; i < taggedPorts.length; i++)
			{
				for (int j = 0; j < untaggedPorts.length; j++)
				{
					if (taggedPorts[i].getPortNo() == untaggedPorts[j]
							.getPortNo()
							&& taggedPorts[i].getPortType() == untaggedPorts[j]
									.getPortType()
							&& taggedPorts[i].getSlotNo() == untaggedPorts[j]
									.getSlotNo())
					{
						view.openMessageView().setMessage(
								actionName
										+ Messages
												.getString("VlanCreateProcessView.SamePort"));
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
					if (taggedPorts[i].getPortNo() == untaggedPorts[j]
							.getPortNo()
							&& taggedPorts[i].getPortType() == untaggedPorts[j]
									.getPortType())
					{
						view.openMessageView().setMessage(
								actionName
										+ Messages
												.getString("VlanCreateProcessView.SamePort"));
						return -1;
					}
				}
			}
		}
		return 0;
	}	
	/**
	 * Returns -1 from either check, or the snmpSet result, where 0 means success.
	 */
	protected int process()
	{
		int result = checkPortListValid(this, getName(), getTxtVLANName(),getTagPortList(), getUnTagPortList());
		if(result == 0)
		{
		if(!SnmpComponentHelper.checkValid(getAllComponents()))
		{
			openMessageView().setMessage(getName()+Messages.getString("VlanProcessor.ParameterError"));
			return -1;
		}
		CommonSnmpComponentItf[] changedComps = (CommonSnmpComponentItf[])getAllComponentsNoSlotTo();
		if(changedComps.length == 0)
		{
			return 0;
		}

		openMessageView().setMessage(getName()+Messages.getString("VlanProcessor.Start"));
		SNMP_NameValueType setInfo = SnmpComponentHelper.getSNMPCompData(changedComps);

		// The payload is converted with this class's own convertSNMPDataType, while the index uses
		// the helper's version.
		StrNameValueType StrSnmpSetInfo = convertSNMPDataType(setInfo); 
		StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(getIndex());

		result = DesSnmpBasic.snmpSet(getOltId(), getRMId(), snmpIndex, StrSnmpSetInfo);			
		// A nonzero code is passed into the failure message and returned unchanged.
		if(result != 0)
		{
			openMessageView().setMessage(result,getName()+Messages.getString("VlanProcessor.Failure"));
			return result;
		}
		else
		{
			// Component changes are saved before the event fires, and the event carries the same
			// setInfo that was sent.
			SnmpComponentHelper.saveCompChange(changedComps);
			SNMP_DataChangedEvent event = new SNMP_DataChangedEvent(this, 2, getRMId(), getIndex(), setInfo);
			fireDataChanged(event);
			openMessageView().setMessage(getName()+Messages.getString("VlanProcessor.Success"));
		}
		}
		return result ;
	}

	/**
	 * The output reuses the input names array and converts each value by position. For the two
	 * ring port names, the value must be a PortList holding exactly one row with one entry: [[5]]
	 * becomes "5", and any other shape becomes "0".
	 */
	public static StrNameValueType convertSNMPDataType(SNMP_NameValueType data)
	{
		String[] strData = new String[data.names.length];
		
		for (int i=0; i<data.names.length; i++){
			Object value = data.values[i];
			//DTRing没有作为独立的SnmpData来对待，需要两个Data的值共同来构成
			if(data.names[i].equals("kylandDTRingCfgRingPort1")
					|| data.names[i].equals("kylandDTRingCfgRingPort2"))
			{
				int[][] port = ((PortList)value).getData();
				if(port.length == 1 && port[0].length==1)
					strData[i] = UInteger.toString(port[0][0]);
				else
					strData[i] = UInteger.toString(0);
			}
			else
				strData[i] = SnmpDataTypeHelper.convertSNMPDataValue2Str(value); 
		}

		return new StrNameValueType(data.names, strData);
	}
}
