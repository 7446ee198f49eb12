/*
 * Draws a switch front panel for device types 4638 to 4641 and keeps its icons current. The
 * constructor picks a background image from the node's device type, passes that type to the port
 * group's initPorts and starts every port on the alarm icon. refresh alarms all ports while the
 * node is offline. Otherwise it sets the alarm port from the alarm monitor's counts, the power and
 * run ports from an SNMP get of the two power-state fields, and the data ports from a bulk walk of
 * the interface table.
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

public class SICOM3000A18PortConfiguration extends AbstractConfiguration
{
	/**
	 * The constructor later hands initPorts the device type, which takes the place of a port count
	 * there.
	 */
	private SICOM3000A18PortGroup portGroup = new SICOM3000A18PortGroup("port group", 12,24, 35, 1, new Point(0,100));
	private int X_DIMENSION = 333;
	private int Y_DIMENSION = 425;
	/**
	 * This default image stays when the device type matches no case of the switch.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "SICOM3000A-2GX16T.png";
	/**
	 * Counts failed interface-table walks; it is reset only when the power-state get succeeds.
	 */
	private int flag = 0;
	private int devicetype = 4640;
	
	public SICOM3000A18PortConfiguration(OltNode olt)
	{
		super(olt);
		int oltid = olt.getNodeInfo().getId();
		OltObject obj = DesOlt.createSingleton().getOltObject(oltid + "");
		// This local shadows the devicetype field, which plays no part in choosing the image or
		// the layout.
		int devicetype = obj.getDeviceType();
		System.out.println("devicetype =" + devicetype);
		switch(devicetype)
		{
		case 4638:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
				"background" + FileHelper.getPathSeparator() + "SICOM3000A-16T.png";
			break;
		case 4639:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
				"background" + FileHelper.getPathSeparator() + "SICOM3000A-16GE.png";
			break;
		case 4640:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
				"background" + FileHelper.getPathSeparator() + "SICOM3000A-2GX16T.png";
				break;
		case 4641:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
				"background" + FileHelper.getPathSeparator() + "SICOM3000A-2GX16GE.png";
			break;
		default:
				break;		
			
		}
		// A fresh Point is passed because initPorts may move the one it receives.
		portGroup.initPorts(devicetype, 24, 35, 1, new Point(0,100));
		Collection col = getPortGroup().ports.values();
		Iterator it = col.iterator();
		// Until the first refresh every port shows the alarm icon.
		while(it.hasNext())
		{
			ShelfItem port = (ShelfItem)it.next();
			port.setAlarmIcon();
			port.setShowWithParent(true);
		}
	}
	
	public String getBkImagePath()
	{
		return bkImagePath;
	}
	
	public AbstractPortGroup getPortGroup()
	{
		return portGroup;
	}

	public int getHigh()
	{
		return Y_DIMENSION;
	}

	public int getWide()
	{
		return X_DIMENSION;
	}
	
	/**
	 * The single-field index names this node to the power-state get, with the node id wrapped as
	 * an unsigned integer.
	 */
	private SNMP_NameValueType getIndex()
	{
		return new SNMP_NameValueType(
			new String[]
			{ "rallevikDevNEId"}, new Object[]
			{ new UInteger(getOlt().getNodeInfo().getId())});
	}

	public void refresh()
	{
		// An offline node gets no SNMP query, and flag keeps its value.
		if(!((OltObject)getOlt().getNodeInfo()).isOnlined())
		{
			Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			while(it.hasNext())
			{
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}
		int result0 = 1;
		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
		String[] fieldnames = { "rallevikDevMasterPowerState",
			"rallevikDevBackupPowerState"};
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
			SNMPRMId.OLTEquip, SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
			fieldnames, devgetData);
		// These lookups expect the group to hold status ports under keys 201 to 205.
		ShelfItem powerPort1 = getPortGroup().ports.get(201);
		ShelfItem powerPort2 = getPortGroup().ports.get(202);
		ShelfItem runPort = getPortGroup().ports.get(203);
		ShelfItem ringPort = getPortGroup().ports.get(204);
		ShelfItem alarmPort = getPortGroup().ports.get(205);
		int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(
			getOlt().getNodeInfo().getId(), -1);
		// Only entries 1 to 4 of the counts are tested, and any one above zero gives the alarm
		// icon.
		if(alarmSum[4] <= 0 && alarmSum[3] <= 0 && alarmSum[2] <= 0
			&& alarmSum[1] <= 0)
		{
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);
		}
		else
		{
			alarmPort.setAlarmIcon();
			alarmPort.setShowWithParent(true);
		}
		// A successful get marks the run port normal; for either power field, "2" shows the alarm
		// icon and any other value the normal icon.
		if(result0 == 0)
		{
			flag = 0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			if(devgetData.value.values[0].equals("2"))
			{
				powerPort1.setAlarmIcon();
			}
			else
			{
				powerPort1.setNormalIcon();
			}
			powerPort1.setShowWithParent(true);
			if(devgetData.value.values[1].equals("2"))
			{
				powerPort2.setAlarmIcon();
			}
			else
			{
				powerPort2.setNormalIcon();
			}
			powerPort2.setShowWithParent(true);
		}
		else
		{
			// On failure both power ports are alarmed, and the run port keeps its last icon.
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);
			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;

		// An empty index walks every row, with values returned in the order ifIndex, ifOperStatus,
		// ifType.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), 	SNMPRMId.IfTable,
			new StrNameValueType(new String[0], new String[0]),
			new String[]
			{ "ifIndex", "ifOperStatus", "ifType"}, getData);

		if(result == 0)
		{
			Debugger.getLogger().logDebug(
				"AbstractConfiguration::refresh:DesSnmpBasic."
					+ "snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			for(int i = 0; i < data.length; i++)
			{
				int type = new Integer(data[i].values[2]).intValue();
				// Only rows whose ifType is 6 are mapped to ports, and a non-numeric value throws
				// NumberFormatException.
				if(type == 6)
				{
					int num = new Integer(data[i].values[0]).intValue();
					// Indexes above 1000000 are reduced by that amount, so 1000003 reaches port 3;
					// unmatched rows are skipped.
					if(num > 1000000)
					{
						num = num - 1000000;
					}
					ShelfItem port = getPortGroup().ports.get(num);
					if(port != null)
					{
						// In IF-MIB, ifOperStatus 1 (up) shows normal and 2 (down) shows alarm;
						// other values leave the icon unchanged.
						if((java.lang.Integer.valueOf(data[i].values[1])).intValue() == 1)
						{
							port.setNormalIcon();
						}
						else
						if(Integer.valueOf(data[i].values[1]).intValue() == 2)
						{
							port.setAlarmIcon();
						}
						port.setShowWithParent(true);
					}
				}
			}
		}
		else
		{
			// 如果在连续三次拓扑图刷新后仍然获取不到单板数据，则将单板背景图亮红，表明单板不在线
			flag++;
			// Starting from 0, the third failure before a successful power get makes flag 3, which
			// alarms every port.
			if(flag>2)
			{
				Collection col = getPortGroup().ports.values();
				Iterator it = col.iterator();
				while(it.hasNext())
				{
					ShelfItem port = (ShelfItem)it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
				return;
			}
		}
	}
}
