package rallevik.gui.view.config.slot;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMPSetSimpleForm;

/**
 * Simple form for slot attributes. Its components, row count and title all come from a
 * RallevikSlotConfigInfoPanel created on first use.
 */
public class RallevikSlotConfigForm extends SNMPSetSimpleForm
{
	public RallevikSlotConfigForm()
	{
		super(SNMPRMId.Slot);
	}

	private RallevikSlotConfigInfoPanel infoPanel;

	private RallevikSlotConfigInfoPanel getInfoPanel()
	{
		if (infoPanel == null)
			infoPanel = new RallevikSlotConfigInfoPanel();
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
	
}
