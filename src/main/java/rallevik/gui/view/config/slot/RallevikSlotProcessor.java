/*
 * Every component, the row count of 2 and the title come from one lazily created
 * RallevikSlotConfigInfoPanel, so changes to that panel's component list change this view too.
 * This class defines no process step of its own.
 */
package rallevik.gui.view.config.slot;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMPSetPanel;

/**
 * Process view for slot attributes built from RallevikSlotConfigInfoPanel. Its getRMId matches the
 * browser's getRmId.
 */
public class RallevikSlotProcessor extends SNMPSetPanel
{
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

	protected int getRMId()
	{
		return SNMPRMId.Slot;
	}

}
