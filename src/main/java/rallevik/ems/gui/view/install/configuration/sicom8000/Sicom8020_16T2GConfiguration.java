/*
 * Shelf view for the 8020-16T2G model with a fixed 850 by 445 layout. The constructor marks every
 * port as alarmed. refresh() then polls the node over SNMP for the two power-supply states and for
 * ifIndex and ifOperStatus of every interface. It also reads the node's alarm counts from the
 * alarm monitor to drive a separate alarm item. The flag field carries state between refresh
 * calls, counting interface-poll failures so that only repeated failures turn the whole shelf to
 * alarm.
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

public class Sicom8020_16T2GConfiguration extends AbstractConfiguration {
	/**
	 * Field initializers run after super(olt) and before the constructor body, so the group exists
	 * when the body walks its ports.
	 */
	private AbstractPortGroup portGroup = new Sicom8020_16T2GPortGroup("port group", 24, 35,
			24, 1, new Point(22, 21));

	private int X_DIMENSION = 850;

	private int Y_DIMENSION = 445;

	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "8020-16T2G.png";

	/**
	 * Failure count for the interface poll; it is reset only when the power-state get succeeds.
	 */
	private int flag = 0;

	public Sicom8020_16T2GConfiguration(OltNode olt) {
		super(olt);
		Collection col = getPortGroup().ports.values();

		for (Iterator it = col.iterator(); it.hasNext();) {
			ShelfItem port = (ShelfItem) it.next();
			port.setAlarmIcon();
			port.setShowWithParent(true);
		}

	}

	public String getBkImagePath() {
		return this.bkImagePath;
	}

	public AbstractPortGroup getPortGroup() {
		return this.portGroup;
	}

	public int getHigh() {
		return this.Y_DIMENSION;
	}

	public int getWide() {
		return this.X_DIMENSION;
	}

	/**
	 * SNMP index for the device-level table, keyed by rallevikDevNEId and wrapping this node's id as
	 * a UInteger.
	 */
	private SNMP_NameValueType getIndex() {
		return new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
				new Object[] { new UInteger(getOlt().getNodeInfo().getId()) });
	}

	public void refresh() {

		// Offline nodes are not polled; every item goes to alarm and flag is left as it is.
		if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {

			Collection col = getPortGroup().ports.values();

			for (Iterator it = col.iterator(); it.hasNext();) {
				ShelfItem port = (ShelfItem) it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}
		int result0 = 1;
		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
		String[] fieldnames = new String[] { "rallevikDevMasterPowerState",
				"rallevikDevBackupPowerState" };
		// Only a return of 0 counts as success; the reply values then follow fieldnames order,
		// with the master power state first.
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
				SNMPRMId.OLTEquip, SnmpDataTypeHelper
						.convertSNMPDataType(getIndex()), fieldnames, devgetData);
		ShelfItem powerPort1 = getPortGroup().ports
				.get(new Integer(201));
		ShelfItem powerPort2 = getPortGroup().ports
				.get(new Integer(202));
		// Items are looked up by fixed keys: 200 is the run indicator, 201 and 202 are power, and
		// 203 is the alarm item driven by the alarm counts below.
		ShelfItem alarmPort = getPortGroup().ports
				.get(new Integer(203));
		ShelfItem runPort = getPortGroup().ports.get(new Integer(
				200));

		// On failure the run indicator keeps its previous icon while both power items go to alarm.
		// On success a power state of exactly "2" shows alarm and any other value shows normal.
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
		// The alarm item shows normal only when entries 1 through 4 of the returned counts are all
		// zero or below; entry 0 is not checked. This step runs whether or not the power get
		// succeeded.
		int alarmSum[] = DesAlarmMonitor.getInstance().getAlarmCount(
				getOlt().getNodeInfo().getId(), -1);
		if(alarmSum[4] <= 0 &&
			alarmSum[3] <= 0 &&
			alarmSum[2] <= 0 &&
			alarmSum[1] <= 0){
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);
		}else{
			alarmPort.setAlarmIcon();
			alarmPort.setShowWithParent(true);
		}

		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable, new StrNameValueType(new String[] {}, new String[] {}), // 获取所有端口的信息
				new String[] { "ifIndex", "ifOperStatus" }, getData);

		if (result == 0) {

			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");

			StrNameValueType[] data = getData.value;
			// Each row's values[0] is the ifIndex, used directly as the port key, and values[1] is
			// the ifOperStatus. Rows with no matching item are skipped, and status values other
			// than 1 or 2 leave the icon unchanged.
			for (int i = 0; i < data.length; i++) {
				ShelfItem port = getPortGroup().ports
						.get(new Integer(data[i].values[0]));
				if (port == null) {
					continue;
				}
				if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
					port.setNormalIcon();
					port.setShowWithParent(true);
				} else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
			}
		} else {
			// Example: starting at flag 0, three refreshes whose bulk poll and power get both fail
			// raise flag to 1, 2 and 3. Only the third sets every item, including the alarm item,
			// to alarm. A successful power get in between resets the count.
			flag++;
			if (flag > 2) {
				Collection col = getPortGroup().ports.values();
				for (Iterator it = col.iterator(); it.hasNext();) {
					ShelfItem port = (ShelfItem) it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
				return;
			}
		}

	}
}
