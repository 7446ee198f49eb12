/*
 * Builds the rack view for one device. The constructor probes the device over SNMP to pick a port
 * layout and background image, builds the port group with that layout and starts every port in
 * alarm. refresh then repaints the four front-panel lamps (keys 201 to 204) from a device read and
 * the alarm monitor, and repaints each Ethernet port from an ifTable bulk read. The field flag
 * carries a count of failed bulk reads from one refresh call to the next. The layout code chosen
 * here is what SICOM6432GPortGroup.initPorts uses to decide which port blocks exist.
 */
package rallevik.ems.gui.view.install.configuration.sicom6432g;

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
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class SICOM6432GConfiguration extends AbstractConfiguration {

	private SICOM6432GPortGroup portGroup;

	private int X_DIMENSION = 1160;

	private int Y_DIMENSION = 145;

	/**
	 * Default background, kept when the device is offline, when the probe throws, or when the port
	 * count is not 28, 32 or 36.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
			+ FileHelper.getPathSeparator() + "3432G.png";

	/**
	 * Counts failed ifTable bulk reads and is zeroed whenever the power-state read succeeds; from
	 * the third failure on, each failed refresh turns every port to alarm.
	 */
	private int flag = 0;

	public SICOM6432GConfiguration(OltNode olt) {
		super(olt);
		int oltid = olt.getNodeInfo().getId();
		OltObject obj = DesOlt.createSingleton().getOltObject(oltid + "");
		String community = obj.getSnmpGetCommunity();
		System.out.println("community =" + community);
		// Layout code handed to the port group: 1 gives 36 ports, 2 gives 32 ports, and 3 and 4
		// give 28 ports; it stays 1 when the device is offline or the probe throws.
		int type = 1;
		if (obj.isOnlined()) {
			// Walks the standard bridge port-count object; row 0, column 1 of the result holds the
			// count.
			String[][] portnum = DesAutotopBasic.getwalkarray(obj.getIpAddr(), obj.getSnmpGetCommunity(),
					"1.3.6.1.2.1.17.1.2");
			System.out.println("portnum=" + portnum);
			// Any exception from here on, such as an empty walk or a non-numeric value, is caught
			// and ignored, so type stays 1 and the default image is kept.
			try {
				int num = Integer.valueOf(portnum[0][1]);
				// Walks ifHighSpeed, which is in Mbit/s, and keeps only the last interface's
				// value; for 28 ports, "10000" selects layout 3 and any other value selects layout
				// 4.
				String[][] speeds = DesAutotopBasic.getwalkarray(obj.getIpAddr(), obj.getSnmpGetCommunity(),
						"1.3.6.1.2.1.31.1.1.1.15");
				System.out.println("speeds.length=" + speeds.length);
				String lastspeed = speeds[speeds.length - 1][1];
				System.out.println("lastspeed=" + lastspeed);
				// A count other than 28, 32 or 36 matches no case and leaves type 1 with the
				// default image.
				switch (num) {
				case 28:
					if (lastspeed.equals("10000")) {
						type = 3;
						bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
								+ FileHelper.getPathSeparator() + "3432G-4X24GE.png";
					} else {
						type = 4;
						bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
								+ FileHelper.getPathSeparator() + "3432G-4GX24GE.png";
					}
					break;
				case 32:
					type = 2;
					bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
							+ FileHelper.getPathSeparator() + "3432G-32.png";
					break;
				case 36:
					type = 1;
					bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
							+ FileHelper.getPathSeparator() + "3432G.png";
					break;
				}
			} catch (Exception ex) {

			}
		}
		// Ports are 24 wide and 35 high and numbered from 1; initPorts overwrites the start point,
		// so the (0, 0) given here does not set positions.
		portGroup = new SICOM6432GPortGroup("port group", type, 24, 35, 1, new Point(0, 0));
		portGroup.initPorts(type, 24, 35, 1, new Point(0, 0));
		Collection col = getPortGroup().ports.values();
		Iterator it = col.iterator();
		while (it.hasNext()) {
			ShelfItem port = (ShelfItem) it.next();
			port.setAlarmIcon();
			port.setShowWithParent(true);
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

	@Override
	public int getHigh() {
		return Y_DIMENSION;
	}

	@Override
	public int getWide() {
		return X_DIMENSION;
	}

	/**
	 * Row index for device-level reads: the node id as an unsigned integer under rallevikDevNEId.
	 */
	private SNMP_NameValueType getIndex() {
		return new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
				new Object[] { new UInteger(getOlt().getNodeInfo().getId()) });
	}

	@Override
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
		// 刷新电源
		String[] fieldnames = new String[] { "rallevikDevMasterPowerState", "rallevikDevBackupPowerState" };
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip,
				SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames, devgetData);
		// Keys 201 to 204 are the two power lamps, the run lamp and the alarm lamp that
		// SICOM6432GPortGroup.initPorts places.
		ShelfItem powerPort1 = getPortGroup().ports.get(201);
		ShelfItem powerPort2 = getPortGroup().ports.get(202);
		ShelfItem runPort = getPortGroup().ports.get(203);
		ShelfItem alarmPort = getPortGroup().ports.get(204);
		// 刷新告警灯
		int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
		// The lamp shows alarm when any of entries 1 to 4 of the count array is positive; entry 0
		// is not read.
		if ((alarmSum[4] > 0) || (alarmSum[3] > 0) || (alarmSum[2] > 0) || (alarmSum[1] > 0)) {
			alarmPort.setAlarmIcon();
			alarmPort.setShowWithParent(true);
		} else {
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);
		}
		// After a successful read, the run lamp shows normal and flag is zeroed; after a failed
		// read, both power lamps show alarm and the run lamp keeps its icon.
		if (result0 == 0) {
			flag = 0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			// A power state of "2" shows alarm; any other value shows normal.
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
		// 刷新端口状态
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(
				new String[] {}, new String[] {}), new String[] { "ifIndex", "ifOperStatus", "ifType" }, getData);
		if (result == 0) {
			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++) {
				int type = (new Integer(data[i].values[2])).intValue();
				// Only ethernetCsmacd rows (ifType 6) are mapped to ports.
				if (type == 6) {
					int ifindex = (new Integer(data[i].values[0])).intValue();
					int num = 0;
					// ifIndex values above 1000000 are offset, so 1000017 maps to port 17, while
					// 17 stays 17.
					if (ifindex > 1000000) {
						num = (new Integer(data[i].values[0])).intValue() - 1000000;
					} else {
						num = ifindex;
					}
					// Ports 17 to 24 are mirrored onto keys 117 to 124, the extension GE ports
					// that exist only in layouts 1 and 2; in layouts 3 and 4 portx is null and
					// only the main port changes.
					if (num >= 17 && num <= 24) {
						ShelfItem port = this.getPortGroup().ports.get(num);
						ShelfItem portx = this.getPortGroup().ports.get(num + 100);
						if (port != null) {
							// ifOperStatus 1 (up) shows normal, 2 (down) shows alarm, and any
							// other status keeps the current icon.
							if ((Integer.valueOf(data[i].values[1])).intValue() == 1) {
								port.setNormalIcon();
								if (portx != null) {
									portx.setNormalIcon();
								}
							} else if ((Integer.valueOf(data[i].values[1])).intValue() == 2) {
								port.setAlarmIcon();
								if (portx != null) {
									portx.setAlarmIcon();
								}
							}
							port.setShowWithParent(true);
						}
					} else {
						ShelfItem port = this.getPortGroup().ports.get(num);
						if (port != null) {
							if ((Integer.valueOf(data[i].values[1])).intValue() == 1) {
								port.setNormalIcon();
							} else if ((Integer.valueOf(data[i].values[1])).intValue() == 2) {
								port.setAlarmIcon();
							}
							port.setShowWithParent(true);
						}
					}
				}
			}
		} else {
			// The first two failed bulk reads keep the last icons; from the third on, every port,
			// lamps included, goes to alarm.
			flag++;
			if (flag > 2) {
				Collection col = getPortGroup().ports.values();
				Iterator it = col.iterator();
				while (it.hasNext()) {
					ShelfItem port = (ShelfItem) it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
				return;
			}
		}
	}
}
