/*
 * Draws the front panel of one shelf type and keeps its port icons in step with the device. The
 * constructor reads the node's device type once, picks the background picture from it and hands
 * the type to the port group, whose map is keyed by port index. Each refresh first checks whether
 * the node is online, then walks the interface table over SNMP and recolours the ports it finds.
 * The flag field carries the count of failed walks from one refresh to the next.
 */
package rallevik.ems.gui.view.install.configuration.sicom6432g;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class SICOM6432G_4X8G16GEORGXConfiguration extends AbstractConfiguration
{
	/**
	 * Built when the object is made, then replaced in the constructor by a group built with the
	 * real device type and start point.
	 */
	private SICOM6432G_4X8G16GEORGXPortGroup portGroup = new SICOM6432G_4X8G16GEORGXPortGroup("port group",
			28, 24, 35, 165, new Point(0, 0));

	// dimension
	private int X_DIMENSION = 1280;
	private int Y_DIMENSION = 150;

	/**
	 * Default path; the constructor always overwrites it with one of two pictures.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "6432G-4X8G16GE.jpg";
	private int flag=0;

	/** constructor */
	public SICOM6432G_4X8G16GEORGXConfiguration(OltNode olt)
	{
		super(olt);
		
		// 创建面板图片路径
		int oltid=olt.getNodeInfo().getId();
		// The device record is looked up by the node id turned into a string.
		OltObject obj=DesOlt.createSingleton().getOltObject(oltid + "");
	    int devicetype=obj.getDeviceType();
	    // Device type 2076 gets the GE picture; every other type gets the GX picture.
	    if(devicetype==2076)
	    {
	    	bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "6432G-4X8G16GE.jpg";
	    }
	    else
	    {
	    	bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "6432G-4X8G16GX.jpg";
	    }
	    // The device type goes in as the txPortCount argument; the port group compares that value
	    // with 490 to choose the kind of ports in its middle block.
	    portGroup = new SICOM6432G_4X8G16GEORGXPortGroup("port group",
				devicetype, 24, 35, 165, new Point(18, 270));
	}

	@Override
	public String getBkImagePath()
	{
		return bkImagePath;
	}

	@Override
	public AbstractPortGroup getPortGroup()
	{
		return this.portGroup;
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

	@Override
	public void refresh()
	{
		// When the node is offline every port is shown in alarm and no SNMP request is sent.
		if (!((OltObject)this.getOlt().getNodeInfo()).isOnlined())
		{
			Collection col = this.getPortGroup().ports.values();
			for (Iterator it = col.iterator(); it.hasNext();)
			{
				ShelfItem port = (ShelfItem) it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}
		
		int result0 = 1;
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		
		int result = 1;
		// Asks for three columns in this order, so each row's values[0] is ifIndex, values[1]
		// ifOperStatus and values[2] ifType; the code treats a result of 0 as success.
		result = DesSnmpBasic.snmpGetBulk(this.getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, 
				new StrNameValueType(new String[0], new String[0]), 
				new String[] {"ifIndex", "ifOperStatus", "ifType"},getData);
		
		if(result == 0)
		{
			flag = 0;
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:"
					+ "DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
	        for( int i=0; i<data.length; i++)
	        {
				// Only rows of ifType 6 are matched against ports; new Integer throws
				// NumberFormatException if the text is not a number.
				int type = new Integer(data[i].values[2]);
				if(type == 6)
				{
					int ifindex = new Integer(data[i].values[0]);
			        // Rows whose ifIndex has no port in the group are skipped.
			        ShelfItem port = this.getPortGroup().ports.get(ifindex);
					if (port != null)
					{
						// Status 1 gives the normal icon and 2 the alarm icon; any other status
						// leaves the icon as it was but still shows the port.
						if(Integer.valueOf(data[i].values[1]).intValue() == 1)
							port.setNormalIcon();
						else if(Integer.valueOf(data[i].values[1]).intValue() == 2)
							port.setAlarmIcon();
						port.setShowWithParent(true);
						// Each of these interfaces also has a second port keyed 100 higher, so
						// ifIndex 187 colours port 187 and port 287 alike.
						if(ifindex>=185 && ifindex<=192)
						{
							ShelfItem portx = this.getPortGroup().ports.get(ifindex+100);
							if(portx!=null)
							{
								if(Integer.valueOf(data[i].values[1]).intValue() == 1)
									portx.setNormalIcon();
								else if(Integer.valueOf(data[i].values[1]).intValue() == 2)
									portx.setAlarmIcon();
							}
						}
					}					
				}
	        }
		}
		else
		{
			// flag is cleared by a good walk, so the first two failed walks in a row leave icons as
			// they are and every failed walk from the third on alarms all ports.
			flag++;
			if(flag > 2)
			{
				Collection col = this.getPortGroup().ports.values();
			for (Iterator it = col.iterator(); it.hasNext();)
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
