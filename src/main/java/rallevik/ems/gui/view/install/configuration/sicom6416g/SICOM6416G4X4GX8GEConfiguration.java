/*
 * Shows a 286 by 530 view with sixteen port shapes and five status lamps, refreshed from SNMP and
 * the alarm monitor. refresh() reads the two power states with a get keyed by the NE id and sets
 * the alarm lamp from the node's alarm counts. It colours the power and run lamps from the get's
 * result, then bulk-reads the interface table to colour the ports found in the group. The flag
 * field persists between calls and delays the all-alarm display after bulk-read failures. An
 * offline node skips all of this and shows every shape in alarm.
 */
package rallevik.ems.gui.view.install.configuration.sicom6416g;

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

public class SICOM6416G4X4GX8GEConfiguration extends AbstractConfiguration {

	private SICOM6416G4X4GX8GEPortGroup portGroup = new SICOM6416G4X4GX8GEPortGroup("port group", 12, 24, 35, 1, new Point(10, 370));
	private int X_DIMENSION = 286;
	private int Y_DIMENSION = 530;
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "SICOM6416G-4X4GX8GE.png";
	/**
	 * Counts bulk-read failures since the last refresh in which the power-state get succeeded. The
	 * get resets it to 0; a successful bulk read leaves it unchanged.
	 */
	private int flag = 0;

	public SICOM6416G4X4GX8GEConfiguration(OltNode olt) {
		super(olt);
	}

	//背景图片路径
	public String getBkImagePath() {
		return this.bkImagePath;
	}

	//port group
	public AbstractPortGroup getPortGroup() {
		return this.portGroup;
	}

	//高度
	public int getHigh() {
		return this.Y_DIMENSION;

	}

	//长度
	public int getWide() {
		return this.X_DIMENSION;
	}

	//设备索引
	private SNMP_NameValueType getIndex(){

		// The device row index is the NE id as an unsigned integer under rallevikDevNEId.
		return new SNMP_NameValueType(new String [] {"rallevikDevNEId"}, new Object[] {new UInteger(getOlt().getNodeInfo().getId())});

	}

	//刷新设备配置
	public void refresh() {
		if (!((OltObject)getOlt().getNodeInfo()).isOnlined()) {
			Collection col = getPortGroup().ports.values();
			for (Iterator it = col.iterator(); it.hasNext();) {
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}

		int result0 = 1;
		StrNameValueTypeHolder	devgetData = new StrNameValueTypeHolder();
		String [] fieldnames = { "rallevikDevMasterPowerState", "rallevikDevBackupPowerState" };
		// values[0] and values[1] of the result follow the order of fieldnames: master power, then
		// backup power.
		result0 = DesSnmpBasic.snmpGet(this.getOlt().getNodeInfo().getId(),
						 SNMPRMId.OLTEquip,
						 SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
						 fieldnames,	devgetData);

		//get each port's objects
		ShelfItem powerPort1 = getPortGroup().ports.get(new Integer(201));
		ShelfItem powerPort2 = getPortGroup().ports.get(new Integer(202));
		ShelfItem runPort = getPortGroup().ports.get(new Integer(203));
		ShelfItem ringPort = getPortGroup().ports.get(new Integer(204));
		ShelfItem alarmPort = getPortGroup().ports.get(new Integer(205));

		//all of the alarms call the same icon now -- "Alarm" icon
		int alarmSum[] = DesAlarmMonitor.getInstance().getAlarmCount(this.getOlt().getNodeInfo().getId(), -1);
		if ((alarmSum[4] <= 0) && (alarmSum[3] <= 0) && (alarmSum[2] <=0) && (alarmSum[1]) <= 0) {
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);
		} else {
			alarmPort.setAlarmIcon();
			alarmPort.setShowWithParent(true);
		}

		//run and power state from the snmpGet result
		if(result0 == 0) {
			flag = 0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			// Power state "2" shows the alarm icon; any other value shows normal.
			if(devgetData.value.values[0].equals("2")) {
				powerPort1.setAlarmIcon();
			} else {
				powerPort1.setNormalIcon();
			}
			powerPort1.setShowWithParent(true);
			if(devgetData.value.values[1].equals("2")) {
				powerPort2.setAlarmIcon();
			} else {
				powerPort2.setNormalIcon();
			}
			powerPort2.setShowWithParent(true);
		} else {
			// A failed get shows both power lamps and the run lamp in alarm.
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);
			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
			runPort.setAlarmIcon();
			runPort.setShowWithParent(true);
		}

		//the ring port always shows the alarm icon
		ringPort.setAlarmIcon();
		ringPort.setShowWithParent(true);

		StrNameValueType_ListHolder	getData = new StrNameValueType_ListHolder();
		//snmpGetBulk方式获取
		int result = 1;

		//ifIndex ifOperStatus ifType
		result = DesSnmpBasic.snmpGetBulk(
				this.getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable,
				new StrNameValueType(new String [] {}, new String [] {}),
				new String [] {
					"ifIndex", "ifOperStatus", "ifType"
				},
				getData);

		if (result == 0)
		{
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
		}
		else
		{
			// Shapes keep their previous icons for the first two counted failures. For example,
			// with the get also failing each time, flag goes 1, 2, 3, and only the third failing
			// refresh turns every shape, lamps included, to alarm.
			flag = flag + 1;
			if(flag > 2) {
				Collection col = getPortGroup().ports.values();
				for (Iterator it = col.iterator(); it.hasNext();) {
					ShelfItem port = (ShelfItem)it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
			}
			return;
		}

		StrNameValueType[] data = getData.value;

		for (int i = 0; i < data.length; i++) {
			// Only rows whose ifType is 6 are mapped to ports; new Integer throws
			// NumberFormatException on a non-numeric value.
			int type = new Integer(data[i].values[2]).intValue();
			if(type == 6) {
				int ifindex = new Integer(data[i].values[0]).intValue();
				int num = 0;
				// Interface indexes above 1000000 are offset by that amount, so 1000005 maps to
				// port 5, while 5 maps to port 5 directly.
				if(ifindex > 1000000) {
					num = new Integer(data[i].values[0]).intValue()-1000000;
				} else {
					num = ifindex;
				}
				ShelfItem port = getPortGroup().ports.get(new Integer(num));
				// Indexes without a shape are skipped. Status 1 shows normal and 2 shows alarm;
				// any other status leaves the port untouched.
				if(port != null) {
					if(Integer.valueOf(data[i].values[1]).intValue() == 1) {
						port.setNormalIcon();
						port.setShowWithParent(true);
					} else if(Integer.valueOf(data[i].values[1]).intValue() == 2) {
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}
		}

	}


}
