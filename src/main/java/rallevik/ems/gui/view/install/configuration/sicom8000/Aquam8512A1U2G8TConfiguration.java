/*
 * Supplies the panel view for the 8512A-1U-2G8T model: a 1010 by 110 background image, a port
 * group from Aquam8512A1U2G8TPortGroup, and a refresh routine. All items start with the alarm
 * icon. When the node is online, refresh reads the two power states to colour the power and run
 * LEDs. It then bulk-reads ifIndex and ifOperStatus to mark each numbered port normal or alarm.
 * The flag field persists the bulk-read failure count across refreshes.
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
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Aquam8512A1U2G8TConfiguration extends AbstractConfiguration {
    //8512A-1U-2G8T 

	private AbstractPortGroup portGroup = new Aquam8512A1U2G8TPortGroup("port group", 
			12, 35, 12, 1, new Point(0,0));
	private int X_DIMENSION = 1010;
	private int Y_DIMENSION = 110;
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" 
			+ FileHelper.getPathSeparator() + "8512A-1U-2G8T.png";
	
	/**
	 * Cleared whenever the power query succeeds and raised on each failed bulk read; once it
	 * exceeds 2, refresh shows every item as alarm.
	 */
	private int flag = 0;

	public Aquam8512A1U2G8TConfiguration(OltNode olt) {

		// Instance fields, the port group among them, are set only after this superclass call, so
		// the loop below sees a built group.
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

	private SNMP_NameValueType getIndex() {
		// The index carries this node's id as a UInteger so the OLTEquip query reads just that
		// node.
		return (new SNMP_NameValueType(new String[] { "rallevikDevNEId" }, new Object[] { new UInteger(getOlt().getNodeInfo()
				.getId()) }));
	}
	
	@Override
	public void refresh() {
		// An offline node ends refresh here with every item in alarm, sending no SNMP request.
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
		String[] fieldnames = {"rallevikDevMasterPowerState", "rallevikDevBackupPowerState"};
		// On a 0 result, devgetData holds the two states in fieldnames order: master, then backup.
		powerResult = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip,
				SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames, devgetData);

		// The port group must hold items under keys 201, 202 and 204; otherwise get returns null
		// and the icon calls below throw a NullPointerException.
		ShelfItem powerPort1 = getPortGroup().ports.get(new Integer(201));
		ShelfItem powerPort2 = getPortGroup().ports.get(new Integer(202));
		ShelfItem ringPort = getPortGroup().ports.get(new Integer(203));
		ShelfItem runPort = getPortGroup().ports.get(new Integer(204));

		if (powerResult == 0) {
			// Clearing here means that while power reads keep succeeding, flag stays at 0 or 1.
			this.flag = 0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);

			// Only the string "2" counts as alarm; any other value gives the normal icon.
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
			// On query failure, both power LEDs go to alarm; the run LED is not touched.
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);

			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}

		StrNameValueType_ListHolder getData = new rallevik.ems.common.idlmap.StrNameValueType_ListHolder();
		int result = 1;
		// The empty index arrays fetch all rows of the interface table.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(
				new String[] {}, new String[] {}), new String[] { "ifIndex", "ifOperStatus" }, getData);

		if (result == 0) {
			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++) {
				// The string ifIndex becomes the port key, so interface numbers must match the
				// group's logical indices; rows with no port are skipped, and a non-numeric value
				// throws NumberFormatException.
				ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));
				if (port != null) {
					// Using IF-MIB codes, 1 (up) shows normal and 2 (down) shows alarm; any other
					// status keeps the current icon.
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
			// Starting from 0, three consecutive refreshes failing both queries give flag 1, 2,
			// then 3, and only the third forces everything to alarm.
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
