/*
 * Shelf view for a 1U device that shows interface ports plus power, alarm, run and ring indicators
 * in a 1010 by 120 frame. The constructor picks the background image from the device type and
 * starts every port alarmed. refresh replaces the base version: it reads both power states by
 * device id, sets the alarm indicator from the alarm counts, then reads the interface table, where
 * a counter of failed reads delays marking all ports alarmed.
 */
package rallevik.ems.gui.view.install.configuration.Aquam;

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

public class AQUAM8612_1UConfiguration extends AbstractConfiguration {

	/**
	 * Arguments: 12 ports, 35 by 12 pixels each, first key 1, origin (300, 0).
	 */
	private AbstractPortGroup portGroup = new AQUAM8612_1UPortGroup(
			"port group", 12, 35, 12, 1, new Point(300, 0));

	private int X_DIMENSION = 1010;

	private int Y_DIMENSION = 120;
	
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
	+ "background" + FileHelper.getPathSeparator() + "8612A-1U.png";
	
	
	/**
	 * Count of interface-table read failures since the last successful power read; see the end of
	 * refresh.
	 */
	private int flag = 0;
	public AQUAM8612_1UConfiguration(OltNode olt) {
		super(olt);
		int oltid = olt.getNodeInfo().getId();
		OltObject obj = DesOlt.createSingleton().getOltObject(oltid+ "");
		int devicetype = obj.getDeviceType();
		System.out.println("devicetype ="+devicetype);
		// Type 8350 keeps the 8612A image, 8351 switches to the 8112A image, and any other type
		// keeps the field's 8612A default.
		switch (devicetype) {
		case 8350:
		bkImagePath = getImagePath() + FileHelper.getPathSeparator()
		+ "background" + FileHelper.getPathSeparator() + "8612A-1U.png";
			break;
		case 8351:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "8112A-1U.png";
				break;

		default:
			break;
		}
		// Ports start alarmed until the first refresh sets them.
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
		// Index that selects the device row by its NE id as an unsigned integer.
		return new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
				new Object[] { new UInteger(getOlt().getNodeInfo().getId()) });
	}

	@Override
	public void refresh() {
		if (!((OltObject) this.getOlt().getNodeInfo()).isOnlined()) {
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
		// get device master and backup power states
		String[] fieldnames = { "rallevikDevMasterPowerState",
				"rallevikDevBackupPowerState"
		};
		// Result 0 means success; devgetData then holds the two power states in request order.
		result0 = DesSnmpBasic
				.snmpGet(getOlt().getNodeInfo().getId(),
						SNMPRMId.OLTEquip,
						SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
						fieldnames, devgetData);
		
		ShelfItem powerPort1 = this.getPortGroup().ports.get(201);
		ShelfItem powerPort2 = this.getPortGroup().ports.get(202);
		ShelfItem ringPort = this.getPortGroup().ports.get(203);
		ShelfItem runPort = this.getPortGroup().ports.get(204);
		ShelfItem alarmPort = this.getPortGroup().ports.get(205);
		// Any positive count in entries 1 to 4 turns the alarm indicator on; entry 0 is not
		// checked.
		int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(),-1);
		if(!(alarmSum[4]<=0 && alarmSum[3]<=0 && alarmSum[2]<=0 && alarmSum[1]<=0)){
			alarmPort.setAlarmIcon();
			alarmPort.setShowWithParent(true);
		}else{
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);
		}
		if(result0==0){
			flag =0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			// A power state of "2" shows alarm; any other value shows normal.
			if(devgetData.value.values[0].equals("2")){
				powerPort1.setAlarmIcon();
			}else{
				powerPort1.setNormalIcon();
			}
			powerPort1.setShowWithParent(true);
			if(devgetData.value.values[1].equals("2")){
				powerPort2.setAlarmIcon();
			}else{
				powerPort2.setNormalIcon();
			}
			powerPort2.setShowWithParent(true);
		}else{
			// A failed read alarms both power indicators but leaves the run indicator as it was.
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);
			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}
		
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable,
				new StrNameValueType(new String[] {}, new String[] {}),
				new String[] { "ifIndex", "ifOperStatus","ifType" }, getData);
		if (result == 0) {
			Debugger
					.getLogger()
					.logDebug(
							"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++) {
				new Integer(data[i].values[2]).intValue();
				// Indexes above 1000000 are reduced by it, so 1000005 maps to port 5; the first
				// row still above 300 ends refresh, leaving later rows unapplied.
				int num = new Integer(data[i].values[0]);
				if(num > 1000000){
					num = num - 1000000;
				}
				if(num > 300){
					return;
				}
				ShelfItem port = getPortGroup().ports.get(num);
				if (port != null) {
					// Status 1 shows normal, 2 shows alarm; others leave the port unchanged.
					if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
						port.setNormalIcon();
						port.setShowWithParent(true);
					} else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}
		} else {
			// mark all ports as alarmed only after repeated failures
			flag ++;
			// The first two failures change nothing. Since a successful power read resets the
			// counter, ports are all alarmed only when both reads fail on three refreshes in a
			// row, as the counter then reaches 3.
			if(flag <= 2)
				return;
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
