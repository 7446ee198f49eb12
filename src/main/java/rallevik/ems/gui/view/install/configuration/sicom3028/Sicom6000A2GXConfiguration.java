/*
 * Supplies the SICOM6000A panel view on a SICOM3012G_2GX8GEPortGroup: a 270 by 425 size, a
 * background picture chosen from the device type, and a refresh that sets port and indicator
 * icons. refresh first drives the alarm indicator from the alarm monitor's counts, then the power
 * and run indicators from one SNMP get of two power states, then the ports from a bulk read of the
 * interface table. The flag field carries failed bulk reads across calls, so all ports turn to
 * alarm only after repeated failures. Offline nodes skip every SNMP read.
 */
package rallevik.ems.gui.view.install.configuration.sicom3028;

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
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3012G_2GX8GEPortGroup;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom6000A2GXConfiguration extends AbstractConfiguration {

	private AbstractPortGroup portGroup = new SICOM3012G_2GX8GEPortGroup(
			"port group", 12, 24, 35, 1, new Point(0, 100));

	private int X_DIMENSION = 270;
	private int Y_DIMENSION = 425;

	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator()
			+ "SICOM6000A-2GX8GE.png";
	/**
	 * Counts bulk reads that failed since the last refresh whose device get succeeded; refresh
	 * marks every port as alarm once it exceeds 2.
	 */
	private int flag = 0;

	public Sicom6000A2GXConfiguration(OltNode olt) {
		super(olt);
		// Every port starts with the alarm icon until a refresh reports otherwise.
		Collection<ShelfItem> col = getPortGroup().ports.values();
		Iterator<ShelfItem> it = col.iterator();
		while (it.hasNext()) {
			ShelfItem port = it.next();
			port.setAlarmIcon();
			port.setShowWithParent(true);
		}

		int oltid = olt.getNodeInfo().getId();
		// The device type comes from the OltObject that the DesOlt singleton holds under the node
		// id as a string.
		DesOlt oltP = DesOlt.createSingleton();
		OltObject obj = oltP.getOltObject(oltid  + "");

		int devicetype = obj.getDeviceType();
		System.out.println("devicetype =" + devicetype);

		// Code 6295044 swaps in the 2GX8T picture; 6295045 and any other code keep the 2GX8GE
		// picture set by the field initializer.
		switch (devicetype) {
		case 6295044:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
					+ "background" + FileHelper.getPathSeparator()
					+ "SICOM6000A-2GX8T.png";// SICOM6000A-2GX8T
			break;
		case 6295045:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
					+ "background" + FileHelper.getPathSeparator()
					+ "SICOM6000A-2GX8GE.png";// SICOM6000A-2GX8GE
			break;
		default:
			break;
		}
	}

	@Override
	public String getBkImagePath() {
		return bkImagePath;
	}

	@Override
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
	 * Row index for the device table: the NE id as an unsigned value under rallevikDevNEId.
	 */
	private SNMP_NameValueType getIndex() {
		return new SNMP_NameValueType(new String[]{"rallevikDevNEId"},
				new Object[]{new UInteger(getOlt().getNodeInfo().getId())});
	}

	@Override
	public void refresh() {
		// An offline node gets every port and indicator set to alarm and no SNMP reads; flag is
		// left unchanged.
		if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {
			Collection<ShelfItem> col = getPortGroup().ports.values();
			Iterator<ShelfItem> it = col.iterator();
			while (it.hasNext()) {
				ShelfItem port = it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}

		int result0 = 1;

		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
		String[] fieldnames = new String[]{"rallevikDevMasterPowerState",
				"rallevikDevBackupPowerState"};

		// Reads both power states in one get on the device row keyed by getIndex; a return of 0 is
		// treated as success.
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
				SNMPRMId.OLTEquip, SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
				fieldnames, devgetData);
		// Indicators are fetched under fixed keys: power at 201 and 202, run at 203 and alarm at
		// 205.
		ShelfItem powerPort1 = this.getPortGroup().ports.get(201);
		ShelfItem powerPort2 = this.getPortGroup().ports.get(202);
		ShelfItem runPort = this.getPortGroup().ports.get(203);
		ShelfItem ringPort = this.getPortGroup().ports.get(204);
		ShelfItem alarmPort = this.getPortGroup().ports.get(205);

		int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(
				getOlt().getNodeInfo().getId(), -1);
		// Only positions 1 to 4 of the returned counts are checked; any of them above zero lights
		// the alarm indicator, while position 0 has no effect.
		if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0
				|| alarmSum[1] > 0) {
			alarmPort.setAlarmIcon();
			alarmPort.setShowWithParent(true);
		} else {
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);
		}

		// A successful device get resets flag, so the bulk failure count below restarts; for
		// example a get success followed by a bulk failure leaves flag at 1.
		if (result0 == 0) {
			flag = 0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			// Only the exact string "2" turns a power indicator to alarm; any other value shows
			// normal.
			if (devgetData.value.values[0].equals("2")) {// 1-up;2-down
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
			// When the get fails both power indicators show alarm.
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);
			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}

		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		// GetBulk方法请求
		int result = 1;
		// This read asks for ifType instead of ifDescr; the loop reads values[0] as ifIndex,
		// values[1] as ifOperStatus and values[2] as the type.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable, new StrNameValueType(new String[]{}, new String[]{}),
				new String[]{"ifIndex", "ifOperStatus", "ifType"}, getData);
		if (result == 0) {
			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;

			for (int i = 0; i < data.length; i++) {

				int type = new Integer(data[i].values[2]);
				// Only rows whose type value is 6 update a port; other rows are ignored even if
				// their index matches a key.
				if (type == 6) {
					int num = new Integer(data[i].values[0]);
					ShelfItem port = this.getPortGroup().ports.get(num);
					if (port == null)
						continue;
					// Statuses other than 1 and 2 leave the port icon as it was.
					if (Integer.valueOf(data[i].values[1]) == 1) {// 1-up;2-down
						port.setNormalIcon();
						port.setShowWithParent(true);
					} else if (Integer.valueOf(data[i].values[1]) == 2) {
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}
		} else {
			flag++;
			// With flag at 0 and no device-get success in between, the first two bulk failures
			// leave port icons alone and the third and later ones mark every port alarm.
			if (flag > 2) {
				/**
				 * 设置所有端口为异常状态
				 */
				Collection<ShelfItem> col = getPortGroup().ports.values();
				Iterator<ShelfItem> it = col.iterator();
				while (it.hasNext()) {
					ShelfItem port = it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
			}
		}
	}
}
