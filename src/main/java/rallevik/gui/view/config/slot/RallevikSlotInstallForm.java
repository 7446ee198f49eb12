/*
 * A simple form that installs a card into one slot of a given SlotObject. initComponents sets the
 * index and fills the card type choices from the slot. doSNMPSet checks the choice, calls
 * DesSlot.installCard with the OLT, the slot number and the card type, and reports the outcome in
 * a dialog.
 */
package rallevik.gui.view.config.slot;

import rallevik.ems.common.template.CardTypeObject;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMPSetSimpleForm;

public class RallevikSlotInstallForm extends SNMPSetSimpleForm
{
	public RallevikSlotInstallForm(SlotObject oSlot)
	{
		super(SNMPRMId.Slot);
		this.slot = oSlot;
	}

	private SlotObject slot;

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

	public String getName()
	{
		return getInfoPanel().getName();
	}

	/**
	 * Expects the panel's components to exist already, because initExpectedCardType uses
	 * cmbExpCardType directly.
	 */
	public void initComponents(SNMP_NameValueType index, SNMP_NameValueType data)
	{
		this.setIndex(index);
		this.getInfoPanel().initExpectedCardType(this.slot.getAllExpectedCardTypes());
	}

	protected int doSNMPSet()
	{
		// Reads the package-private panel fields directly, so the components must have been built
		// first. An invalid choice returns -1 without a device call.
		if (!infoPanel.cmbExpCardType.isCompValid())
			return -1;

		int result = DesSlot.createSingleton().installCard(this.slot.getOltId(),
				Integer.parseInt(this.infoPanel.txtSlotId.getText()),
				((CardTypeObject) this.infoPanel.cmbExpCardType.getSelectedItem()).getCardType());
		if (result != 0)
		{
			OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), getName() + " 失败!", result);
			return result;
		}

		OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), getName() + "成功");
		// The form closes only on success; after a failure it stays open for another attempt.
		closeSimpleForm();
		return 0;
	}

}
