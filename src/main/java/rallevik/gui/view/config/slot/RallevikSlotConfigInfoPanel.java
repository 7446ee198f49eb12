/*
 * Builds the labelled SNMP components for the slot attribute view, and each component is bound to
 * a column by its field name from RallevikSlotFieldsIf.
 */
package rallevik.gui.view.config.slot;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.gui.common.enumerus.common.AdState;

/**
 * Holds the slot attribute components used by RallevikSlotConfigForm and RallevikSlotProcessor. Each
 * component is created only once, on its first request.
 */
public class RallevikSlotConfigInfoPanel
{
	public RallevikSlotConfigInfoPanel()
	{
		super();
	}

	private SNMPStrTextField txtSlotId;

	private LabelSnmpComponentItf TxtActCardType;

	private SNMPComboBox cmbAdState;

	private SNMPStrTextField cmbExpCardType;


	private LabelSnmpComponentItf txtActHWVersion;

	private LabelSnmpComponentItf txtExpHWVersion;



	/**
	 * Returns four components in fixed order: slot index, admin state, expected card type and
	 * expected hardware version. They are laid out over the two rows returned by getComponentsRow.
	 */
	public LabelSnmpComponentItf[] getAllComponents()
	{
		return new LabelSnmpComponentItf[] { getTxtSlotId(), getCmbAdState(), getCmbExpCardType(),
				getTxtExpHWVersion() };
	}

	public int getComponentsRow()
	{
		return 2;
	}

	private LabelSnmpComponentItf getTxtSlotId()
	{
		if (txtSlotId == null)
			txtSlotId = new SNMPStrTextField(RallevikSlotFieldsIf.RALLEVIK_SLOT_INDEX, "槽位", false);
		return txtSlotId;
	}

	private LabelSnmpComponentItf getTxtActCardType()
	{
		if (TxtActCardType == null)
			TxtActCardType = new SNMPStrTextField(RallevikSlotFieldsIf.RALLEVIK_SLOT_ACTCARD, "实安单板类型", false);
		return TxtActCardType;
	}

	private LabelSnmpComponentItf getCmbAdState()
	{
		if (cmbAdState == null)
		{
			cmbAdState = new SNMPComboBox(RallevikSlotFieldsIf.RALLEVIK_SLOT_ADState, "管理状态");
			// Choices are inserted only when the combo box is first created, so repeated calls do
			// not add them again.
			cmbAdState.insertItems(AdState.getALL());
		}
		return cmbAdState;
	}

	private LabelSnmpComponentItf getCmbExpCardType()
	{
		if (cmbExpCardType == null)
			cmbExpCardType = new SNMPStrTextField(RallevikSlotFieldsIf.RALLEVIK_SLOT_EXPCARD, "应安单板类型", false);
		return cmbExpCardType;
	}

	private LabelSnmpComponentItf getTxtActHWVersion()
	{
		if (txtActHWVersion == null)
			txtActHWVersion = new SNMPStrTextField(RallevikSlotFieldsIf.RALLEVIK_SLOT_ACTHWVERION, "实际硬件版本", false);
		return txtActHWVersion;
	}

	private LabelSnmpComponentItf getTxtExpHWVersion()
	{
		if (txtExpHWVersion == null)
			txtExpHWVersion = new SNMPStrTextField(RallevikSlotFieldsIf.RALLEVIK_SLOT_EXPHWVERSION, "应安硬件版本", false);
		return txtExpHWVersion;
	}




	public String getName()
	{
		return "单板属性";
	}

	public void setData()
	{
	}

}
