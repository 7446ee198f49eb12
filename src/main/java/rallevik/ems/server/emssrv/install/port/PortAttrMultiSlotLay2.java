/*
 * Takes port rows as getPortStatusBySnmp delivers them and, in place, overwrites each row's last
 * column with the status portRM reports for that port; no row is filtered or rebuilt.
 */
package rallevik.ems.server.emssrv.install.port;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;

public class PortAttrMultiSlotLay2 extends AbstractPortAttr {
	private int oltId;

	private static String[] fieldNames = null;

	public PortAttrMultiSlotLay2(int oltId) {
		this.oltId = oltId;
	}

	@Override
	public void getPortStatus(StrNameValueType_ListHolder getData) {
		getPortStatusBySnmp(oltId, getData);
		getportStatusFromDB(oltId, getData);
	}

	@Override
	public void getportStatusFromDB(int oltId, StrNameValueType_ListHolder getData) {
		StrNameValueType[] data = getData.value;
		for (int i = 0; i < data.length; i++) {
			// Index 1 is read as the port id and index 2 as the type, matching the column order of
			// getFieldsNames.
			int portId = Integer.valueOf(data[i].values[1]);
			// Here the type sent to portRM comes from each row's index 2 instead of a fixed 32769;
			// a non-numeric value throws NumberFormatException out of the method.
			int type = Integer.valueOf(data[i].values[2]);
			NameComponent[] dn = PhyPortRMInfo.getInstance().getDN(oltId,
					getSlotId(portId), portId);
			int portStatus = portRM.getPortStatus(new InvokeId(),
					dn, type);
			if (portStatus != EmsError.EmsServerError.OLTEquipNotFound) {
				data[i].values[data[i].names.length - 1] = String
						.valueOf(portStatus);
			}
		}

	}

	public String[] getFieldsNames() {
		if (null == fieldNames) {
			fieldNames = new String[] { "rallevikAlarmCfgSlotId",
					"rallevikAlarmCfgPortId", "rallevikAlarmCfgType",
					"rallevikAlarmCfgGrade", "rallevikAlarmCfgAdState" };
		}
		return fieldNames;
	}

	public int getRMId() {
		return 20;
	}

}
