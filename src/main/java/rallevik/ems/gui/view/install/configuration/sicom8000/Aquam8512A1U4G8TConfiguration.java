/*
 * Draws a 1U device panel over a background image and updates its port icons from SNMP reads. The
 * constructor starts every port in the alarm icon. Each refresh call shows all ports in alarm
 * while the node is offline. Otherwise it reads the master and backup power states to set power
 * ports 201 and 202 and the run indicator 204, then bulk-reads the interface table to set data
 * ports by ifIndex. The flag field keeps a failure count from one refresh call to the next.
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

/**
 * 8500 单板盒子的图形大小
 */
public class Aquam8512A1U4G8TConfiguration extends AbstractConfiguration
{

	// 端口组
	private AbstractPortGroup portGroup = new Aquam8512A1U4G8TPortGroup("port group", 12, 35, 12, 1,
			new Point(0, 0));
	// 8500 盒子图形大小
	private int X_DIMENSION = 1010;
	private int Y_DIMENSION = 110;
	// 背景图
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
			+ FileHelper.getPathSeparator() + "8512A-1U-4G8T.png";

	public Aquam8512A1U4G8TConfiguration(OltNode olt)
	{
		super(olt);
		// Field initializers have run once super(olt) returns, so portGroup is built here. Every
		// port stays in alarm until a refresh reports otherwise.
		Collection col = getPortGroup().ports.values();
		ShelfItem port;
		for (Iterator it = col.iterator(); it.hasNext();)
		{
			port = (ShelfItem) it.next();
			port.setAlarmIcon();
			port.setShowWithParent(true);
		}
	}

	/**
	 * 获取背景图文件路径
	 */
	@Override
	public String getBkImagePath()
	{
		return bkImagePath;
	}

	/**
	 * 获取端口组
	 */
	@Override
	public AbstractPortGroup getPortGroup()
	{
		return portGroup;
	}

	/**
	 * 获取图形高度
	 */
	@Override
	public int getHigh()
	{
		return Y_DIMENSION;
	}

	/**
	 * 获取图形宽度
	 */
	@Override
	public int getWide()
	{
		return X_DIMENSION;
	}

	/**
	 * Row index for the device-level get: this node's id, as an unsigned value under
	 * rallevikDevNEId.
	 */
	private SNMP_NameValueType getIndex()
	{
		return new SNMP_NameValueType(new String[] { "rallevikDevNEId" }, new Object[] { new UInteger(
				getOlt().getNodeInfo().getId()) });
	}

	/**
	 * Counts interface-table read failures across refresh calls. Only a successful power-state
	 * read resets it to 0; a successful table read does not.
	 */
	private int flag = 0;

	@Override
	public void refresh()
	{

		if (!((OltObject) getOlt().getNodeInfo()).isOnlined())
		{
			Collection col = getPortGroup().ports.values();
			ShelfItem port;
			for (Iterator it = col.iterator(); it.hasNext();)
			{
				port = (ShelfItem) it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}

		int result0 = 1;
		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();

		String[] fieldnames = new String[]
		{ "rallevikDevMasterPowerState", "rallevikDevBackupPowerState" };
		// Values come back in fieldnames order: values[0] is the master state, shown on port 201,
		// and values[1] is the backup state, shown on port 202.
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip, SnmpDataTypeHelper
				.convertSNMPDataType(getIndex()), fieldnames, devgetData);

		ShelfItem powerPort1 = getPortGroup().ports.get(201);
		ShelfItem powerPort2 = getPortGroup().ports.get(202);
		ShelfItem ringPort = getPortGroup().ports.get(203);
		ShelfItem runPort = getPortGroup().ports.get(204);

		if (result0 == 0)
		{
			flag = 0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			// A state string of "2" shows the alarm icon; any other string shows the normal icon.
			if (devgetData.value.values[0].equals("2"))
			{
				powerPort1.setAlarmIcon();
			}
			else
			{
				powerPort1.setNormalIcon();
			}
			powerPort1.setShowWithParent(true);

			if (devgetData.value.values[1].equals("2"))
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
			// When the power read fails, both power icons show alarm and the run indicator keeps
			// whatever icon it had.
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);
			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}

		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;

		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(
				new String[]
				{}, new String[]
				{}), new String[]
		{ "ifIndex", "ifOperStatus" }, getData);

		if (result == 0)
		{
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			// 设置每一个端口的状态
			for (int i = 0; i < data.length; i++)
			{
				// ifIndex is parsed into an Integer and matched to a port key; rows with no
				// matching port are skipped. An ifOperStatus other than 1 or 2 leaves that port's
				// icon unchanged.
				ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));
				if (port != null)
				{
					if (Integer.valueOf(data[i].values[1]).intValue() == 1)
					{
						port.setNormalIcon();
						port.setShowWithParent(true);
					}
					else if (Integer.valueOf(data[i].values[1]).intValue() == 2)
					{
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}
		}
		else
		{
			flag++;
			// Example: if the power read also fails each time, three table failures in a row take
			// flag to 3 and every port shows alarm. If the power read succeeds each time, flag
			// goes from 0 to 1 and this branch is not reached.
			if (flag > 2)
			{
				// 查询端口状态不成功，端口显示为告警图标
				Collection col = getPortGroup().ports.values();
				ShelfItem port;
				for (Iterator it = col.iterator(); it.hasNext();)
				{
					port = (ShelfItem) it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
				return;
			}
		}
	}

}
