/*
 * Builds the ring base edit form for the DTRingBase resource. It has slot, version and max-domain
 * text fields, each bound to its column name. Each field is created on first request and reused
 * after that. The form is laid out on two rows with the slot and one row without it. The class
 * defines no process method of its own.
 */
package rallevik.gui.view.config.ring;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

public class RallevikDTRingBaseProcessor extends SNMPSetPanelWithSlot {

	protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
		// The null entry sits between version and max domain, giving four entries for the two
		// rows.
		return new LabelSnmpComponentItf[] { getTxtSlotId(),
				getTxtVersion(), null,
				getTxtMaxDomain() };
	}


	protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
		// Without the slot, version and max domain fit on the single row.
		return new LabelSnmpComponentItf[] {getTxtVersion(),
				getTxtMaxDomain() };
	}

	protected int getComponentsRowWithSlot() {
		return 2;
	}


	protected int getComponentsRowNoSlot() {
		return 1;
	}

	private LabelSnmpComponentItf TxtSlotId;

	private LabelSnmpComponentItf TxtVersion;

	private LabelSnmpComponentItf TxtMaxDomain;

	private LabelSnmpComponentItf getTxtSlotId() {
		// Created on the first call only, so both component lists share the same instance.
		if (TxtSlotId == null) {
			LabelSnmpComponentItf tmp = new SNMPStrTextField(
					RallevikDTRingBaseFieldsIf.RALLEVIK_SLOT_INDEX, "槽位", false);
			TxtSlotId = tmp;
		}
		return TxtSlotId;
	}

	private LabelSnmpComponentItf getTxtVersion() {
		if (TxtVersion == null) {
			LabelSnmpComponentItf tmp = new SNMPStrTextField(
					RallevikDTRingBaseFieldsIf.RALLEVIK_RINGB_VERSION, "协议版本", false);
			TxtVersion = tmp;
		}
		return TxtVersion;
	}

	private LabelSnmpComponentItf getTxtMaxDomain() {
		if (TxtMaxDomain == null) {
			LabelSnmpComponentItf tmp = new SNMPStrTextField(
					RallevikDTRingBaseFieldsIf.RALLEVIK_RINGB_MD, "最大支持的域的数目", false);
			TxtMaxDomain = tmp;
		}
		return TxtMaxDomain;
	}

	public String getName() {
		return Messages.getString("RallevikDTRingBaseProcessor.ProcessorName");
	}

	protected int getRMId() {
		return SNMPRMId.DTRingBase;
	}

}
