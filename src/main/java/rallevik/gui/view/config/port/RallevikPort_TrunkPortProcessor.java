/*
 * Applies the edits made in a trunk port form to the device over SNMP. process checks every
 * component, collects only the changed ones, and converts them and the row index to string
 * name/value form. It then sends one set request. On success it marks the changes saved and fires
 * a data-changed event. The component getters, index, device ID and resource ID all come from
 * RallevikPortConfigProcessor.
 */
package rallevik.gui.view.config.port;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMP_DataChangedEvent;

public class RallevikPort_TrunkPortProcessor extends RallevikPortConfigProcessor {

	protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {

		return new LabelSnmpComponentItf[] { getTxtSlotId(), getCmbAuto(), getCmbSpeed(),
				getTxtPortId(), getCmbDuplex(), null };
	}

	protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
		return new LabelSnmpComponentItf[] { getTxtPortId(), getCmbSpeed(), getCmbAuto(),
				getCmbDuplex() };

	}

	protected int getComponentsRowWithSlot() {
		return 3;
	}

	protected int getComponentsRowNoSlot() {
		return 2;
	}

	protected int process() {
		// Any invalid field stops the call here with -1, before anything is collected or sent.
		if (!SnmpComponentHelper.checkValid(getAllComponents())) {
			openMessageView().setMessage(
					getName() + Messages.getString("PortTrunkPortProcessor.Parameter"));
			return -1;
		}

		CommonSnmpComponentItf[] changedComps = SnmpComponentHelper
				.getChangedComp(getAllComponents());

		if (changedComps.length == 0) {
			return 0;
		} // no change return;
		// The start message is shown only when at least one component changed.
		openMessageView().setMessage(getName() + Messages.getString("PortTrunkPortProcessor.Start"));
		SNMP_NameValueType setInfo = SnmpComponentHelper.getSNMPCompData(changedComps);

		StrNameValueType StrSnmpSetInfo = SnmpDataTypeHelper.convertSNMPDataType(setInfo);

		StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(getIndex());

		int result = 0;
		result = DesSnmpBasic.snmpSet(getOltId(), getRMId(), snmpIndex, StrSnmpSetInfo);

		// A nonzero result from the device is shown and returned unchanged, and saveCompChange and
		// the event are skipped.
		if (result != 0) {
			openMessageView().setMessage(result,
					getName() + Messages.getString("PortTrunkPortProcessor.Failure"));

			return result;

		}
		// Components are marked saved only after the device accepted the set.
		SnmpComponentHelper.saveCompChange(changedComps);

		// The event carries the unconverted setInfo, which holds only the changed fields, together
		// with the resource ID and the row index.
		SNMP_DataChangedEvent event = new SNMP_DataChangedEvent(this,
				2, getRMId(), getIndex(), setInfo);
		fireDataChanged(event);
		openMessageView().setMessage(getName() + Messages.getString("PortTrunkPortProcessor.Success"));
		return 0;
	}

}
