/*
 * Edits the queue that one TOS priority row maps to. The form holds a priority field and a queue
 * combo box, each built lazily on first access and kept afterwards. process sends only the chosen
 * queue ID to the row index already set on the panel. When that succeeds, it asks the open TOS
 * browser to reload.
 */
package rallevik.gui.view.config.port;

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
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

public class RallevikTosProcessor extends SNMPSetPanelWithSlot {

	protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {

		// Without a slot, the form shows only priority and queue on a single row.
		return new LabelSnmpComponentItf[]{getTxtPriIndex(),getCmbQueueId()};

	}

	protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
		return null;
	}

	protected int getComponentsRowNoSlot() {
		return 1;
	}

	protected int getComponentsRowWithSlot() {
		return 1;
	}

	public String getName() {
		return Messages.getString("TosProcessor.SetName");
	}

	protected int getRMId() {
		return SNMPRMId.TosMapTable;
	}

	private LabelSnmpComponentItf TxtSlotId;
private LabelSnmpComponentItf TxtPriIndex;
private SNMPComboBox CmbQueueId;



/**
 * Built lazily like the others and bound to the TOS slot column, but no component list in this
 * class returns it.
 */
private LabelSnmpComponentItf getTxtSlotId() {
	if(TxtSlotId == null){
		LabelSnmpComponentItf tmp = new SNMPStrTextField(RallevikQueuePriorityFieldsIf.RALLEVIK_QUEUE_TOSINDEX, Messages.getString("TosProcessor.SlotID"),false);
		TxtSlotId = tmp;
	}
	return TxtSlotId;
}


private LabelSnmpComponentItf getTxtPriIndex() {
	if(TxtPriIndex == null){
		LabelSnmpComponentItf tmp = new SNMPStrTextField(RallevikQueuePriorityFieldsIf.RALLEVIK_QUEUE_TOSPRIORITYINDEX, Messages.getString("TosProcessor.Priority"),false);
		TxtPriIndex = tmp;
	}
	return TxtPriIndex;
}


private LabelSnmpComponentItf getCmbQueueId() {
	if(CmbQueueId == null){
		SNMPComboBox tmp = new SNMPComboBox(RallevikQueuePriorityFieldsIf.RALLEVIK_QUEUE_TOSQUEUEID, Messages.getString("TosProcessor.Queue"));
		// The queue choices are the fixed strings "0" to "3".
		tmp.insertItems(new Object[] {"0","1","2","3"});
		CmbQueueId = tmp;
	}
	return CmbQueueId;
}

protected int process() {
	
	// No validity or change check is made, so the combo box's current value is always sent. It
	// goes as one name/value pair built by hand.
	SNMP_NameValueType setInfo =new SNMP_NameValueType(new String[1],new Object[1]) ;
	setInfo.names[0] =RallevikQueuePriorityFieldsIf.RALLEVIK_QUEUE_TOSQUEUEID;
	setInfo.values[0] =((SNMPComboBox) getCmbQueueId()).getValue().toString();
	
	// The value is converted to a string, the form the device call takes.
	StrNameValueType StrSnmpSetInfo =new StrNameValueType(setInfo.names,new String[] {setInfo.values[0].toString()});

	// The row key comes from the index set on this panel. Each name/value pair is printed to
	// standard output.
	StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(super.getIndex());
for(int i=0;i<snmpIndex.names.length;i++){
	System.out.println(snmpIndex.names[i]+"====="+snmpIndex.values[i]);
}
	int result = 0;
	result = DesSnmpBasic.snmpSet(super.getOltId(), getRMId(), snmpIndex,
			StrSnmpSetInfo);

	// A nonzero result is reported and returned. A zero result shows no success message.
	if (result != 0) {
		openMessageView().setMessage(result,
				getName() + Messages.getString("TosProcessor.SetResult"));

		return result;
	}
	


	AbstractMultiMgrFrame mgr = getOwner();
	
	AbstractBrowseView view = ((AbstractBrowseView) mgr.getBrowseViewContainer().getView(RallevikTosPriorityBrowser.class.getName()));

	// If no TOS browser is open there is nothing to reload, and 0 is still returned.
	if(view==null){
		return 0;
	}
	
	// Reloads the browser so its row shows the new queue.
	view.initViewData();

	return 0;
}

}
