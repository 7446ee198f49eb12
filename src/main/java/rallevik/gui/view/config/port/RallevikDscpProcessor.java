/*
 * Sets the queue of one DSCP priority entry with a single SNMP set on the DSCP map table. The
 * panel shows the priority index and a queue combo. process reads the chosen queue and sends it
 * with the index the browser supplied; on success it reloads the open DSCP browser.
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

public class RallevikDscpProcessor extends SNMPSetPanelWithSlot {
	private LabelSnmpComponentItf TxtSlotId;
	private LabelSnmpComponentItf TxtPriIndex;
	private SNMPComboBox CmbQueueId;
	@Override
	protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
		// Only two inputs are laid out: the priority index and the queue combo.
		return new LabelSnmpComponentItf[]{
				getTxtPriIndex(),
				getCmbQueueId()
		};
	}

	@Override
	protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
		return null;
	}

	@Override
	protected int getComponentsRowNoSlot() {
		return 1;
	}

	@Override
	protected int getComponentsRowWithSlot() {
		return 1;
	}
	@Override
	public String getName() {
		return  Messages.getString("DscpProcessor.SetName");
	}
	@Override
	protected int getRMId() {
		return SNMPRMId.DscpMapTable;
	}
	private LabelSnmpComponentItf getTxtSlotId(){
		if(TxtSlotId==null){
			TxtSlotId = new SNMPStrTextField("rallevikCosDSCPMapSlotIndex",
					  Messages.getString("DscpProcessor.Slot"),false);
		}
		return TxtSlotId;
	}
	private LabelSnmpComponentItf getTxtPriIndex(){
		if(TxtPriIndex==null){
			TxtPriIndex = new SNMPStrTextField("rallevikCosDSCPPriIndex",
					  Messages.getString("DscpProcessor.Priority"),false);
		}
		return TxtPriIndex;
	}
	private LabelSnmpComponentItf getCmbQueueId(){
		if(CmbQueueId==null){
			CmbQueueId = new SNMPComboBox("rallevikCosDSCPQueId",
					Messages.getString("DscpProcessor.Queue"));
			// The items are the digit strings "0" to "3", so the chosen text is sent as it is,
			// with no code mapping.
			CmbQueueId.insertItems(new Object[]{"0","1","2","3"});
		}
		return CmbQueueId;
	}
	@Override
	protected int process() {
		// Only the queue id is sent as a value; the priority index and slot travel in the index.
		SNMP_NameValueType setInfo = new SNMP_NameValueType(new String[1], new Object[1]);
		setInfo.names[0] = "rallevikCosDSCPQueId";
		setInfo.values[0]=((SNMPComboBox)getCmbQueueId()).getValue().toString();
		StrNameValueType StrSnmpSetInfo = new StrNameValueType(setInfo.names,
				                                                new String[]{
				                                                  setInfo.values[0].toString()
			                                                      });		
		StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(
				super.getIndex());
		for(int i=0;i<snmpIndex.names.length;i++){
			System.out.println(snmpIndex.names[i]+"====="+ snmpIndex.values[i]);
		}
		int result = 0;
		// Zero means success; any other code is shown with the set-result message and returned.
		result = DesSnmpBasic.snmpSet(super.getOltId(),
				getRMId(), snmpIndex, StrSnmpSetInfo);
		if (result != 0) {
			openMessageView().setMessage(result,
					getName() + Messages.getString("DscpProcessor.SetResult"));
			return result;
		}

		// The DSCP browser is reloaded only if it is open; the method returns 0 either way.
		AbstractMultiMgrFrame mgr = getOwner();
		AbstractBrowseView view = (AbstractBrowseView) mgr
				.getBrowseViewContainer().getView(
						RallevikDscpPriorityBrowser.class.getName());
		if (view == null) {
			return 0;
		}
		view.initViewData();
		return 0;
	}
}
