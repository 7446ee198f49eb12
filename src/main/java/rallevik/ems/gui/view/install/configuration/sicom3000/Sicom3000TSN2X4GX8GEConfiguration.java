/*
 * Gives the panel view of one device model its background image, size and port group, and
 * recolours the ports in refresh. An offline node shows every port in alarm. An online node sets
 * the alarm port from its alarm counts, the run and power ports from an SNMP power-state get, and
 * copper ports from the interface table. flag keeps a count of failed walks from one call to the
 * next.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3000TSN2X4GX8GEConfiguration extends AbstractConfiguration {
	/**
	 * A fresh Point is passed because port groups here translate their start point in place.
	 */
	private AbstractPortGroup portGroup = new SICOM3000TSN2X4GX8GEPortGroup(
			"port group", 12, 24, 35, 1, new Point(0, 100));
	private int X_DIMENSION = 270;
	private int Y_DIMENSION = 425;

	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator()
			+ "SICOM3000TSN-2X4GX8GE.png";

	/**
	 * Number of failed interface walks. A successful power-state get sets it back to 0.
	 */
	private int flag = 0;

	public Sicom3000TSN2X4GX8GEConfiguration(OltNode olt) {
		super(olt);
	}

	public String getBkImagePath() {
		return bkImagePath;
	}

	public AbstractPortGroup getPortGroup() {
		return portGroup;
	}

	public int getHigh() {
		return Y_DIMENSION;
	}

	public int getWide() {
		return X_DIMENSION;
	}

	/**
	 * Device-table index: this node's id wrapped in UInteger.
	 */
	private SNMP_NameValueType getIndex() {
		return new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
				new Object[] { new UInteger(getOlt().getNodeInfo().getId()) });
	}

	public void refresh() {
		if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {
			Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			while (it.hasNext()) {

				ShelfItem port = (ShelfItem) it.next();
				port.setAlarmIcon();

				port.setShowWithParent(true);
			}
			return;
		}
		int result0 = 1;
		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
		String[] fieldnames = { "rallevikDevMasterPowerState",
				"rallevikDevBackupPowerState" };
		// A result of 0 is success. devgetData then holds the master state at values[0] and the
		// backup state at values[1], matching fieldnames.
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
				SNMPRMId.OLTEquip, SnmpDataTypeHelper
						.convertSNMPDataType(getIndex()), fieldnames,
				devgetData);
		ShelfItem powerPort1 = getPortGroup().ports.get(201);
		ShelfItem powerPort2 = getPortGroup().ports.get(202);
		ShelfItem runPort = getPortGroup().ports.get(203);
		ShelfItem ringPort = getPortGroup().ports.get(204);
		ShelfItem alarmPort = getPortGroup().ports.get(205);
		// Any positive count in entries 1 to 4 puts the alarm port in alarm. Entry 0 plays no
		// part.
		int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(
				getOlt().getNodeInfo().getId(),
				-1);
		if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0
				|| alarmSum[1] > 0) {
			alarmPort.setAlarmIcon();

			alarmPort.setShowWithParent(true);
		} else {
			alarmPort.setNormalIcon();

			alarmPort.setShowWithParent(true);
		}
		if (result0 == 0) {
			flag = 0;
			runPort.setNormalIcon();

			runPort.setShowWithParent(true);
			// "2" means alarm and anything else normal. When the get fails, both power ports go to
			// alarm and the run port keeps its previous icon.
			if (devgetData.value.values[0].equals("2")) {
				powerPort1.setAlarmIcon();

			} else {

				powerPort1.setNormalIcon();
			}

			powerPort1.setShowWithParent(true);
			if (devgetData.value.values[1].equals("2")) {
				powerPort2.setAlarmIcon();

			} else {

				powerPort2.setNormalIcon();
			}

			powerPort2.setShowWithParent(true);
		} else {
			powerPort1.setAlarmIcon();

			powerPort1.setShowWithParent(true);
			powerPort2.setAlarmIcon();

			powerPort2.setShowWithParent(true);

		}

		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;

		// With no index fields the whole interface table is walked. Each row holds ifIndex,
		// ifOperStatus and ifType in that order.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable, new StrNameValueType(
						new String[] {}, new String[] {}), new String[] {
						"ifIndex", "ifOperStatus", "ifType" }, getData);

		if (result == 0) {
			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;

			for (int i = 0; i < data.length; i++) {
				int type = new Integer(data[i].values[2]);
				// Only Ethernet rows (ifType 6) are mapped. Indices above 1000000 drop that
				// offset, so 1000012 maps to port 12. Unknown ports are ignored.
				if (type == 6) {
					int num = new Integer(data[i].values[0]);
					if (num > 1000000)
						num = num - 1000000;

					ShelfItem port = getPortGroup().ports.get(num);
					if (port != null) {

						// Up (1) shows normal and down (2) shows alarm. Other statuses change
						// nothing.
						if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
							port.setNormalIcon();
							port.setShowWithParent(true);
						} else if (Integer.valueOf(data[i].values[1])
								.intValue() == 2) {
							port.setAlarmIcon();
							port.setShowWithParent(true);
						}
					}
				}
			}

		} else {
			// Ports all turn to alarm once flag exceeds 2. Because a good power get in the same
			// call zeroes flag, this needs three consecutive refreshes where both requests fail.
			flag++;
			if (flag > 2) {
				Collection col = getPortGroup().ports.values();
				Iterator it = col.iterator();
				while (it.hasNext()) {

					ShelfItem port = (ShelfItem) it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
			}
			return;
		}
	}

}
