/*
 * Edits one slot's CoS base settings and writes them to the device with a single SNMP set. Each
 * input is built lazily by its getter and kept in a field, so the layout lists, the admin-state
 * listener and process all work on the same instances. process maps the combo text back to the
 * numeric codes the browser decodes and packs the four decimal weights into one hex text. It sends
 * them with the index the browser supplied and, on success, reloads the open CoS browser.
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
import rallevik.gui.common.enumerus.common.AdState;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

public class RallevikCosBaseProcessor extends SNMPSetPanelWithSlot {
	
	/**
	 * Each field stays null until its getter first runs; after that the getter returns the same
	 * object.
	 */
	private LabelSnmpComponentItf TxtSlotId;
	private LabelSnmpComponentItf TxtLowWeight;
	private LabelSnmpComponentItf TxtLowestWeight;
	private LabelSnmpComponentItf TxtHighWeight;
	private LabelSnmpComponentItf TxtHighestWeight;
	private SNMPComboBox CmbQosModel;
	private SNMPComboBox CmbTosOrDscpModel;
	private SNMPComboBox CmbAdState;
	private SNMPComboBox CmbPortAdState;

	@Override
	protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
		return new LabelSnmpComponentItf[]{
			getTxtSlotId(),
			getCmbAdState(),
			null
		};
	}

	@Override
	protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
		return new LabelSnmpComponentItf[]{
			getCmbAdState(),
			getCmbQosModel(),
			getTxtLowestWeight(),
			getTxtHighWeight(),
			null,
			getCmbTosOrDscpModel(),
			getTxtLowWeight(),
			getTxtHighestWeight(),
		};
	}

	@Override
	protected int getComponentsRowWithSlot() {
		return 4;
	}

	@Override
	protected int getComponentsRowNoSlot() {
		return 4;
	}
	private LabelSnmpComponentItf getTxtSlotId(){
		if(TxtSlotId==null){
			TxtSlotId = new SNMPStrTextField(RallevikCosBaseFieldsIf.RALLEVIK_SLOT_INDEX,
			Messages.getString("rallevikCosSlotIndex"),false);
		}
		return TxtSlotId;
	}
	private LabelSnmpComponentItf getTxtLowWeight(){
		if(TxtLowWeight==null){
			TxtLowWeight = new SNMPStrTextField(RallevikCosBaseFieldsIf.RALLEVIK_COS_LOWWEIGHT,
					  Messages.getString("LOW"),true);
		}
		return TxtLowWeight;
	}
	private LabelSnmpComponentItf getTxtLowestWeight(){
		if(TxtLowestWeight==null){
			TxtLowestWeight = new SNMPStrTextField(RallevikCosBaseFieldsIf.RALLEVIK_COS_LOWESTWEIGHT,
					  Messages.getString("LOWEST"),true);
		}
		return TxtLowestWeight;
	}
	private LabelSnmpComponentItf getTxtHighWeight(){
		if(TxtHighWeight==null){
			TxtHighWeight = new SNMPStrTextField(RallevikCosBaseFieldsIf.RALLEVIK_COS_HIGHWEIGHT,
					  Messages.getString("HIGH"),true);
		}
		return TxtHighWeight;
	}
	private LabelSnmpComponentItf getTxtHighestWeight(){
		if(TxtHighestWeight==null){
			TxtHighestWeight = new SNMPStrTextField(RallevikCosBaseFieldsIf.RALLEVIK_COS_HIGHESTWEIGHT,
					  Messages.getString("HIGHEST"),true);
		}
		return TxtHighestWeight;
	}
	private LabelSnmpComponentItf getCmbQosModel(){
		if(CmbQosModel==null){
			CmbQosModel = new SNMPComboBox(RallevikCosBaseFieldsIf.RALLEVIK_COS_MODEL,Messages.getString("CosBaseProcessor.QOSMode"));
			// The items are ordered weight, then occupancy. process sends 2 for weight and 1 for
			// occupancy, the same codes the browser decodes.
			CmbQosModel.insertItems(new Object[]{Messages.getString("CosBaseProcessor.RightWeight"),
					                             Messages.getString("CosBaseProcessor.occupancy"),
			});
			CmbQosModel.addItemListener(new ItemListener(){
				@Override
				public void itemStateChanged(ItemEvent e) {}
			});
		}
		return CmbQosModel;
	}
	private LabelSnmpComponentItf getCmbTosOrDscpModel(){
		if(CmbTosOrDscpModel==null){
			// process sends 1 for IP TOS and 2 for DSCP, the same codes the browser decodes.
			CmbTosOrDscpModel = new SNMPComboBox(RallevikCosBaseFieldsIf.RALLEVIK_COS_TOSORDSCP,"IP TOS/DSCP");
			CmbTosOrDscpModel.insertItems(new Object[]{Messages.getString("CosBaseProcessor.IPTOS"),
					Messages.getString("CosBaseProcessor.DSCP")
			});
			CmbTosOrDscpModel.addItemListener(new ItemListener(){
				@Override
				public void itemStateChanged(ItemEvent e) {}
			});
		}
		return CmbTosOrDscpModel;
	}
	
	private LabelSnmpComponentItf getCmbAdState(){
		if(CmbAdState==null){
			CmbAdState = new SNMPComboBox(RallevikCosBaseFieldsIf.RALLEVIK_COS_ADSTATE,
			                Messages.getString("rallevikCosAdState"));
				// The items come from AdState.getALL, the same type the browser builds with
				// AdState.from_int for the state cell.
				CmbAdState.insertItems(AdState.getALL());
				CmbAdState.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent event) {
					// The item's text is matched against the localized Disable message, so this
					// branch only runs when AdState's text equals that message. Disable makes the
					// four weight fields read-only and disables the mode combo; any other item
					// makes them editable again.
					if(CmbAdState.getSelectedItem().toString().equals(Messages.getString("CosBaseProcessor.Disable"))){
						((SNMPStrTextField)getTxtLowWeight()).setEditable(false);
						((SNMPStrTextField)getTxtLowestWeight()).setEditable(false);
						((SNMPStrTextField)getTxtHighWeight()).setEditable(false);
						((SNMPStrTextField)getTxtHighestWeight()).setEditable(false);
						((SNMPComboBox)getCmbQosModel()).setEnabled(false);
					}
					else{
						((SNMPStrTextField)getTxtLowWeight()).setEditable(true);
						((SNMPStrTextField)getTxtLowestWeight()).setEditable(true);
						((SNMPStrTextField)getTxtHighWeight()).setEditable(true);
						((SNMPStrTextField)getTxtHighestWeight()).setEditable(true);
						((SNMPComboBox)getCmbQosModel()).setEnabled(true);
					}
					}
				}
			);
		}
		return CmbAdState;
	}
	private LabelSnmpComponentItf getCmbPortAdState(){
		if(CmbPortAdState==null){
			CmbPortAdState = new SNMPComboBox(RallevikCosBaseFieldsIf.RALLEVIK_COS_PORT_AD,
					Messages.getString("rallevikCosPortBasedAdState"));
				CmbPortAdState.insertItems(AdState.getALL());
			}
		return CmbPortAdState;
	}
	
	@Override
	public String getName() {
		return Messages.getString("rallevikCosConfig");
	}
	@Override
	protected int getRMId() {
		return SNMPRMId.CosBase;
	}
	@Override
	protected int process() {
		// Four values are sent: admin state, mode, the packed weights under the
		// RALLEVIK_COS_PORT_AD name, and TOS/DSCP. The slot is not among them because it travels
		// in the index.
		SNMP_NameValueType setInfo = new SNMP_NameValueType(new String[4], new Object[4]);
		setInfo.names[0] = RallevikCosBaseFieldsIf.RALLEVIK_COS_ADSTATE;
		setInfo.names[1] = RallevikCosBaseFieldsIf.RALLEVIK_COS_MODEL;
		setInfo.names[2] = RallevikCosBaseFieldsIf.RALLEVIK_COS_PORT_AD;
		setInfo.names[3] =RallevikCosBaseFieldsIf.RALLEVIK_COS_TOSORDSCP;
		// Enable sends 1 and Disable sends 0. Each value is set only when its combo text equals
		// one of its two messages; otherwise it stays null.
		if(getCmbAdState().getValue().toString().equals(Messages.getString("CosBaseProcessor.Enable"))){
			setInfo.values[0]=1;
		}if(getCmbAdState().getValue().toString().equals(Messages.getString("CosBaseProcessor.Disable"))){
			setInfo.values[0]=0;
		}if(getCmbQosModel().getValue().toString().equals(Messages.getString("CosBaseProcessor.occupancy"))){
			setInfo.values[1]=1;
		}if(getCmbQosModel().getValue().toString().equals(Messages.getString("CosBaseProcessor.RightWeight"))){
			setInfo.values[1]=2;
		}if(getCmbTosOrDscpModel().getValue().toString().equals(Messages.getString("CosBaseProcessor.IPTOS"))){
			setInfo.values[3]=1;
		}if(getCmbTosOrDscpModel().getValue().toString().equals(Messages.getString("CosBaseProcessor.DSCP"))){
			setInfo.values[3]=2;
		}
		// This builds "0x" plus four two-digit hex weights joined by ':', in the order lowest,
		// low, high, highest. That is the layout the browser slices by fixed offsets, for example
		// 1,2,4,8 gives "0x01:02:04:08". A weight above 255 gives three digits and shifts every
		// later field. Text that is not a number ends the set with a parameter error.
		try {
		StringBuffer hexRightWeight = new StringBuffer("0x");
		// parseInt throws on empty or non-numeric text. The catch below reports this as a
		// parameter error before any set is sent.
		String strLowestRightWeight  = converHexByInt(Integer.parseInt(((SNMPStrTextField)getTxtLowestWeight())
				                      .getText()));
		String strLowRightWeight     = converHexByInt(Integer.parseInt(((SNMPStrTextField)getTxtLowWeight())
				                      .getText()));
		String strHighRightWeight    = converHexByInt(Integer.parseInt(((SNMPStrTextField)getTxtHighWeight())
				                      .getText()));
		String StrHighestRightWeight = converHexByInt(Integer.parseInt(((SNMPStrTextField)getTxtHighestWeight())
				                      .getText()));
		hexRightWeight = hexRightWeight.append(strLowestRightWeight).append(':');
		hexRightWeight = hexRightWeight.append(strLowRightWeight).append(':');
		hexRightWeight = hexRightWeight.append(strHighRightWeight).append(':');
		hexRightWeight = hexRightWeight.append(StrHighestRightWeight);
		// The buffer itself is stored, and its toString below gives the text that is sent.
		setInfo.values[2] = hexRightWeight;
		} catch (NumberFormatException e) {
			openMessageView().setMessage(getName() + Messages.getString("rallevikSetHandlerProcess.ParameterError"));
			return -1;
		}
		// All four values are sent as strings.
		StrNameValueType StrSnmpSetInfo = new StrNameValueType(setInfo.names,
				                                                new String[]{
				                                                  setInfo.values[0].toString(),
				                                                  setInfo.values[1].toString(),
				                                                  setInfo.values[2].toString(),
				                                                  setInfo.values[3].toString()
			                                                      });		
		// This is the index the browser passed through setIndex when it opened the panel.
		StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(
				super.getIndex());
		for(int i=0;i<StrSnmpSetInfo.names.length;i++){
			System.out.println(StrSnmpSetInfo.names[i]+"======"+ StrSnmpSetInfo.values[i]);
		}
		int result = 0;
		// Zero means success; any other code is shown with the set-result message and returned to
		// the caller.
		result = DesSnmpBasic.snmpSet(super.getOltId(),
				getRMId(), snmpIndex, StrSnmpSetInfo);
		if (result != 0) {
			openMessageView().setMessage(result,
					getName() + Messages.getString("CosBaseProcessor.SetResult"));
			return result;
		}

		// The CoS browser is reloaded only if it is open; the method returns 0 either way.
		AbstractMultiMgrFrame mgr = getOwner();
		AbstractBrowseView view = (AbstractBrowseView) mgr
				.getBrowseViewContainer().getView(
						RallevikCosBaseBrowser.class.getName());
		if (view == null) {
			return 0;
		}
		view.initViewData();
		return 0;
	}
	private String converHexByInt(int intWeight){
		// toHexString gives lower-case digits with no padding. So 10 becomes "a" and is padded to
		// "0a", 255 stays "ff", and 256 gives "100" unchanged.
		String strWeight = Integer.toHexString(intWeight);
		StringBuffer formatStr = new StringBuffer("0");
		if(strWeight.length()==1){
		    strWeight = formatStr.append(strWeight).toString();
        return strWeight;
		}
		return strWeight;
	}
}
