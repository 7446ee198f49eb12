/*
 * Supplies a fixed 1018×172 panel, a background image and a port group to AbstractConfiguration,
 * and keeps the drawn ports in step with the device. On each refresh() call it reads the interface
 * table over SNMP. It recolours every port found there by its operational status and moves optical
 * ports by their description text. It also lights the cascade marker tied to certain interfaces. A
 * counter shared across calls tracks failed polls in a row, and a device marked off-line turns
 * every port to the alarm icon without polling.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3024P20T4SFP4GEConfiguration extends AbstractConfiguration {

	/**
	 * 24 front ports of 35×24, numbered from logical index 1 and laid out from (39, -14); the
	 * group moves this Point while placing ports, so each configuration needs a fresh one.
	 */
	private AbstractPortGroup portGroup = new Sicom3024P20T4SFP4GEPortGroup("port group",24, 35, 24,1, new Point(39, -14));

	private int X_DIMENSION = 1018;
	private int Y_DIMENSION = 172;

	/**
	 * Built once during construction, after the superclass constructor has run, so getImagePath()
	 * is read at that moment only.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "3024PV31.jpg";

	public Sicom3024P20T4SFP4GEConfiguration(OltNode olt)
	{
		super(olt);
	}

	// 获取背景图片的绝对路径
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
	 * Number of failed polls in a row; any successful poll resets it to 0.
	 */
	private int flag = 0;//用于处理设备超时
	@Override
	public void refresh()
	{
		//如果当前设备是脱管状况，则刷新所有端口状态成off-line，返回
		if(!((OltObject)getOlt().getNodeInfo()).isOnlined())
		{
			//将所有端口设置成off-line
			Collection col = getPortGroup().ports.values();

			Iterator it = col.iterator();
			while (it.hasNext())
			{
				ShelfItem port = (ShelfItem) it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		// Each returned row carries, in the requested column order, values[0] ifIndex, values[1]
		// ifOperStatus and values[2] ifDescr; a result of 0 means success and any other value
		// counts as a failed poll.
		int result = 1;
		//使用前端端口description分辨光口
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
										  SNMPRMId.IfTable,
										  new StrNameValueType(new String[] {},
				new String[] {}),
				new String[] {"ifIndex", "ifOperStatus", "ifDescr"},
				getData);
		// 刷新端口状态OK
		if (result == 0)
		{
			flag = 0;
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++)
			{
				// Rows are matched to ports by ifIndex, the same keys the port group gives its
				// ports; rows without a port are skipped, and a non-numeric ifIndex throws
				// NumberFormatException out of refresh.
				ShelfItem port = getPortGroup().ports.
							  get(new Integer(data[i].values[0]));
				//遍历硬端口列表，刷新所有端口状态
				if (port != null)
				{
					//处理级联口，改变颜色
					if(((new Integer(data[i].values[0]).intValue()-1) % 4) == 0 &&
					   ((new Integer(data[i].values[0]).intValue()-1) / 4) < 6)
					{
						// ifIndex 1, 5, 9, 13, 17 and 21 pass the test and map to markers 101–106,
						// e.g. ifIndex 9 gives (9-1)/4+1+100 = 103; the marker turns normal
						// whenever its row is present, whatever the port's status.
						ShelfItem fakePort = getPortGroup().ports.get(
							((new Integer(data[i].values[0]).intValue()-1) / 4)+1 + 100);
						fakePort.setNormalIcon();
						fakePort.setShowWithParent(true);
					}
					else if(new Integer(data[i].values[0]).intValue() == 25)
					{
						// ifIndex 25 and 27 lead the rear pairs 25–26 and 27–28, whose markers the
						// port group stores under 107 and 108.
						ShelfItem fakePort = getPortGroup().ports.get(107);
						fakePort.setNormalIcon();
						fakePort.setShowWithParent(true);
					}
					else if(new Integer(data[i].values[0]).intValue() == 27)
					{
						ShelfItem fakePort = getPortGroup().ports.get(108);
						fakePort.setNormalIcon();
						fakePort.setShowWithParent(true);
					}

					//端口使能，改变颜色
					if (Integer.valueOf(data[i].values[1]).intValue() == 1)
					{
						// Status 1 gives a normal icon and status 2 an alarm icon; any other
						// status leaves the port as last drawn. Descriptions are tested in order
						// FX/S-S/M-S, then GX, then MX, so the first match wins.
						if(data[i].values[2].contains("FX") ||
						   data[i].values[2].contains("S-S") ||
							data[i].values[2].contains("M-S"))
						{
							// Example: the sixth row (i = 5) has i%4 = 1, so the port moves 23
							// left and 4 up while keeping its size.
							Rectangle2D bound = originalBound(port);
							// The shift is chosen by the row's position i in the reply, not by
							// ifIndex, so reply order decides each port's offset. Every shift is
							// applied to the port's original bound.
							switch(i%4)
							{
								case 0:
									port.setBound(new Rectangle2D.Double(bound.getX() - 40,
											bound.getY() - 4,
											bound.getWidth(),
											bound.getHeight())
										  );
									break;
								case 1:
									port.setBound(new Rectangle2D.Double(bound.getX() - 23,
											bound.getY() - 4,
											bound.getWidth(),
											bound.getHeight())
										  );
									break;
								case 2:
									port.setBound(new Rectangle2D.Double(bound.getX() - 6,
											bound.getY() - 4,
											bound.getWidth(),
											bound.getHeight())
										  );
									break;
								case 3:
									port.setBound(new Rectangle2D.Double(bound.getX() + 11,
											bound.getY() - 4,
											bound.getWidth(),
											bound.getHeight())
										  );
									break;
							}
							port.setNormalIcon("FX");
						}
						else if(data[i].values[2].contains("GX"))
						{
							Rectangle2D bound = originalBound(port);
							port.setBound(new Rectangle2D.Double(bound.getX() - 5,
									bound.getY() - 4,
									bound.getWidth(),
									bound.getHeight())
										  );

							port.setNormalIcon("GX");
						}
						// 光口
						else if(data[i].values[2].contains("MX"))
						{
							Rectangle2D bound = originalBound(port);
							port.setBound(new Rectangle2D.Double(bound.getX() - 14,
									bound.getY() - 4,
									bound.getWidth(),
									bound.getHeight())
										  );
							port.setNormalIcon("MX");
						}
						else
						{
							// No optical marker in the description: the plain icon is used and the
							// bound is left alone.
							port.setNormalIcon();
						}
						port.setShowWithParent(true);
					}
					else if (Integer.valueOf(data[i].values[1]).intValue()==2)
					{
						// Same shifts as the up branch; only the icon call differs.
						if(data[i].values[2].contains("FX") ||
						   data[i].values[2].contains("S-S") ||
							data[i].values[2].contains("M-S"))
						{
							Rectangle2D bound = originalBound(port);

							switch(i%4)
							{
								case 0:
									port.setBound(new Rectangle2D.Double(bound.getX() - 40,
											bound.getY() - 4,
											bound.getWidth(),
											bound.getHeight())
										  );
									break;
								case 1:
									port.setBound(new Rectangle2D.Double(bound.getX() - 23,
											bound.getY() - 4,
											bound.getWidth(),
											bound.getHeight())
										  );
									break;
								case 2:
									port.setBound(new Rectangle2D.Double(bound.getX() - 6,
											bound.getY() - 4,
											bound.getWidth(),
											bound.getHeight())
										  );
									break;
								case 3:
									port.setBound(new Rectangle2D.Double(bound.getX() + 11,
											bound.getY() - 4,
											bound.getWidth(),
											bound.getHeight())
										  );
									break;
							}
							port.setAlarmIcon("FX");
						}
						else if(data[i].values[2].contains("GX"))
						{
							Rectangle2D bound = originalBound(port);
							port.setBound(new Rectangle2D.Double(bound.getX() - 5,
									bound.getY() - 4,
									bound.getWidth(),
									bound.getHeight())
										  );

							port.setAlarmIcon("GX");
						}
						// 光口
						else if(data[i].values[2].contains("MX"))
						{
							Rectangle2D bound = originalBound(port);
							port.setBound(new Rectangle2D.Double(bound.getX() - 14,
									bound.getY() - 4,
									bound.getWidth(),
									bound.getHeight())
										  );
							port.setAlarmIcon("MX");
						}
						else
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
			//当刷新端口似乎未能成功时，则对连续超过预设次数未能刷新成功的情况作处理，则刷新所有端口状态成off-line，返回
			flag++;
			// The first five failures in a row keep the last drawn state; the sixth and every
			// later one turn all ports to alarm until a poll succeeds.
			if( flag > 5 )   //flag>5 可调整
			{
				//将所有端口设置成off-line
				Collection col = getPortGroup().ports.values();

				Iterator it = col.iterator();
				while (it.hasNext())
				{
					ShelfItem port = (ShelfItem) it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
				return;
			}
		}

	}
	}
