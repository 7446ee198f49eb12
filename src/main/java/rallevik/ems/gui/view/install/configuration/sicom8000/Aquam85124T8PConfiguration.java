/*
 * Supplies the panel view for the 8512-4T8P model: a 722 by 394 background image, a port group
 * built by Aquam85124T8PPortGroup, and a refresh routine that recolours the group's items. Every
 * item starts with the alarm icon. On each refresh, if the node is online, the routine reads the
 * two power states over SNMP, checks the node's alarm counts and bulk-reads ifIndex and
 * ifOperStatus to set each numbered port normal or alarm. The flag field carries a bulk-read
 * failure count from one refresh to the next.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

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

public class Aquam85124T8PConfiguration extends AbstractConfiguration {
	//8512-4T8P  

	private AbstractPortGroup portGroup = new Aquam85124T8PPortGroup("port group", 12, 35, 24, 1, new Point(234, 241));
	private int X_DIMENSION = 722;
	private int Y_DIMENSION = 394;
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "8512.png";

	/**
	 * Counts failed bulk reads since the last successful power query; when it passes 2, refresh
	 * paints every item with the alarm icon.
	 */
	private int flag = 0;

	public Aquam85124T8PConfiguration(OltNode olt) {

		// Field initializers run only after super(olt) returns, so portGroup and bkImagePath
		// already exist when the loop below reads them.
		super(olt);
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
	 * Builds a one-column index that names this node's id, wrapped as a UInteger, so the OLTEquip
	 * query reads only this node's row.
	 */
	private SNMP_NameValueType getIndex() {
		return (new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
				new Object[] { new UInteger(getOlt().getNodeInfo().getId()) }));
	}

	@Override
	public void refresh() {
		// An offline node gets every item in the alarm state and no SNMP query at all; flag is
		// left unchanged.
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

		int powerResult = 1;
		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
		String[] fieldnames = { "rallevikDevMasterPowerState", "rallevikDevBackupPowerState" };
		// A return of 0 means success; devgetData then holds values in fieldnames order, with the
		// master state at index 0 and the backup state at index 1.
		powerResult = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip, SnmpDataTypeHelper
				.convertSNMPDataType(getIndex()), fieldnames, devgetData);

		// These keys must match the items Aquam85124T8PPortGroup adds; a missing key yields null
		// and the icon calls below would throw a NullPointerException.
		ShelfItem powerPort1 = getPortGroup().ports.get(new Integer(201));
		ShelfItem powerPort2 = getPortGroup().ports.get(new Integer(202));
		ShelfItem alarmPort = getPortGroup().ports.get(new Integer(203));

		ShelfItem runPort = getPortGroup().ports.get(new Integer(200));

		if (powerResult == 0) {
			// A successful power query clears the failure count, so while it keeps succeeding,
			// flag never gets past 1.
			this.flag = 0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);

			// Only the exact string "2" selects the alarm icon; any other reported value shows as
			// normal.
			if (devgetData.value.values[0].equals("2")) {
				powerPort1.setAlarmIcon();
			}
			else {
				powerPort1.setNormalIcon();
			}
			powerPort1.setShowWithParent(true);

			if (devgetData.value.values[1].equals("2")) {
				powerPort2.setAlarmIcon();
			}
			else {
				powerPort2.setNormalIcon();
			}
			powerPort2.setShowWithParent(true);
		}
		else {
			// When the power query fails, both power LEDs show alarm, while the run LED keeps
			// whatever icon it had.
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);

			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}

		// Any non-zero count in slots 1 to 4 lights the alarm LED; slot 0 is not consulted, and
		// the array must have at least five entries.
		int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
		if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0 || alarmSum[1] > 0) {
			alarmPort.setAlarmIcon();
			alarmPort.setShowWithParent(true);
		}
		else {
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);
		}

		StrNameValueType_ListHolder getData = new rallevik.ems.common.idlmap.StrNameValueType_ListHolder();
		int result = 1;
		// Empty index arrays request the whole interface table rather than one row.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(new String[] {},
				new String[] {}), new String[] { "ifIndex", "ifOperStatus" }, getData);

		if (result == 0) {
			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++) {
				// Relies on the device's ifIndex values equaling the logical port numbers 1 to 12;
				// rows with no matching key are skipped, and a non-numeric ifIndex would throw
				// NumberFormatException.
				ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));
				if (port != null) {
					// Per IF-MIB, ifOperStatus 1 is up and 2 is down; any other status leaves the
					// port's icon as it was.
					if (java.lang.Integer.valueOf(data[i].values[1]).intValue() == 1) {
						port.setNormalIcon();
						port.setShowWithParent(true);
					}
					else if (java.lang.Integer.valueOf(data[i].values[1]).intValue() == 2) {
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}
		}
		else {
			// Example: flag 0, then three refreshes where both queries fail take flag to 1, 2 and
			// 3; on the third, every item turns to alarm.
			this.flag++;

			if (this.flag > 2) {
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
