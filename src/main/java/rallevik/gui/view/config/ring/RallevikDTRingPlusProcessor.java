/*
 * Builds the ring-plus configuration form and writes its two settings, status and back port, to
 * the device over SNMP. The getters create each widget on first use and wire the listeners. The
 * enable combo switches the back-port picker and the opposite-port combo on or off. Each change in
 * the picker runs refreshPortList, which marks ports already used by existing rings.
 * initComponents fills the picker with the device's ports. process() turns the form into a string
 * name/value set, sends it with DesSnmpBasic.snmpSet and, on success, reloads the
 * RallevikDTRingPlusBrowser view if that view is open.
 */
package rallevik.gui.view.config.ring;

import com.rallevik.commons.utility.lang.UInteger;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashSet;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.cos.DesDTRing;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.view.frameskelecton.AbstractBrowseView;
import rallevik.ems.gui.view.frameskelecton.AbstractMultiMgrFrame;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.rallevikPortList.RallevikPortListPicker;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

public class RallevikDTRingPlusProcessor extends SNMPSetPanelWithSlot {

	private LabelSnmpComponentItf TxtSlotId;
	private LabelSnmpComponentItf TxtDomainId;
	

	private SNMPComboBox IsEnable;
	private RallevikPortListPicker CmbBackPort;
	private SNMPComboBox opPortState;

	/**
	 * The fields are only filled by these getters, so other code must call the getters rather than
	 * read the fields, or it may see null.
	 */
	private LabelSnmpComponentItf getTxtSlotId() {
		if (TxtSlotId == null) {
			TxtSlotId = new SNMPStrTextField(
					RallevikDTRingPlusCfgFieldsIf.RALLEVIK_SLOT_INDEX,
					Messages.getString("DTRingPlusProcessor.SlotID"), false); //$NON-NLS-1$
		}
		return TxtSlotId;
	}

	private LabelSnmpComponentItf getTxtDomainId() {
		if (TxtDomainId == null) {
			TxtDomainId = new SNMPStrTextField(
					RallevikDTRingPlusCfgFieldsIf.RALLEVIK_RINGPLUSCFG_DOMAININD,
					Messages.getString("DTRingPlusProcessor.DomainID"), false); //$NON-NLS-1$;
		}
		return TxtDomainId;
	}

	private LabelSnmpComponentItf getCmbIsEnable() {
		if (IsEnable == null) {
			IsEnable = new SNMPComboBox(
					RallevikDTRingPlusCfgFieldsIf.RALLEVIK_RINGPLUSCFG_STATE,
					Messages.getString("DTRingPlusProcessor.State")); //$NON-NLS-1$;
			// Enable is listed first and Disable second, and process() matches these same message
			// texts to choose its branch.
			IsEnable.insertItems(new Object[] {
					Messages.getString("DTRingPlusProcessor.Enable"), //$NON-NLS-1$;
					Messages.getString("DTRingPlusProcessor.Disable") //$NON-NLS-1$;
					});
			// When the selected text is the Disable message, both the back-port picker and the
			// opposite-port combo are disabled. Any other selection enables both.
			IsEnable.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent event) {
					if(IsEnable.getSelectedItem().toString() == Messages.getString("DTRingPlusProcessor.Disable")){ //$NON-NLS-1$
						getCmbBackPort().setEnabled(false);
						((SNMPComboBox)getCmbopPortState()).setEnabled(false);
					}else{
						getCmbBackPort().setEnabled(true);
						((SNMPComboBox)getCmbopPortState()).setEnabled(true);
					}					
				}
			});
		}
		return IsEnable;
	}

	private RallevikPortListPicker getCmbBackPort() {
		if (CmbBackPort == null) {
			CmbBackPort = new RallevikPortListPicker(
					RallevikDTRingPlusCfgFieldsIf.RALLEVIK_RINGPLUSCFG_PORT,
					Messages.getString("DTRingPlusProcessor.BackPort")); //$NON-NLS-1$;
			// Single selection lets process() read exactly one port through getSelectedItem().
			CmbBackPort.setMultiSelectEnabled(false);
			
			// Every item change reruns refreshPortList.
			CmbBackPort.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent event) {
					refreshPortList();
				}
			});
			
		}
		return CmbBackPort;
	}

	private LabelSnmpComponentItf getCmbopPortState() {
		if (opPortState == null) {
			opPortState = new SNMPComboBox(RallevikDTRingPlusCfgFieldsIf.RALLEVIK_RINGPLUSCFG_OPPORT,
					"对端端口" ); //$NON-NLS-1$;
			opPortState.insertItems(new Object[] {
					 "支持", //$NON-NLS-1$;
					 "不支持" //$NON-NLS-1$;
					});

		}
		return opPortState;
	}
	/**
	 * Loads every port of the current device with slot -1 and the existing ring rows. It puts each
	 * row's values at positions 2 and 3, as strings, into a set, then marks each port whose id
	 * string is in the set as invalid. For example, a row with values[2]="5" and values[3]="7"
	 * marks ports 5 and 7. Ports are only marked here, never re-enabled.
	 */
	private void refreshPortList() {
		PortObject[][] port = DesPort.createSingleton()
				.getPortBySlot_Sorted(RallevikFrame.getFrame().getOlt().getId(),
						(short) -1);
		HashSet DTRPlusSet = new HashSet();		
		StrNameValueType_ListHolder getData = DesDTRing.getInstance().getExistedDTRingData(RallevikFrame.getFrame().getOlt().getId());
		StrNameValueType[] DTRingData = getData.value;
		for(int i = 0;i < DTRingData.length;i++){
			DTRPlusSet.add(DTRingData[i].values[2].toString());
			DTRPlusSet.add(DTRingData[i].values[3].toString());
		}
		for (int i = 0; i < port.length; i++) {
			for (int j = 0; j < port[i].length; j++) {
				if(DTRPlusSet.contains(Integer.toString(port[i][j].getId()))){
					getCmbBackPort().setItemInvalid(port[i][j].getId());
				}
			}
		}
	}


	private LabelSnmpComponentItf[] getAllComponentsTo() {
		LabelSnmpComponentItf[] arrays = new LabelSnmpComponentItf[] {
				getCmbIsEnable(), getCmbopPortState(), getCmbBackPort() };
		return arrays;
	}

	protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
		// Both layouts use the same four entries, with null in the third place. The slot field and
		// the opposite-port combo are not included.
		LabelSnmpComponentItf[] arrays = new LabelSnmpComponentItf[] {
				getCmbIsEnable(), getTxtDomainId(), null , getCmbBackPort()};
		return arrays;
	}

	protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
		LabelSnmpComponentItf[] arrays = new LabelSnmpComponentItf[] {
				getCmbIsEnable(), getTxtDomainId(), null, getCmbBackPort() };
		return arrays;
	}

	protected int getComponentsRowNoSlot() {
		return 2;
	}

	protected int getComponentsRowWithSlot() {
		return 2;
	}

	public String getName() {
		return Messages.getString("DTRingPlusProcessor.DTRingPlusConfiguration"); //$NON-NLS-1$;
	}

	protected int getRMId() {
		return SNMPRMId.DTRingPlusCfg;
	}

	/**
	 * When the superclass does not show the slot in port info, the slot id is parsed from the
	 * data's slot field. Byte.parseByte throws NumberFormatException on text that is not a number
	 * or is outside -128..127. Otherwise slotId stays -1. The picker gets its ports and an empty
	 * preselection before the superclass initialisation runs.
	 */
	public void initComponents(SNMP_NameValueType index,SNMP_NameValueType data) {
		byte slotId = -1;
		if (!super.isShowSlotInPortInfo()) {
			slotId = Byte.parseByte(SnmpDataTypeHelper.getValueByName(data,RallevikDTRingPlusCfgFieldsIf.RALLEVIK_SLOT_INDEX).toString());
		}
		PortObject[][] port = DesPort.createSingleton()
				.getPortBySlot_Sorted(getOwner().getOltId(), (short) slotId);
		getCmbBackPort().setShowSlotInfo(super.isShowSlotInPortInfo());
		getCmbBackPort().initData(port, new int[0]);
		super.initComponents(index, data);
	}

	private String[] getIndexFields() {
		return RallevikDTRingPlusCfgFieldsIf.INDEXNAMES;
	}

	/**
	 * Returns -1 when enabled with no back port chosen, the nonzero snmpSet code on failure, and 0
	 * on success.
	 */
	protected int process() {
		SNMP_NameValueType setInfo = new SNMP_NameValueType(new String[2],new Object[2]);
		setInfo.names[0] = "rallevikDTRingPlusStatus"; //$NON-NLS-1$;
		setInfo.names[1] = "rallevikDTRingBackPort"; //$NON-NLS-1$;
		if (getCmbIsEnable().getValue().toString() == Messages.getString("DTRingPlusProcessor.Enable")) { //$NON-NLS-1$;
			// In the enabled branch an empty port selection stops the set, with a message.
			if(getCmbBackPort().getSelectedItem().toString().equals("")){
				openMessageView().setMessage(Messages.getString("DTRingPlusProcessor.BackPort")); //$NON-NLS-1$;
				return -1;
			}
			openMessageView().setMessage(getName() + Messages.getString("DTRingPlusProcessor.Start")); //$NON-NLS-1$;
			setInfo.values[0] = getCmbIsEnable().getValue().toString();
			System.out.println(setInfo.values[1]);
			// The port's display text is rewritten by converStrPort before it is matched to a port
			// id below.
			setInfo.values[1] = converStrPort(getCmbBackPort().getSelectedItem().toString(),RallevikFrame.getFrame().getOlt().getDeviceType());
		}
		if (getCmbIsEnable().getValue().toString() == Messages.getString("DTRingPlusProcessor.Disable")) {			 //$NON-NLS-1$;
			openMessageView().setMessage(getName() + Messages.getString("DTRingPlusProcessor.Start")); //$NON-NLS-1$;
			setInfo.values[0] = getCmbIsEnable().getValue().toString();
			// In the disabled branch the back port is always sent as the fixed name
			// "100M_BaseTX_1".
			setInfo.values[1] = "100M_BaseTX_1"; //$NON-NLS-1$;
		}
		
		PortObject[][] port = DesPort.createSingleton()
				.getPortBySlot_Sorted(RallevikFrame.getFrame().getOlt().getId(),
						(short) -1);
		boolean flag;
		// The flag, passed to PortList, is true only for device type 0x2000000.
		if(RallevikFrame.getFrame().getOlt().getDeviceType() == 0X200_0000){
			flag = true;
		}else{
			flag = false;
		}
		// If a port's PortList text equals the chosen value, the value is replaced with that
		// port's numeric id. A value that matches no port is sent unchanged.
		for (int i = 0; i < port.length; i++) {
			for (int j = 0; j < port[i].length; j++) {
				if(new PortList(String.valueOf(port[i][j].getId()),flag).toString().equals(setInfo.values[1])){
					setInfo.values[1] = String.valueOf(port[i][j].getId());
					break;
				}
			}
		}
		StrNameValueType StrSnmpSetInfo = new StrNameValueType(setInfo.names,
				new String[] { setInfo.values[0].toString(),setInfo.values[1].toString()  });
		for(int i = 0; i< StrSnmpSetInfo.names.length;i++){
			System.out.println(StrSnmpSetInfo.names[i] + "=============" + StrSnmpSetInfo.values[i]);
		}
		
		// Any value equal to the Enable text becomes "1" and any equal to the Disable text becomes
		// "0". This turns the status into its SNMP form.
		for(int i = 0;i < StrSnmpSetInfo.names.length;i++){
			if(StrSnmpSetInfo.values[i].equals(Messages.getString("DTRingPlusProcessor.Enable"))) //$NON-NLS-1$;
				StrSnmpSetInfo.values[i] = "1"; //$NON-NLS-1$;
			if(StrSnmpSetInfo.values[i].equals(Messages.getString("DTRingPlusProcessor.Disable"))) //$NON-NLS-1$;
				StrSnmpSetInfo.values[i] = "0"; //$NON-NLS-1$;
			System.out.println(StrSnmpSetInfo.names[i] +"            " + StrSnmpSetInfo.values[i]);
		}

		// The row index comes from the superclass in string form. A nonzero result is shown with
		// the failure message and returned.
		StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(super.getIndex());
		int result = 0;
			result = DesSnmpBasic.snmpSet(super.getOltId(), getRMId(),snmpIndex ,StrSnmpSetInfo);
			if (result != 0) {
				openMessageView().setMessage(
						result, getName() +  Messages.getString("DTRingPlusProcessor.Failure")); //$NON-NLS-1$;
				return result;
			}
			
		openMessageView().setMessage(getName() +  Messages.getString("DTRingPlusProcessor.Success")); //$NON-NLS-1$;
		// A missing browser view still counts as success and returns 0.
		AbstractMultiMgrFrame mgr = getOwner();
		AbstractBrowseView view = (AbstractBrowseView) mgr.getBrowseViewContainer().getView(RallevikDTRingPlusBrowser.class .getName());
		if (view == null) {
			return 0;
		}
		view.initViewData();
		return 0;
	}

	/**
	 * The port field's value must be a PortList, or the cast fails. Exactly one selected port
	 * gives its id as an unsigned string, for example [[12]] gives "12". Any other shape, such as
	 * [[3,4]], gives "0". Every other field goes through SnmpDataTypeHelper.
	 */
	public static StrNameValueType convertSNMPDataType(SNMP_NameValueType data) {
		String[] strData = new String[data.names.length];
		for (int i = 0; i < data.names.length; i++) {
			Object value = data.values[i];
			if (data.names[i].equals(RallevikDTRingPlusCfgFieldsIf.RALLEVIK_RINGPLUSCFG_PORT)) {
				int[][] port = ((PortList) value).getData();
				if (port.length == 1 && port[0].length == 1) {
					strData[i] = UInteger.toString(port[0][0]);
					System.out.println("==strData===" + strData[i] );
				} else {
					strData[i] = UInteger.toString(0);
				}
			} else {
				strData[i] = SnmpDataTypeHelper.convertSNMPDataValue2Str(value);
			}
		}
		return new StrNameValueType(data.names, strData);
	}
    /**
     * For other device types every ':' becomes '_', so "1:2" gives "1_2". For 0x2000000 colons are
     * counted, and every second one becomes '_' while the odd ones stay, so "a:b:c:d:e" gives
     * "a:b_c:d_e".
     */
    private String converStrPort(String strPort,int deviceType) {
		if (deviceType != 0X200_0000) {
			StringBuffer Port = new StringBuffer();			
			for (int i = 0; i < strPort.length(); i++) {				
				if (strPort.charAt(i) == ':') {
					Port.append('_');					
				} else{						
					Port.append(strPort.charAt(i));
				}
			}		
			return Port.toString();
		}else {
			StringBuffer Port = new StringBuffer();
			int mark = 0;
			for (int i = 0; i< strPort.length(); i++) {
				if (strPort.charAt(i) == ':') {
					mark++;			
				}
				if (mark == 2) { 
					Port.append('_');
					mark = 0;
				} else
					Port.append(strPort.charAt(i));
			}			
			return Port.toString();
		}
	}
}
