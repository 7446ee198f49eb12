/*
 * Draws the front panel of a family of shelf types and keeps its port, power, run and alarm
 * indicators in step with the device. The constructor chooses a background picture by device type,
 * builds and lays out the port group, and puts every port in alarm until the first refresh. Each
 * refresh reads the two power states with a device-level SNMP get, reads the node's alarm counts,
 * then walks the interface table to colour ports. The flag field carries a failure count from one
 * refresh to the next.
 */
package rallevik.ems.gui.view.install.configuration.sicom6432g;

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

public class SICOM6432G_NewConfiguration extends AbstractConfiguration
{
	/**
	 * Stays null until the constructor builds the group.
	 */
	private AbstractPortGroup portGroup = null;

	// dimension
	private int X_DIMENSION = 1160;
	private int Y_DIMENSION = 145;

	/**
	 * Default picture, kept when the device type matches none of the cases below.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "3432G.png";
	private int flag=0;

	/** constructor */
	public SICOM6432G_NewConfiguration(OltNode olt)
	{
		super(olt);
		
		// 创建面板图片路径
		int oltid=olt.getNodeInfo().getId();
		OltObject obj=DesOlt.createSingleton().getOltObject(oltid + "");
		try
		{
			int type = obj.getDeviceType();
			// Types 8816 and 8831 share one picture, 8830 and 8836 share another, and 8817 has its
			// own.
			switch (type)
			{
			    case 8816:
			    case 8831:
			    	bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			    		+ "background" + FileHelper.getPathSeparator() + "3432G-4GX24GE.png";
			        break;
			    case 8817:
			    	bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			    	    + "background" + FileHelper.getPathSeparator() + "3432G-4X16GX24GE.png";
			        break;			        
			    case 8830:
			    case 8836:
			    	bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			    	    + "background" + FileHelper.getPathSeparator() + "3432G-4X24GE.png";
			        break;			        
			}
			// The device type goes in as txPortCount and the first key is 1; initPorts is then
			// called directly with the same arguments.
			portGroup = new SICOM6432G_NewPortGroup("port group",
			type, 24, 35, 1, new Point(0, 0));			
			portGroup.initPorts(type, 24, 35, 1, new Point(0, 0));
		}
		catch(Exception ex)
		{
	
		}
		// Every port starts in alarm, so nothing shows as up before a refresh has read the device.
		Collection col = this.getPortGroup().ports.values();
        for (Iterator it = col.iterator(); it.hasNext();)
        {
	        ShelfItem port = (ShelfItem) it.next();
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

	/**
	 * Index for the device-level get: rallevikDevNEId set to the node id as an unsigned integer.
	 */
	private SNMP_NameValueType getIndex()
	{
	    return new SNMP_NameValueType(
	            new String[] { "rallevikDevNEId" },
	            new Object[] { new UInteger(this.getOlt().getNodeInfo().getId()) });
	}

	@Override
	public void refresh()
	{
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
        StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
        // The reply keeps this order, so values[0] is the master power state and values[1] the
        // backup one.
        String[] fieldnames=new String[]{"rallevikDevMasterPowerState","rallevikDevBackupPowerState"}; 
        result0 = DesSnmpBasic.snmpGet(this.getOlt().getNodeInfo().getId(), 
        		SNMPRMId.OLTEquip,
                SnmpDataTypeHelper.convertSNMPDataType(getIndex()),fieldnames,devgetData);
        
        // Keys 201-204 are read as the two power indicators, the run indicator and the alarm
        // indicator.
        ShelfItem powerPort1 = this.getPortGroup().ports.get(201);
        ShelfItem powerPort2 = this.getPortGroup().ports.get(202);
        ShelfItem runPort = this.getPortGroup().ports.get(203);
        ShelfItem alarmPort = this.getPortGroup().ports.get(204);
        
        // Any nonzero count in slots 1 to 4 of the returned array puts the alarm indicator in
        // alarm; slot 0 is not checked. This step runs whether or not the get above succeeded.
        int[] alarmSum = DesAlarmMonitor.getInstance()
							        	.getAlarmCount(this.getOlt().getNodeInfo().getId(), -1);
        if(alarmSum[4] > 0 || alarmSum[3] > 0 || 
				alarmSum[2] > 0 || alarmSum[1] > 0)
		{			
        	alarmPort.setAlarmIcon();
        	alarmPort.setShowWithParent(true);
		}
		else
		{
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);
		}
        
        // On success the run indicator goes normal and each power indicator shows alarm only for
        // the value "2". On failure both power indicators go to alarm and the run indicator keeps
        // its last icon.
        if(result0==0)
		{
        	// flag is cleared only here, by a good device get; a good walk below leaves it as it
        	// is.
        	flag=0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
        	if(devgetData.value.values[0].equals("2"))
			{
				powerPort1.setAlarmIcon();
			}
			else
				powerPort1.setNormalIcon();
			powerPort1.setShowWithParent(true);
			if(devgetData.value.values[1].equals("2"))
			{
				powerPort2.setAlarmIcon();
			}
			else
				powerPort2.setNormalIcon();
			powerPort2.setShowWithParent(true);
		}
		else
		{
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);
			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}
		
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		
		int result = 1;
		result = DesSnmpBasic.snmpGetBulk(this.getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, 
				new StrNameValueType(new String[0], new String[0]), 
				new String[] {"ifIndex", "ifOperStatus", "ifType"},getData);
		if(result == 0)
		{
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:"
					+ "DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
	        for( int i=0; i<data.length; i++)
	        {
				int type = new Integer(data[i].values[2]);
				if(type == 6)
				{
					int ifindex = new Integer(data[i].values[0]);
					int num;
			        // Values above one million are folded down, so ifIndex 1000005 colours port 5;
			        // 1000000 itself is not reduced.
			        if (ifindex > 1000000)
			            num = new Integer(data[i].values[0]).intValue() - 1000000;
			        else
			            num = ifindex;
			        ShelfItem port = this.getPortGroup().ports.get(num);
					if (port != null)
					{
						// Status 1 gives the normal icon and 2 the alarm icon; any other status
						// leaves the icon but still shows the port.
						if(Integer.valueOf(data[i].values[1]).intValue() == 1)
							port.setNormalIcon();
						else if(Integer.valueOf(data[i].values[1]).intValue() == 2)
							port.setAlarmIcon();
						port.setShowWithParent(true);
					}				
				}
	        }
		}
		else
		{
			// flag counts failed walks since the last good device get. Trace: a good get with a
			// failed walk gives 1; two more refreshes where both fail give 2 and then 3, and only
			// that third one turns every port red.
			flag++;
			if(flag > 2)
			{
				// This loop also overwrites the power, run and alarm icons set earlier in the same
				// refresh.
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
