/*
 * Drives the front-panel view of one managed device. The constructor picks a port-group layout,
 * background image and plain-icon port count from the device type, and refresh polls the device to
 * recolor ports. refresh checks the node's online flag, reads both power-supply states with one
 * SNMP get, sets the alarm indicator from the node's alarm counts, and then walks the interface
 * table to set each Ethernet port's icon from its operational status. The flag and shiftedPorts
 * fields carry state from one refresh call to the next.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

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

public class SICOM3000A10PortConfiguration extends AbstractConfiguration
{
	/**
	 * Set once in the constructor's switch; the other methods reach it through getPortGroup.
	 */
	AbstractPortGroup portGroup = null;
	
	/**
	 * Panel size in pixels reported by getWide and getHigh, the same for every device type.
	 */
	private int X_DIMENSION = 270;
	private int Y_DIMENSION = 425;
    
    /**
     * Default background, kept by device types whose switch branch does not replace it.
     */
    private   String bkImagePath = getImagePath()
    		+ FileHelper.getPathSeparator()
    		+ "background" + FileHelper.getPathSeparator()
    		+ "SICOM3000A-10.png";
    		
	/**
	 * Counts failed interface-table walks; it is reset when the power-state get succeeds, and once
	 * it passes 2, refresh falls back to showing all ports in alarm.
	 */
	private int flag = 0;
	/**
	 * Highest logical port number drawn with the plain icon; ports numbered above it get the "GX"
	 * icon variant in refresh.
	 */
	private int feportnum = 6;
	private int fxportnum = 0;
	private int gxportnum = 0;
	/**
	 * Ports whose bound already carries the GX icon offset.
	 */
	private Set shiftedPorts = new HashSet();
    
//    以构造方法的形式，可以直接通过指定实现类进行定制相关端口的
    public SICOM3000A10PortConfiguration(OltNode olt)
    {
    	super(olt);
    	
    // Looks up the device record under the node id as a string key; its device type drives the
    // switch below.
    int oltid=olt.getNodeInfo().getId();
  	OltObject obj=DesOlt.createSingleton().getOltObject(oltid+"");
  	int devicetype=obj.getDeviceType();
  	System.out.println("devicetype ="+devicetype);
  	
  	// Types not listed here keep the default image and counts, with the 10-port group.
  	switch(devicetype)
  	{
  	// These branches share one background and layout with 8 plain-icon ports, so ports 9 and above
  	// use the "GX" icon.
  	case 4627:
  		feportnum = 8;
  		fxportnum = 0;
  		gxportnum = 2;
  		bkImagePath = getImagePath()
			+ FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator()
			+ "SICOM6000A-2GX8T.png";
  		
  		portGroup=new SICOM3012G_2GX8GEPortGroup("port group", 12, 24, 35, 1, new Point(0, 100));
  		
  		break;
  	case 4619: 
  	case 8766:
  		feportnum = 8;
  		fxportnum = 0;
  		gxportnum = 2;
  		bkImagePath = getImagePath()
			+ FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator()
			+ "SICOM6000A-2GX8T.png";
  		portGroup=new SICOM3012G_2GX8GEPortGroup("port group", 12, 24, 35, 1, new Point(0, 100));
  		
  		break;
  	case 4103:  		
  		feportnum = 8;
  		fxportnum = 0;
  		gxportnum = 2;
  		bkImagePath = getImagePath()
			+ FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator()
			+ "SICOM6000A-2GX8T.png";
  		
  		portGroup=new SICOM3012G_2GX8GEPortGroup("port group", 12, 24, 35, 1, new Point(0, 100));
  		
  		break;
  		
  	case 4359: 
  		
  		feportnum = 8;
  		fxportnum = 0;
  		gxportnum = 2;
  		bkImagePath = getImagePath()
			+ FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator()
			+ "SICOM6000A-2GX8T.png";
  		portGroup=new SICOM3012G_2GX8GEPortGroup("port group", 12, 24, 35, 1, new Point(0, 100));
  		
  		break;
  		
  		
  	case 4633:
  		feportnum = 8;
  		fxportnum = 0;
  		gxportnum = 2;
  		bkImagePath = getImagePath()
			+ FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator()
			+ "SICOM6000A-2GX8T.png";
  		portGroup=new SICOM3012G_2GX8GEPortGroup("port group", 12, 24, 35, 1, new Point(0, 100));
  		
  		break;
  		

  	case 4610:
  	
  		feportnum = 8;
  		fxportnum = 0;
  		gxportnum = 2;
  		bkImagePath = getImagePath()
			+ FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator()
			+ "SICOM6000A-2GX8T.png";
  		
  		portGroup=new SICOM3012G_2GX8GEPortGroup("port group", 12, 24, 35, 1, new Point(0, 100));
  		
  		break;
  	// Same 10-port layout and background as the default branch, with 6 plain-icon ports, so ports
  	// 7 to 10 use the "GX" icon.
  	case 4106: 
  		
  		feportnum = 6;
  		fxportnum = 2;
  		gxportnum = 2;   
  		
  		portGroup=new SICOM3000A10PortGroup("port group", 12, 24, 35, 1, new Point(0, 100));
  		
  		break;
  		
  	case 4362: 
  		
  		feportnum = 6;
  		fxportnum = 2;
  		gxportnum = 2;    		
  		
  		portGroup=new SICOM3000A10PortGroup("port group", 12, 24, 35, 1, new Point(0, 100));
  		
  		break;
  		
  	case 4613:
  		
  		feportnum = 6;
  		fxportnum = 2;
  		gxportnum = 2;    		
  		portGroup=new SICOM3000A10PortGroup("port group", 12, 24, 35, 1, new Point(0, 100));
  		
  		break;
  		
  	// Uses its own group and background; ports 1 to 8 keep the plain icon.
  	case 4647:
  		feportnum = 8;
  		fxportnum = 2;
  		gxportnum = 0;
  		
  		bkImagePath = getImagePath()
			+ FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator()
			+ "SICOM3000A-2-8.png";
  		portGroup=new SICOM3000A_2SFP8TPortGroup("port group", 12, 24, 35, 1, new Point(0, 100));
  		
  		break;
  	
  		
  	default:
  		portGroup=new SICOM3000A10PortGroup("port group", 12, 24, 35, 1, new Point(0, 100));
  		break;
  	}
    	
    	// Starts every port in alarm until a refresh reports otherwise; refresh repeats this pass
    	// for an offline node and after repeated poll failures.
    	Collection col=getPortGroup().ports.values();
		Iterator it=col.iterator();
		while(it.hasNext())
		{
			ShelfItem port=(ShelfItem)it.next();		
			port.setAlarmIcon();
			port.setShowWithParent(true);				
		}
    }
    @Override
    public String getBkImagePath()
    {
    	return this.bkImagePath;
    }
    
    @Override
    public AbstractPortGroup getPortGroup()
    {
        return this.portGroup;
    }
    
    @Override
    public int getHigh()
    {
        return this.Y_DIMENSION;
    }
    
    @Override
    public int getWide()
    {
        return this.X_DIMENSION;
    }
    
    /**
     * Built on each call so it carries the current node id; refresh converts it through
     * SnmpDataTypeHelper before handing it to snmpGet.
     */
    private SNMP_NameValueType getIndex()
    {
    	// Index row for device-level gets: rallevikDevNEId set to this node's id.
    	return new SNMP_NameValueType(new String[] {"rallevikDevNEId"}, new Object[] {new UInteger(this.getOlt().getNodeInfo().getId())});
    }
    
    @Override
    public void refresh()
    {
    	
    	 // An offline node is not polled at all: every port shows alarm and flag is left as it
    	 // was.
    	 if((((OltObject)this.getOlt().getNodeInfo())).isOnlined() == false)
         {
             Collection col=getPortGroup().ports.values();
     		Iterator it=col.iterator();
     		while(it.hasNext())
     		{
     			ShelfItem port=(ShelfItem)it.next();		
     			port.setAlarmIcon();
     			port.setShowWithParent(true);				
     		}
     		return;
         }
    	
    	int result0 = 1;
		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
		
		String[] fieldnames = new String[]
		{ 
				"rallevikDevMasterPowerState",
				"rallevikDevBackupPowerState"
		};
		
		// A return of 0 means success; devgetData.value.values then holds results in fieldnames
		// order, index 0 for the master supply and index 1 for the backup.
		result0=DesSnmpBasic.snmpGet(
				this.getOlt().getNodeInfo().getId(),
				SNMPRMId.OLTEquip,
				SnmpDataTypeHelper.convertSNMPDataType( this.getIndex()),
				fieldnames,
				devgetData
				);
		
    	// The 10-port group registers these fixed numbers as two power ports, two single-point
    	// ports and one alarm port.
    	ShelfItem powerPort1 =getPortGroup().ports.get(201);
    	ShelfItem powerPort2 =getPortGroup().ports.get(202);
    	ShelfItem runPort =getPortGroup().ports.get(203); 
    	ShelfItem ringPort =getPortGroup().ports.get(204); 
    	ShelfItem alarmPort =getPortGroup().ports.get(205);
		
		// Only entries 1 to 4 of the count array are checked; the indicator is normal only when
		// all four are zero or less, so entry 0 never affects it.
		int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(this.getOlt().getNodeInfo().getId(), -1);
		if (alarmSum[4] <= 0 && alarmSum[3] <= 0 && alarmSum[2] <= 0 && alarmSum[1] <= 0)
		{
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);							
		}
		else
		{
			alarmPort.setAlarmIcon();   
			alarmPort.setShowWithParent(true);
		}
		
		// A power value of "2" marks that supply as alarmed; any other string shows it normal.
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
			// When the get fails, both supplies show alarm while the run indicator keeps its
			// previous icon.
			powerPort1.setAlarmIcon();
        	powerPort1.setShowWithParent(true);   
        	powerPort2.setAlarmIcon();
        	powerPort2.setShowWithParent(true);
		}
		 	   
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();	
		
		int result = 1;	
		
			// Walks the whole interface table with an empty index; columns come back in request
			// order, so values[0] is ifIndex, values[1] ifOperStatus and values[2] ifType.
			result = DesSnmpBasic.snmpGetBulk(
					this.getOlt().getNodeInfo().getId(),
					SNMPRMId.IfTable,
					new StrNameValueType(
							new String[] { }
							, new String[] { }),
					new String[] { "ifIndex", "ifOperStatus", "ifType" },
					getData);
		
		if (result == 0)
		{
			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			
			StrNameValueType[] data = getData.value;
			
			for(int i = 0 ; i < data.length; i++)
			{
				// ifType 6 is ethernetCsmacd in the standard interface-type list, so only Ethernet
				// rows are drawn.
				int type = (new Integer(data[i].values[2])).intValue();
				if(type == 6)
				{
					int index = (new Integer(data[i].values[0])).intValue();
					int num = (new Integer(data[i].values[0])).intValue();
										
					// Numbers above 1000000 are folded back by subtracting 1000000; for example,
					// ifIndex 1000007 maps to port 7.
					if(num > 1000000)
					{
						num = num - 1000000;
					}
					// A folded number above 300 ends refresh at once, so later rows in the table
					// are not processed.
					if(num > 300)
					{
						return;
					}				
					
					 // Rows with no matching port in the group are skipped.
					 ShelfItem  port=getPortGroup().ports.get(num);
					
					 if (port != null)
					{					 					
						// ifOperStatus 1 is up: ports up to feportnum get the plain normal icon,
						// and higher ones get the "GX" normal icon.
						if((new Integer(data[i].values[1])).intValue() == 1)
						{
							if(num <= feportnum)
							{
							port.setNormalIcon();
							}
							else
							{
								// The GX icon is drawn 5 px left of and 4 px above the port's
								// original bound.
								if(shiftedPorts.add(port))
								{
								// Reached only the first time the port enters shiftedPorts,
								// because add returns false afterwards, so repeated refreshes do
								// not keep moving the bound.
								Rectangle2D bound=port.getBound();
								port.setBound(new Rectangle2D.Double(bound.getX()-5,bound.getY()-4,bound.getWidth(),bound.getHeight()));
								}
								port.setNormalIcon("GX");
							}
						}
						else if((new Integer(data[i].values[1])).intValue() == 2)
						{
						    // ifOperStatus 2 is down and gets an alarm icon, with the same
						    // one-time shift for "GX" ports; any other status leaves the icon
						    // unchanged but still shows the port.
						    if(num <= feportnum)
						    {
						    	port.setAlarmIcon();
						    }
						    else
						    {
						    	if(shiftedPorts.add(port))
						    	{
						    	Rectangle2D bound=port.getBound();
								port.setBound(new Rectangle2D.Double(bound.getX()-5,bound.getY()-4,bound.getWidth(),bound.getHeight()));
						    	}
								port.setAlarmIcon("GX");
						    }
						}
						
						port.setShowWithParent(true);	
					}
				}
			}
		} 
		else
		{
			// A successful power-state get resets flag earlier in the same refresh, so flag passes
			// 2 only after three failed walks in a row where the power-state get also failed in
			// the second and third.
			flag++;
			if(flag > 2)
			{
				Collection col=getPortGroup().ports.values();
        		Iterator it=col.iterator();
        		while(it.hasNext())
        		{
        			ShelfItem port=(ShelfItem)it.next();		
        			port.setAlarmIcon();
        			port.setShowWithParent(true);				
        		}
        		return;
			}
		}
    }
}
