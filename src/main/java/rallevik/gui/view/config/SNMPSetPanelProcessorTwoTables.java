/*
 * Writes a panel's edits to two SNMP tables under one shared index, then refreshes the RSTP port
 * browser. The constructor builds one component group per table from the subclass's component
 * lists. process writes table 1, then table 2, and stops at the first nonzero result, so a table 1
 * failure leaves table 2 unsent. Each table's step validates its components, collects only the
 * changed ones and sets them with getIndexValue() as the index. The browser refresh and success
 * message come only when both steps return 0, including when neither had changes.
 */
package rallevik.gui.view.config;

import java.awt.Dimension;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.frameskelecton.AbstractBrowseView;
import rallevik.ems.gui.view.frameskelecton.AbstractMultiMgrFrame;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPComponentsGroup;
import rallevik.gui.view.config.rstp.RallevikRstpPortBrowser;

public abstract class SNMPSetPanelProcessorTwoTables extends SNMPSetPanelWithSlot{
	private SNMPComponentsGroup compGroup1;
	private SNMPComponentsGroup compGroup2;
	public SNMPSetPanelProcessorTwoTables() {
		super();
		// getAllComponents1 and getAllComponents2 run inside this constructor, before the
		// subclass's own field initializers, so they must not read subclass fields.
		setComponents1(getAllComponents1());
		setComponents2(getAllComponents2());
		setPreferredSize(new Dimension(1000,600));
	}
	protected abstract LabelSnmpComponentItf[] getAllComponents1();
	
	protected abstract LabelSnmpComponentItf[] getAllComponents2();
	
	protected abstract int getRMId1();
	protected abstract int getRMId2();
	
	private void setComponents1(LabelSnmpComponentItf[] components){
		compGroup1=new SNMPComponentsGroup(components);
	}
  
	private void setComponents2(LabelSnmpComponentItf[] components){
		compGroup2=new SNMPComponentsGroup(components);
	}
	
	/**
	 * The same index string is used for both tables' sets.
	 */
	protected abstract String getIndexValue();

	protected int process() {
		int result=processorTable1();
		if(result!=0)return result;
		result=processorTable2();
		if(result!=0)return result;
     	refreshPortConfigView();
		openMessageView().setMessage(getName() + Messages.getString("rallevikDeleteHandlerProcess.success"));
		return 0;
	}

    private int processorTable1() {
		// Only table 1 shows the start message; table 2 runs silently unless it fails.
		openMessageView().setMessage(getName()+Messages.getString("rallevikSetHandlerProcess.Start")+"...");	
	
		if(!SnmpComponentHelper.checkValid(compGroup1.getAllComponents())){
			openMessageView().setMessage(getName()+": "+Messages.getString("rallevikSetHandlerProcess.ParameterError"));
			return -1;
		}
		if (!checkParamValid()) {
			return -1;
		}
		
		CommonSnmpComponentItf[] changedComps = SnmpComponentHelper.getChangedComp(compGroup1.getAllComponents());
		// No changes counts as success, so process goes on to table 2.
		if (changedComps.length == 0) {// 数据没有变化
			return 0;
		}
				
		SNMP_NameValueType setInfo = SnmpComponentHelper.getSNMPCompData(changedComps);
		
		StrNameValueType StrSnmpSetInfo = SnmpDataTypeHelper.convertSNMPDataType(setInfo);
		
		SnmpDataTypeHelper.convertSNMPDataType(
        		super.getIndex());
		
		int result = 0;
			// Only the changed components are sent, under getRMId1().
			result = DesSnmpBasic.snmpSet(super.getOltId(), getRMId1(), getIndexValue(), StrSnmpSetInfo);

		if (result != 0) {
			openMessageView().setMessage(result,getName() + Messages.getString("rallevikSetHandlerProcess.Failure"));
			return result;
		}
		
		// Reached only after a zero result, so a failed set never reaches it.
		SnmpComponentHelper.saveCompChange(changedComps);
		
		return 0;
	}
    
    private int processorTable2() {
		if(!SnmpComponentHelper.checkValid(compGroup2.getAllComponents())){
			openMessageView().setMessage(getName()+": "+Messages.getString("rallevikSetHandlerProcess.ParameterError"));
			return -1;
		}
		if (!checkParamValid()) {
			return -1;
		}
		
		CommonSnmpComponentItf[] changedComps = SnmpComponentHelper.getChangedComp(compGroup2.getAllComponents());
		if (changedComps.length == 0) {// 数据没有变化
			return 0;
		}
				
		SNMP_NameValueType setInfo = SnmpComponentHelper.getSNMPCompData(changedComps);
		
		StrNameValueType StrSnmpSetInfo = SnmpDataTypeHelper.convertSNMPDataType(setInfo);
		
		int result = 0;
			// Same flow as table 1, but against getRMId2() and without the start message.
			result = DesSnmpBasic.snmpSet(super.getOltId(), getRMId2(), getIndexValue(), StrSnmpSetInfo);

		if (result != 0) {
			openMessageView().setMessage(result,getName() + Messages.getString("rallevikSetHandlerProcess.Failure"));
			return result;
		}
		
		SnmpComponentHelper.saveCompChange(changedComps);
		
		return 0;
	}
	
	private void refreshPortConfigView(){    	
    	// Called only after both tables succeed.
    	AbstractMultiMgrFrame mgr=getOwner();
		// The owner's container must hold a view registered under the RallevikRstpPortBrowser class
		// name, or this throws.
		AbstractBrowseView rstpPortView=(AbstractBrowseView)mgr.getBrowseViewContainer().getView(RallevikRstpPortBrowser.class.getName());
		rstpPortView.initViewData();
	}
}
