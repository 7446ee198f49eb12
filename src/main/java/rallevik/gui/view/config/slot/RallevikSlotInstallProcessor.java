/*
 * Process view that installs a card into the slot selected in RallevikSlotBrowser. initComponents
 * records the OLT and slot index and offers the card types that EquipTypeHelper allows for that
 * slot on the owner's device type. process validates the chosen type and calls
 * DesSlot.installCard. On success it fires a data-changed event carrying the new expected card
 * type, so listeners can update that row.
 */
package rallevik.gui.view.config.slot;

import com.rallevik.commons.utility.lang.UShort;

import rallevik.ems.common.template.CardTypeObject;
import rallevik.ems.common.template.EquipTypeHelper;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMPSetPanel;
import rallevik.ems.gui.view.snmp.SNMP_DataChangedEvent;

public class RallevikSlotInstallProcessor extends SNMPSetPanel
{

	private RallevikSlotInstallInfoPanel infoPanel;

	private RallevikSlotInstallInfoPanel getInfoPanel()
	{
		if (infoPanel == null)
			infoPanel = new RallevikSlotInstallInfoPanel();
		return infoPanel;
	}

	protected LabelSnmpComponentItf[] getAllComponents()
	{
		return getInfoPanel().getAllComponents();
	}

	protected int getComponentsRow()
	{
		return getInfoPanel().getComponentsRow();
	}

	protected int process()
	{
		// Returns -1 without a device call when no valid card type is chosen; infoPanel must
		// already exist.
		if (!infoPanel.cmbExpCardType.isCompValid())
			return -1;

		openMessageView().setMessage(getName() + "开始...");

		int result = DesSlot.createSingleton().installCard(super.getOltId(),
				Integer.parseInt(this.infoPanel.txtSlotId.getText()),
				((CardTypeObject) this.infoPanel.cmbExpCardType.getSelectedItem()).getCardType());
		if (result != 0)
		{
			openMessageView().setMessage(result, getName() + "失败");
			return result;
		}
		// Builds the event payload from the combo box alone, so the payload holds only the
		// expected card type field.
		SNMP_NameValueType setInfo = SnmpComponentHelper
				.getSNMPCompData(new CommonSnmpComponentItf[] { this.infoPanel.cmbExpCardType });
		SNMP_DataChangedEvent event = new SNMP_DataChangedEvent(this, 2, getRMId(), getIndex(), setInfo);
		fireDataChanged(event);

		openMessageView().setMessage(getName() + "成功");
		return 0;
	}

	public String getName()
	{
		return getInfoPanel().getName();
	}

	public void initComponents(SNMP_NameValueType index, SNMP_NameValueType data)
	{
		// index.values[0] must be the slot index, the only index field; it is parsed as an
		// unsigned short for the slot type lookup.
		this.setIndex(getOltId(), index);
		this.getInfoPanel().initExpectedCardType(
				EquipTypeHelper.getSlotTypeObj(
						super.getOwner().getOlt().getDeviceType(),
						UShort.parseUShort(index.values[0].toString())).getCardTypeObjects()
				);
	}

	/**
	 * Matches getRmId in RallevikSlotBrowser.
	 */
	protected int getRMId()
	{
		return SNMPRMId.Slot;
	}
	
}
