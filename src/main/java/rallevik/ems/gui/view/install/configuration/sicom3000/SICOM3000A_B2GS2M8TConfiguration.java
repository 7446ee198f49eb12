/*
 * Draws the front panel of one switch model in the management GUI and keeps its lamps and ports
 * coloured from live device data. The constructor reads the node's device type, picks port counts
 * and a background image, builds the port group, and paints every port in alarm state. Each call
 * to refresh then polls the device over SNMP. It uses one get for the two power supply states, the
 * node's alarm counts for the alarm lamp, and a bulk walk of the interface table to colour each
 * numbered port. The flag field carries the count of failed walks from one refresh to the next.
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
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;


public class SICOM3000A_B2GS2M8TConfiguration extends AbstractConfiguration {
	private SICOM3000A_B2GS2M8TPortGroup portGroup;
	private int X_DIMENSION = 270;
	private int Y_DIMENSION = 425;
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "SICOM3000A-B-2GS2M8T.png";
	/**
	 * Counts failed interface-table walks across refresh calls. refresh zeroes it whenever the
	 * power-state get succeeds.
	 */
	private int flag = 0;
	/**
	 * These are the defaults used when the device type matches neither case in the constructor: 8,
	 * 0 and 0 ports, together with the 2GS2M8T background set above.
	 */
	private int feportnum = 8;
	private int fxportnum = 0;
	private int gxportnum = 0;

	public SICOM3000A_B2GS2M8TConfiguration(OltNode olt) {
		super(olt);
		int oltid = olt.getNodeInfo().getId();
		OltObject obj = DesOlt.createSingleton().getOltObject(oltid + "");
		int devicetype = obj.getDeviceType();
		System.out.println("devicetype =" + devicetype);
		// Device type 0x1231 gives counts 8/2/2 and 0x1232 gives 8/4/0, each with its own
		// background. Any other value keeps the field defaults.
		switch (devicetype) {
		case 0x1231:
			feportnum = 8;
			fxportnum = 2;
			gxportnum = 2;
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "SICOM3000A-B-2GS2M8T.png";
			break;
		case 0x1232:
			feportnum = 8;
			fxportnum = 4;
			gxportnum = 0;
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "SICOM3000A-B-2S2M8T.png";
			break;
		default:
			break;
		}
		// The counts go to the constructor and are then set again through the setters. initPorts
		// receives the device type, not a count, because it chooses which uplink ports to build
		// from that value.
		portGroup = new SICOM3000A_B2GS2M8TPortGroup("port group", feportnum, fxportnum,
				gxportnum, 24, 35, 1, new Point(0, 100));
		portGroup.setTxPortCount(feportnum);
		portGroup.setFxPortCount(fxportnum);
		portGroup.setGxPortCount(gxportnum);
		portGroup.initPorts(devicetype, 24, 35, 1, new Point(0, 100));
		// Every port starts in alarm state until a refresh reports otherwise.
		Collection col = getPortGroup().ports.values();
		Iterator it = col.iterator();
		while (it.hasNext()) {
			ShelfItem port = (ShelfItem) it.next();
			port.setAlarmIcon();
			port.setShowWithParent(true);
		}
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
	 * Builds the index row for the OLTEquip get in refresh: the single column rallevikDevNEId,
	 * holding this node's id as an unsigned integer.
	 */
	private SNMP_NameValueType getIndex() {
		return new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
				new Object[] { new UInteger(getOlt().getNodeInfo().getId()) });
	}

	public void refresh() {
		// An offline node causes no SNMP traffic. Every port is shown in alarm, and flag is left
		// untouched.
		if ( !((OltObject) getOlt().getNodeInfo()).isOnlined()) {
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
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip,
				SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
				fieldnames, devgetData);

		// Keys 201 to 205 are the fixed keys that initPorts gives the two power lamps, the run
		// lamp, the ring lamp and the alarm lamp.
		ShelfItem powerPort1 = getPortGroup().ports.get(new Integer(201));
		ShelfItem powerPort2 = getPortGroup().ports.get(new Integer(202));
		ShelfItem runPort = getPortGroup().ports.get(new Integer(203));
		ShelfItem ringPort = getPortGroup().ports.get(new Integer(204));
		ShelfItem alarmPort = getPortGroup().ports.get(new Integer(205));

		// The alarm lamp goes normal only when entries 1 to 4 of the node's alarm counts are all
		// zero or less. Entry 0 is not consulted, so counts {5,0,0,0,0} still show normal.
		int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(
				getOlt().getNodeInfo().getId(), -1);
		if (alarmSum[4] <= 0 && alarmSum[3] <= 0 && alarmSum[2] <= 0
				&& alarmSum[1] <= 0) {
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);
		} else {
			alarmPort.setAlarmIcon();
			alarmPort.setShowWithParent(true);
		}
		// A successful get lights the run lamp and colours each power lamp from its returned
		// string: "2" means alarm and anything else means normal. A failed get puts both power
		// lamps in alarm and leaves the run lamp as it was.
		if (result0 == 0) {
			flag = 0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);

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
		// Walks the interface table with an empty index. The columns ifIndex, ifOperStatus and
		// ifType are requested in that order, which is why the loop below reads them as values[0],
		// [1] and [2].
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable,
				new StrNameValueType(new String[0], new String[0]),
				new String[] { "ifIndex", "ifOperStatus", "ifType" },
				getData);

		if (result == 0) {
			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++) {
				int type = new Integer(data[i].values[2]).intValue();
				// Only rows with ifType 6 are mapped to panel ports. An ifIndex above 1000000 is
				// shifted down, so 1000003 selects port key 3, and an index with no matching port
				// is skipped.
				if (type == 6) {
					int num = new Integer(data[i].values[0]).intValue();
					if (num > 1000000) {
						num -= 1000000;
					}
					ShelfItem port = getPortGroup().ports
							.get(new Integer(num));
					if (port != null) {
						// Status 1 shows normal and status 2 shows alarm. Any other value keeps
						// the current icon but still marks the port shown.
						if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
							port.setNormalIcon();
						} else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
							port.setAlarmIcon();
						}
						port.setShowWithParent(true);
					}
				}
			}
		} else {
			// A successful power get earlier in the same call zeroes flag. So all ports turn to
			// alarm only once three walks have failed with no successful get in the later two of
			// those calls.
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
		}
	}
}
