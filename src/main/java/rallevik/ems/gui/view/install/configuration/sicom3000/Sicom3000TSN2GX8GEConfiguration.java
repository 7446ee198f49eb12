/*
 * Gives the panel view of one device its background image, size and port group, and recolours the
 * ports from live data in refresh. An offline node shows every port in alarm. Otherwise the alarm
 * port follows the node's alarm counts, the run and power ports follow an SNMP get of the two
 * power states, and copper ports follow a bulk walk of the interface table. The flag field carries
 * a failure count between refresh calls.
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

public class Sicom3000TSN2GX8GEConfiguration extends AbstractConfiguration {
	/**
	 * The group gets a fresh Point because the port groups in this package move their start point
	 * in place while laying out ports.
	 */
	private AbstractPortGroup portGroup = new SICOM3012G_2GX8GEPortGroup(
			"port group", 12, 24, 35, 1, new Point(0, 100));
	private int X_DIMENSION = 270;
	private int Y_DIMENSION = 425;

	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator()
			+ "SICOM6000A-2GX8GE.png";
	
	/**
	 * Counts failed interface-table walks. It is reset to 0 whenever the power-state get succeeds.
	 */
	private int flag=0;

	public Sicom3000TSN2GX8GEConfiguration(OltNode olt) {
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
	 * Index row for the device table, keyed by this node's id as an unsigned integer.
	 */
	private SNMP_NameValueType getIndex() {
		return new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
				new Object[] { new UInteger(getOlt().getNodeInfo().getId()) });
	}

	public void refresh() {
		if (!((OltObject)getOlt().getNodeInfo()).isOnlined()) {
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
		// 0 means success. Values come back in fieldnames order, so values[0] is the master power
		// state and values[1] the backup.
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
				SNMPRMId.OLTEquip, SnmpDataTypeHelper
						.convertSNMPDataType(getIndex()), fieldnames,
				devgetData);
		ShelfItem powerPort1 = getPortGroup().ports.get(201);
		ShelfItem powerPort2 = getPortGroup().ports.get(202);
		ShelfItem runPort = getPortGroup().ports.get(203);
		ShelfItem ringPort = getPortGroup().ports.get(204);
		ShelfItem alarmPort = getPortGroup().ports.get(205);
		// The alarm port shows alarm if any of entries 1 to 4 of the count array is above zero.
		// Entry 0 is not checked.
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
			flag=0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			// A state of "2" shows alarm and any other value shows normal. The run port is only
			// set here, so a failed get leaves it unchanged.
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
			// Empty index fields walk the whole table. The column order puts ifIndex, ifOperStatus
			// and ifType at values[0], values[1] and values[2].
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
				// Only rows with ifType 6 (Ethernet in IF-MIB) are used. An ifIndex above 1000000
				// is reduced, so 1000003 becomes port key 3. Rows with no matching port are
				// skipped.
				if (type == 6) {
					int num = new Integer(data[i].values[0]);
					if (num > 1000000)
						num = num - 1000000;

					ShelfItem port = getPortGroup().ports
							.get(num);
					if (port != null) {

						// Status 1 (up) shows normal and 2 (down) shows alarm. Any other status
						// leaves the icon as it was.
						if (Integer.valueOf(data[i].values[1])
								.intValue() == 1) {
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
			// The earlier power get resets flag on success. So flag passes 2, and every port turns
			// to alarm, only after three refreshes in a row where both the get and the walk fail.
			flag++;
			if(flag>2)
			{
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
