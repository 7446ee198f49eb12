/*
 * Shows a 1010 by 110 shelf view for an OLT node and colours its ports from SNMP polls. The
 * constructor starts every port in alarm. When the node is online, refresh reads the two power
 * states to colour ports 201, 202 and run port 204, then bulk-reads the interface table to colour
 * the data ports. The flag field counts failed table reads across refresh calls, so the whole
 * shelf is put in alarm only after repeated failures.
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

public class Aquam8012A1U2G8TConfiguration extends
		AbstractConfiguration
{
	/**
	 * A logical first index of 1 gives the data ports keys 1 to 12, which refresh matches against
	 * ifIndex minus 1000000.
	 */
	private AbstractPortGroup portGroup = new Aquam8012A1U2G8TPortGroup("port group", 12, 35, 12, 1, new Point(0, 0));

	private int X_DIMENSION = 1010;

	private int Y_DIMENSION = 110;

	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
						+ FileHelper.getPathSeparator() + "8012A-1U-2G8T.png";
	/**
	 * Incremented on each failed table read and reset to 0 only when the power read succeeds.
	 */
	private int flag = 0;

	public Aquam8012A1U2G8TConfiguration(OltNode olt)
	{
		super(olt);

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
	 * Index for the power query: the node id wrapped as an unsigned integer under rallevikDevNEId.
	 */
	private SNMP_NameValueType getIndex()
	{
		return new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
				new Object[] { new UInteger(getOlt().getNodeInfo().getId()) });
	}

	@Override
	public void refresh()
	{
		
		// An offline node gets every port in alarm and sends no SNMP request.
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
							"rallevikDevBackupPowerState" };//电源1，电源2

		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
			SNMPRMId.OLTEquip, SnmpDataTypeHelper
				.convertSNMPDataType(getIndex()), fieldnames, devgetData);
		
			//电源端口
			ShelfItem powerPort1 = getPortGroup().ports.get(201);
			ShelfItem powerPort2 = getPortGroup().ports.get(202);
			//特殊端口
			ShelfItem ringPort = getPortGroup().ports.get(203);
			ShelfItem runPort = getPortGroup().ports.get(204);
		// A result of 0 means the power read worked, and a value of "2" then puts that supply in
		// alarm while any other value shows it normal; a failed read puts both supplies in alarm
		// and leaves the run port as it was.
		if(result0 == 0)//获取成功
		{
			flag = 0;
			//设置RUN状态
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			//设置电源状态
			if(devgetData.value.values[0].equals("2"))//电源1
				{powerPort1.setAlarmIcon();}
			else
				{powerPort1.setNormalIcon();}
			
			powerPort1.setShowWithParent(true);
			
			if(devgetData.value.values[1].equals("2"))//电源2
				{powerPort2.setAlarmIcon();}
			else
				{powerPort2.setNormalIcon();}
			
			powerPort2.setShowWithParent(true);
			
		}
		else
		{
			//电源端口
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);
			
			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}

		// 填充种种数据
		// [ifIndex, ifOperStatus, ifType]
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		
		int result = 1;

		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(
			new String[0], new String[0]), new String[] { "ifIndex", "ifOperStatus" , "ifType"}, getData);

		if (result == 0)
		{
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");

			StrNameValueType[] data = getData.value;

			// Only rows with ifType 6 (ethernetCsmacd in IF-MIB) are used, and ifIndex 1000005,
			// for example, maps to port key 5. Rows whose key has no port are skipped, and oper
			// status 1 or 2 gives normal or alarm, while other statuses leave the icon unchanged.
			for (int i = 0; i < data.length; i++)
			{
				int type = new Integer(data[i].values[2]).intValue();
				if (type == 6)
				{
					// ifIndex 减去 1000000 即为端口ID
					int num = new Integer(data[i].values[0]).intValue() - 1000000;

					ShelfItem port = getPortGroup().ports.get(num);

					if (port == null)
						continue;

					if (Integer.valueOf(data[i].values[1]).intValue() == 1)
					{
						port.setNormalIcon();
						port.setShowWithParent(true);
					} else if (Integer.valueOf(data[i].values[1]).intValue() == 2)
					{
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}
		}
		else {
			// A successful power read in the same call resets flag first, so the whole shelf goes
			// to alarm only when more than two table failures build up with no successful power
			// read between them, as on the third refresh in a row where both reads fail.
			flag++;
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
			}
		}
	}
}
