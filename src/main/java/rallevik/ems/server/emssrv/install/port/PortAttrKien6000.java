/*
 * Reports a fixed set of eight ports without querying the device, with port ids 33685761 to
 * 33685768 and default type, grade and admin state. getportStatusFromDB then replaces each admin
 * state with the status portRM reports, unless the port is not found.
 */
package rallevik.ems.server.emssrv.install.port;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;

public class PortAttrKien6000 extends AbstractPortAttr {
	private int oltId;

	private static String[] fieldNames = null;

	public PortAttrKien6000(int oltId) {
		this.oltId = oltId;
	}

	@Override
	public void getPortStatus(StrNameValueType_ListHolder getData) {
		StrNameValueType[] data = new StrNameValueType[8];
		for (int i = 0; i < 8; i++) {
			// This call also initialises the static fieldNames passed to the constructor below, so
			// it must come first.
			String[] values = new String[getFieldsNames().length];
			values[0] = String.valueOf(33685761 + i);
			values[1] = "32769";// default Fla-Link
			values[2] = "2"; // enable
			values[3] = "1"; // enable
			data[i] = new StrNameValueType(fieldNames, values);
		}
		getData.value = data;
		getportStatusFromDB(oltId, getData);

	}

	@Override
	public void getportStatusFromDB(int oltId, StrNameValueType_ListHolder getData) {
		StrNameValueType[] data = getData.value;
		for (int i = 0; i < data.length; i++) {
			int portId = Integer.valueOf(data[i].values[0]);
			// The DN slot is getSlotId(portId) without the + 1 that PortAttrH3CMSR3020 and
			// PortAttrH3CS7502E add, and the status goes into values[3], the admin-state column.
			NameComponent[] dn = PhyPortRMInfo.getInstance().getDN(oltId,
					getSlotId(portId), portId);
			int portStatus = portRM.getPortStatus(new InvokeId(), dn, 32769);
			if (portStatus != EmsError.EmsServerError.OLTEquipNotFound) {
				data[i].values[data[i].names.length - 1] = String.valueOf(portStatus);
			}
		}

	}

	public String[] getFieldsNames() {
		if (fieldNames == null) {
			fieldNames = new String[] { "rallevikAlarmCfgPortId",
					"rallevikAlarmCfgType", "rallevikAlarmCfgGrade",
					"rallevikAlarmCfgAdState" };
		}

		return fieldNames;
	}

	public int getRMId() {
		return 0;
	}
}
