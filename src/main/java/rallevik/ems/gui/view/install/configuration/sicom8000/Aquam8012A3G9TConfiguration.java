/*
 * Shows the shelf of an OLT model family whose background image and port layout are chosen at
 * construction from the device type the node reports. The constructor reads that type through
 * AutoTopoSnmp, maps it to an image and port group pair, and starts every port in alarm. refresh
 * then checks whether the node is online, reads the power states for ports 201 and 202 and run
 * port 200, and bulk-reads the interface table for the data ports, with flag counting failed table
 * reads across calls.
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

public class Aquam8012A3G9TConfiguration extends
		AbstractConfiguration
{
	/**
	 * Field initializers run after super(olt) and before the constructor body, which always
	 * replaces this group with one whose first logical index is 1.
	 */
	private AbstractPortGroup portGroup = new Aquam8012A3G9TPortGroup("port group",
			12, 35, 12, 1000001, new Point(79, 220));

	private int X_DIMENSION = 410;

	private int Y_DIMENSION = 310;

	private String bkImagePath = getImagePath()
			+ FileHelper.getPathSeparator() + "background"
			+ FileHelper.getPathSeparator() + "8512A-3G9T.png";
	private int flag = 0;

	public Aquam8012A3G9TConfiguration(OltNode olt)
	{
		super(olt);
		
		OltObject obj = (OltObject)olt.getNodeInfo();
		StrNameValueTypeHolder typeData = AutoTopoSnmp.getInstance().getOltDeviceType(obj);
		String strDeviceType = "";
		// 8193 is the fallback type, so a missing or short reply leads to the 3G9T image and
		// layout.
		int intoltdevicetype = 8193;
		bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
		+ FileHelper.getPathSeparator() + "8512A-3G9T.png";
		portGroup = new Aquam8012A3G9TPortGroup("port group",
				12, 35, 12, 1, new Point(79, 220));
		try{
			// A usable reply needs at least two values; the first is parsed as the numeric device
			// type, and a non-numeric value throws into the catch below.
			if((typeData != null) && (typeData.value.values.length > 1))
			{
				strDeviceType = typeData.value.values[0];
				intoltdevicetype = Integer.valueOf(strDeviceType).intValue();
			}
			else
			{
				//默认显示3G9T
				bkImagePath = getImagePath()
				+ FileHelper.getPathSeparator() + "background"
				+ FileHelper.getPathSeparator() + "8512A-3G9T.png";
				portGroup = new Aquam8012A3G9TPortGroup("port group",
						12, 35, 12, 1, new Point(79, 220));
			}
			
			// Paired codes share an image and group, so 8200, for example, gives the 4G8T image
			// with Aquam8512A4G8TPortGroup. The P variants reuse the T port group classes with
			// their own images, and an unknown code falls to default, keeping the 3G9T pair set
			// before the try.
			switch(intoltdevicetype)
			{
			case 8193://3G9T
			case 8199://3G9T
				bkImagePath = getImagePath()
				+ FileHelper.getPathSeparator() + "background"
				+ FileHelper.getPathSeparator() + "8512A-3G9T.png";
				portGroup = new Aquam8012A3G9TPortGroup("port group",
						12, 35, 12, 1, new Point(79, 220));
				break;
			case 8194://4G8T
			case 8200://4G8T
				bkImagePath = getImagePath()
				+ FileHelper.getPathSeparator() + "background"
				+ FileHelper.getPathSeparator() + "8512A-4G8T.png";
				portGroup = new Aquam8512A4G8TPortGroup("port group",
						12, 35, 12, 1, new Point(79, 220));
				break;
			case 8195://9T
				bkImagePath = getImagePath()
				+ FileHelper.getPathSeparator() + "background"
				+ FileHelper.getPathSeparator() + "8512A-9T.png";
				portGroup = new Aquam8512A9TPortGroup("port group",
						12, 35, 12, 1, new Point(79, 220));
				break;	
			case 8196://3G9P
			case 8201://3G9P
				bkImagePath = getImagePath()
				+ FileHelper.getPathSeparator() + "background"
				+ FileHelper.getPathSeparator() + "8512A-3G9P.png";
				portGroup = new Aquam8512A3G9TPortGroup("port group",
						12, 35, 12, 1, new Point(79, 220));
				break;
			case 8197://4G8P
			case 8202://4G8P
				bkImagePath = getImagePath()
				+ FileHelper.getPathSeparator() + "background"
				+ FileHelper.getPathSeparator() + "8512A-4G8P.png";
				portGroup = new Aquam8512A4G8TPortGroup("port group",
						12, 35, 12, 1, new Point(79, 220));
				break;
			case 8198://9P
				bkImagePath = getImagePath()
				+ FileHelper.getPathSeparator() + "background"
				+ FileHelper.getPathSeparator() + "8512A-9P.png";
				portGroup = new Aquam8512A9TPortGroup("port group",
						12, 35, 12, 1, new Point(79, 220));
				break;
			default:
				
				break;
			}
		}
		catch(Exception ex)
		{
			// Any exception, such as a failed parse, selects the 3G9T image with
			// Aquam8512A3G9TPortGroup.
			bkImagePath = getImagePath()
			+ FileHelper.getPathSeparator() + "background"
			+ FileHelper.getPathSeparator() + "8512A-3G9T.png";
			portGroup = new Aquam8512A3G9TPortGroup("port group",
					12, 35, 12, 1, new Point(79, 220));
		}
		// Every port starts in alarm until a refresh reports its state.
		Collection col = getPortGroup().ports.values();
		Iterator it = col.iterator();
		while(it.hasNext())
		{
			ShelfItem port = (ShelfItem)it.next();
			port.setAlarmIcon();
			port.setShowWithParent(true);
		}
	}

	@Override
	public String getBkImagePath()
	{
		return bkImagePath;
	}

	@Override
	public AbstractPortGroup getPortGroup()
	{
		return portGroup;
	}

	@Override
	public int getHigh()
	{
		return Y_DIMENSION;
	}

	@Override
	public int getWide()
	{
		return X_DIMENSION;
	}

	/**
	 * Index for the power query: the node id as an unsigned integer under rallevikDevNEId.
	 */
	private SNMP_NameValueType getIndex()
	{
		return new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
				new Object[] { new UInteger(getOlt().getNodeInfo().getId()) });
	}

	@Override
	public void refresh()
	{
		
		// An offline node gets all ports in alarm and no SNMP request.
		if (((OltObject)getOlt().getNodeInfo()).isOnlined() == false)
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
		String[] fieldnames = new String[] { "rallevikDevMasterPowerState",
				"rallevikDevBackupPowerState" };// 电源1，电源2

		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
				SNMPRMId.OLTEquip, SnmpDataTypeHelper
						.convertSNMPDataType(getIndex()), fieldnames,
				devgetData);

		// 电源端口
		ShelfItem powerPort1 = getPortGroup().ports.get(201);
		ShelfItem powerPort2 = getPortGroup().ports.get(202);
		// 特殊端口
		ShelfItem runPort = getPortGroup().ports.get(200);

		// The run port key here is 200. A successful read resets flag and shows the run port
		// normal, a value of "2" puts a supply in alarm, and a failed read alarms both supplies.
		if (result0 == 0)// 获取成功
		{
			flag = 0;
			// 设置RUN状态
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			// 设置电源状态
			if (devgetData.value.values[0].equals("2"))// 电源1
			{
				powerPort1.setAlarmIcon();
			} else {
				powerPort1.setNormalIcon();
			}

			powerPort1.setShowWithParent(true);

			if (devgetData.value.values[1].equals("2"))// 电源2
			{
				powerPort2.setAlarmIcon();
			} else {
				powerPort2.setNormalIcon();
			}

			powerPort2.setShowWithParent(true);

		} else {
			// 电源端口
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);

			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}

		// 填充种种数据
		// [ifIndex, ifOperStatus, ifType]
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();

		int result = 1;

		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable, new StrNameValueType(
						new String[0], new String[0]), new String[] {
						"ifIndex", "ifOperStatus", "ifType" }, getData);

		if (result == 0) {
			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");

			StrNameValueType[] data = getData.value;

			// Only ifType 6 rows count, and ifIndex 1000012 minus 1000000 selects port key 12.
			// Unknown keys are skipped, and oper status 1 or 2 chooses normal or alarm.
			for (int i = 0; i < data.length; i++) {
				int type = new Integer(data[i].values[2]).intValue();
				if (type == 6) {
					// ifIndex 减去 1000000 即为端口ID
					int num = new Integer(data[i].values[0]).intValue() - 1000000;

					ShelfItem port = getPortGroup().ports.get(num);

					if (port == null)
						continue;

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
			// flag is reset only by a successful power read, so all ports go to alarm once more
			// than two table failures occur without one, for example on the third refresh in a row
			// where both reads fail.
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
