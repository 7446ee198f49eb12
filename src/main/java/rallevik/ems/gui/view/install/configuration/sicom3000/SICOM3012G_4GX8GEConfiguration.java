/*
 * Drives the panel view of one node. It builds the port group, picks a background image by device
 * type, and on each refresh turns device state into normal or alarm icons on the ports. Icons come
 * from three sources in turn: the node's alarm counts for port 205, an SNMP get of master and
 * backup power state for ports 201 to 203, and a bulk walk of the interface table for the data
 * ports. The field flag carries state between refresh calls and counts failed walks, so that only
 * repeated failures turn every port to alarm.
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

public class SICOM3012G_4GX8GEConfiguration extends AbstractConfiguration 
{
	private AbstractPortGroup portGroup;
	
	/**
	 * Panel width and height, returned as they are by getWide and getHigh.
	 */
	private int X_DIMENSION = 270;
	private int Y_DIMENSION = 425;
	private String bkImagePath;
	/**
	 * Counts interface-table walks that failed since the last good power read. refresh sets it
	 * back to 0 on a good power read and raises it on each failed walk.
	 */
	private int flag;
	public SICOM3012G_4GX8GEConfiguration(OltNode olt) 
	{
		super(olt);
		// Passes 12 as txPortCount, 24 by 35 port rectangles, keys starting at 1, and a start
		// cursor of (0,100) that the layout moves in place.
		portGroup = new SICOM3012G_4GX8GEPortGroup("port group",
				12, 24, 35, 1, new Point(0,100));
		bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" 
		+ FileHelper.getPathSeparator() + "SICOM3000A-4GX8GE.png";
		flag=0;
		//默认先将告警图标显示出来
		Collection col = getPortGroup().ports.values();
		Iterator it = col.iterator();
		while(it.hasNext())
		{
			ShelfItem port = (ShelfItem)it.next();
			
			port.setAlarmIcon();
			port.setShowWithParent(true);
		}
		
		
		int oltid=olt.getNodeInfo().getId();
		// The device type comes from the node's object in the DesOlt singleton, looked up by the
		// node id as a string.
		OltObject obj=DesOlt.createSingleton().getOltObject(oltid+"");
		int devicetype=obj.getDeviceType();
		System.out.println("devicetype ="+devicetype);
		//按设备类型选择背景图片
		switch(devicetype)
		{
		    
		// Each group of type codes selects one background. A type that is not listed keeps the
		// 4GX8GE image set above.
		case 4614:
		case 4637:
		case 4660:
		case 8764:
		case 6295057:
		case 6295062:	
			bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" 
			+ FileHelper.getPathSeparator() + "SICOM3000A-4GX8GE.png";
			break;
		case 4634:
		case 6295058:
		case 6295063:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" 
			+ FileHelper.getPathSeparator() + "SICOM3000A-4GX8T.png";
			break;
		case 4648:
		case 6295059:
		case 6295064:
			bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" 
			+ FileHelper.getPathSeparator() + "SICOM3000A-4SFP8T.png";
			break;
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
	 * Index that names this node by its id, sent as an unsigned integer in the rallevikDevNEId
	 * column.
	 */
	private SNMP_NameValueType getIndex()
	{
		return new SNMP_NameValueType( new String[]{"rallevikDevNEId"},new Object[]{new UInteger(getOlt().getNodeInfo().getId())});
	}
	
	@Override
	public void refresh()
	{
		// An offline node gets every port set to alarm, and no SNMP request is made.
		if(!((OltObject)getOlt().getNodeInfo()).isOnlined())
		{
			//默认先将告警图标显示出来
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
		
		//alarm+watchdog
		//电源状态的获取
		int result0 = 1;
		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
		//电源状态监控的字段
		String[] fieldnames = {"rallevikDevMasterPowerState",
				"rallevikDevBackupPowerState"
				};
		// One get reads both power fields, indexed by this node's id. result0 is 0 on success, and
		// devgetData then holds the values in the order of fieldnames.
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip, SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames, devgetData);
		ShelfItem  powerPort1 = getPortGroup().ports.get(201);
		ShelfItem  powerPort2 = getPortGroup().ports.get(202);
		ShelfItem  runPort = getPortGroup().ports.get(203);
		ShelfItem  ringPort = getPortGroup().ports.get(204);
		ShelfItem  alarmPort = getPortGroup().ports.get(205);
		
		//alarm
		int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(
				getOlt().getNodeInfo().getId(), -1);
		// Any positive count in slots 1 to 4 of the alarm summary shows alarm on port 205. Slot 0
		// is not read, so counts {5,0,0,0,0} leave port 205 normal.
		if(alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0 || alarmSum[1] > 0)
		{
			alarmPort.setAlarmIcon();
			alarmPort.setShowWithParent(true);
			
		}
		else
		{
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);
		}
		// Port 203 is set to normal only on a good power read. After a failed read it keeps its
		// previous icon.
		if(result0 == 0)
		{
			// A good power read sets flag back to 0, which restarts the walk-failure count below.
			// A power value of "2" shows alarm, and any other value shows normal.
			flag=0;
			//watchdog
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);

			//power port 1
			if(devgetData.value.values[0].equals("2"))
			{
				powerPort1.setAlarmIcon();
			}
			else
			{
				powerPort1.setNormalIcon();
			}
			powerPort1.setShowWithParent(true);

			//power port 2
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
			// With no power data, both power ports show alarm.
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);
			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}
		
		//端口链路状态
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		// Walks ifIndex, ifOperStatus and ifType for all interfaces, using an empty index. The
		// values in each row follow that column order.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType( new String[]{}, new String[]{}) , new String[]{"ifIndex", "ifOperStatus", "ifType"}, getData);


		if(result == 0)
		{
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;

			for( int i = 0; i < data.length; i++)
			{
				// Only rows with ifType 6 are mapped to ports. A value that is not numeric throws
				// NumberFormatException out of refresh.
				int type = new Integer(data[i].values[2]).intValue();
				if(type != 6)
				{
					continue;
				}
				
				new Integer(data[i].values[0]).intValue();
				int num =new Integer(data[i].values[0]).intValue();
				// An index above 1000000 is reduced by that amount, so 1000003 maps to port key 3.
				if(num > 1000000)
				{
					num = num - 1000000;
				}
				// A key above 300 ends the whole refresh, so later rows are not applied.
				if(num > 300)//数据错误
				{
					return;
				}
				ShelfItem port = getPortGroup().ports.get(num);
				if(port != null)
				{
					// An ifOperStatus of 1 shows normal and 2 shows alarm. Other status values,
					// and keys with no port, leave the icon as it was.
					if(Integer.valueOf(data[i].values[1]).intValue() == 1)
					{
						port.setNormalIcon();
						port.setShowWithParent(true);
					}
					else
						if(Integer.valueOf(data[i].values[1]).intValue() == 2)
						{
							port.setAlarmIcon();
							port.setShowWithParent(true);
						}
				}
									
			}
		}
		else//如果小于3次继续刷新
		{
			// Each failed walk adds one. From the third failure since the last good power read
			// (flag 3 and above), every port is set to alarm; the first two failures change
			// nothing.
			flag++;
			if(flag>2)
			{
				//默认先将告警图标显示出来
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
