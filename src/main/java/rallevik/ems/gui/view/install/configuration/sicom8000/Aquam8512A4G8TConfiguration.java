/*
 * Builds the shelf view for one managed node of the 8512A family. The constructor picks a
 * background image and one of two port-group layouts from a numeric model code, then marks every
 * port as alarmed until real status arrives. refresh() polls the node over SNMP in two steps:
 * first the two power-supply states from the device table, then ifIndex and ifOperStatus for every
 * interface. From the answers it sets each shelf item's normal or alarm icon. The flag field links
 * successive refresh calls, counting interface-poll failures so that only repeated failure turns
 * the whole shelf to alarm.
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
import rallevik.ems.gui.view.top.autoTopo.AutoTopoSnmp;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Aquam8512A4G8TConfiguration extends AbstractConfiguration {
	/**
	 * Set once in the constructor; besides the numbered ports it holds the run indicator at key
	 * 200 and the power items at 201 and 202, which refresh() looks up.
	 */
	private AbstractPortGroup portGroup;

	private int X_DIMENSION = 410;

	private int Y_DIMENSION = 310;

	private String bkImagePath;

	/**
	 * Counts interface-table poll failures across refresh calls; it is reset only when the
	 * power-state get succeeds, not by a successful bulk poll alone.
	 */
	private int flag = 0;

	public Aquam8512A4G8TConfiguration(OltNode olt) {
		super(olt);
		OltObject obj = (OltObject)olt.getNodeInfo() ;
		// Starting model code taken from the node object; it is used unchanged when the SNMP reply
		// is null or has fewer than two values.
		int intoltdevicetype=obj.getDeviceType();
		
		StrNameValueTypeHolder systemData = AutoTopoSnmp.getInstance().getSystemObjectId(obj);
		
		String systemObjectId = "";
		
		try
		{
			// the last component of the system object id identifies the device model
			if(systemData != null && systemData.value.values.length >1)
			{
				// Example: a value such as "a.b.6293505" splits on literal dots (the regex escapes
				// the dot) into three pieces, and the last, 6293505, becomes the model code. A
				// tail that is not a number makes Integer.valueOf throw, which lands in the catch
				// block below.
				systemObjectId = systemData.value.values[0] ;
				String oiditems[] = systemObjectId.split("\\.") ;
				String oltDeviceType = oiditems[oiditems.length -1] ;
				intoltdevicetype = Integer.valueOf(oltDeviceType);
			}
			
		// Defaults set before the switch, so any model code the switch does not list keeps the
		// 4G8T image and layout.
		bkImagePath = getImagePath()
				+ FileHelper.getPathSeparator() + "background"
				+ FileHelper.getPathSeparator() + "8512A-4G8T.png";
		portGroup = new Aquam8512A4G8TPortGroup("port group", 12, 35, 12, 1,
				new Point(79, 220));
		// Several codes share a target: 6293505 and 6293521 both give the 3G9T image and group,
		// and 6293506 and 6293522 the 4G8T ones. The P image variants reuse the T port-group
		// classes, so only the background differs.
		switch (intoltdevicetype) {
		case 6293504:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
					+ "background" + FileHelper.getPathSeparator()
					+ "8512A-9T.png";
			portGroup = new Aquam8512A9TPortGroup("port group", 12, 35, 12, 1,
					new Point(79, 220));
			break;
		case 6293505:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
					+ "background" + FileHelper.getPathSeparator()
					+ "8512A-3G9T.png";
			portGroup = new Aquam8512A3G9TPortGroup("port group", 12, 35, 12, 1,
					new Point(79, 220));
			break;
		case 6293521:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
					+ "background" + FileHelper.getPathSeparator()
					+ "8512A-3G9T.png";
			portGroup = new Aquam8512A3G9TPortGroup("port group", 12, 35, 12, 1,
					new Point(79, 220));
			break;
		case 6293506:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
					+ "background" + FileHelper.getPathSeparator()
					+ "8512A-4G8T.png";
			portGroup = new Aquam8512A4G8TPortGroup("port group", 12, 35, 12, 1,
					new Point(79, 220));
			break;
		case 6293522:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
					+ "background" + FileHelper.getPathSeparator()
					+ "8512A-4G8T.png";
			portGroup = new Aquam8512A4G8TPortGroup("port group", 12, 35, 12, 1,
					new Point(79, 220));
			break;
		case 6293514:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
					+ "background" + FileHelper.getPathSeparator()
					+ "8512A-4G8P.png";
			portGroup = new Aquam8512A4G8TPortGroup("port group", 12, 35, 12, 1,
					new Point(79, 220));
			break;
		case 6293530:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
					+ "background" + FileHelper.getPathSeparator()
					+ "8512A-4G8P.png";
			portGroup = new Aquam8512A4G8TPortGroup("port group", 12, 35, 12, 1,
					new Point(79, 220));
			break;
		case 6293516:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
					+ "background" + FileHelper.getPathSeparator()
					+ "8512A-9P.png";
			portGroup = new Aquam8512A9TPortGroup("port group", 12, 35, 12, 1,
					new Point(79, 220));
			break;
		case 6293517:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
					+ "background" + FileHelper.getPathSeparator()
					+ "8512A-3G9P.png";
			portGroup = new Aquam8512A3G9TPortGroup("port group", 12, 35, 12, 1,
					new Point(79, 220));
			break;
		case 6293533:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
					+ "background" + FileHelper.getPathSeparator()
					+ "8512A-3G9P.png";
			portGroup = new Aquam8512A3G9TPortGroup("port group", 12, 35, 12, 1,
					new Point(79, 220));
			break;
		}
		}
		catch(Exception ex)
		{
			
			// An exception anywhere in the lookup, parsing or selection falls back to the same
			// 4G8T image and layout as the default, so portGroup is set before the loop below
			// walks its ports.
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
					+ "background" + FileHelper.getPathSeparator()
					+ "8512A-4G8T.png";
			portGroup = new Aquam8512A4G8TPortGroup("port group", 12, 35, 12, 1,
					new Point(79, 220));
		}
		// Every item starts in the alarm state and visible with its parent; refresh() later
		// switches individual items to normal.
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

		// An offline node is not polled at all; every item, including the run and power
		// indicators, goes to alarm and the method returns with flag untouched.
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
		// Only a return of 0 counts as success; devgetData.value.values then holds the master and
		// backup power states in fieldnames order.
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
				SNMPRMId.OLTEquip, SnmpDataTypeHelper
						.convertSNMPDataType(getIndex()), fieldnames, devgetData);

		// Both layouts this class can choose register keys 200, 201 and 202, so these lookups find
		// the run and power items.
		ShelfItem powerPort1 = getPortGroup().ports
				.get(new Integer(201));
		ShelfItem powerPort2 = getPortGroup().ports
				.get(new Integer(202));

		ShelfItem runPort = getPortGroup().ports.get(new Integer(
				200));

		// On success the run indicator goes normal and each power item shows alarm only when its
		// state string is exactly "2"; any other value shows normal. On failure both power items
		// go to alarm, but the run indicator keeps its previous icon.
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
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable, new StrNameValueType(new String[] {}, new String[] {}), // 获取所有端口的信息
				new String[] { "ifIndex", "ifOperStatus" }, getData);

		if (result == 0) {

			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");

			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++) {
				// Each row's values[0] is the ifIndex and is used directly as the port key, so
				// interface 3 updates shelf port 3; rows whose index has no shelf item are
				// skipped.
				ShelfItem port = getPortGroup().ports
						.get(new Integer(data[i].values[0]));
				if (port == null) {
					continue;
				}
				// An ifOperStatus of 1 shows normal and 2 shows alarm; any other status leaves the
				// port's current icon unchanged.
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
			// raise flag to 1, 2 and 3, and only the third turns every item to alarm. A successful
			// power get in between resets flag to 0 and restarts the count.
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
