/*
 * Holds the slot number field and the expected card type combo box used by RallevikSlotInstallForm
 * and RallevikSlotInstallProcessor. Both classes read the two package-private fields directly.
 */
package rallevik.gui.view.config.slot;

import rallevik.ems.common.template.CardTypeObject;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;

public class RallevikSlotInstallInfoPanel
{
	public RallevikSlotInstallInfoPanel()
	{
		super();
	}

	protected LabelSnmpComponentItf[] getAllComponents()
	{
		// Returns four entries, the last two null, laid out over the two rows returned by
		// getComponentsRow.
		return new LabelSnmpComponentItf[] { getTxtSlotId(), getCmbExpCardType(), null, null };
	}

	protected int getComponentsRow()
	{
		return 2;
	}

	SNMPStrTextField txtSlotId;

	private LabelSnmpComponentItf getTxtSlotId()
	{
		if (txtSlotId == null)
			txtSlotId = new SNMPStrTextField(RallevikSlotFieldsIf.RALLEVIK_SLOT_INDEX, "槽位", false);
		return txtSlotId;
	}

	SNMPComboBox cmbExpCardType;

	private LabelSnmpComponentItf getCmbExpCardType()
	{
		if (cmbExpCardType == null)
			cmbExpCardType = new SNMPComboBox(RallevikSlotFieldsIf.RALLEVIK_SLOT_EXPCARD, "应安单板类型");
		return cmbExpCardType;
	}

	public String getName()
	{
		return "安装单板";
	}

	/**
	 * Adds the items to the combo box built by getCmbExpCardType, so getAllComponents must run
	 * first.
	 */
	public void initExpectedCardType(CardTypeObject[] oCardObjs)
	{
		this.cmbExpCardType.addItems(oCardObjs);
	}
}
