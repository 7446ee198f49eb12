/*
 * Draws a six-port shelf and colours each port from the device's SNMP interface table. refresh
 * alarms every port while the device is offline. Otherwise it bulk-reads ifIndex, ifOperStatus and
 * ifType and maps each Ethernet row to a port by its ifIndex. The flag field carries state between
 * polls: it counts failed reads in a row and alarms the whole shelf after the fourth. The other
 * methods return fixed geometry, the port group and the background image path.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class DGcom3000_2SFP6TConfiguration  extends AbstractConfiguration
{
	
	
	
/**
 * Six TX ports, each 24 wide and 35 high, numbered from 1 and laid out from (30,290). The group
 * then adds two GV ports numbered 7 and 8.
 */
private AbstractPortGroup  portGroup = new DGcom3000_2SFP6TPortGroup("port group",6,24,35,1, new Point(30, 290));
    
    /**
     * Panel size that getWide and getHigh return: 275 wide and 430 high.
     */
    private  int X_DIMENSION = 275;  
    private  int Y_DIMENSION = 430;  

    /**
     * Built from getImagePath() when the field initialises, which happens after the superclass
     * constructor has returned.
     */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
        + FileHelper.getPathSeparator() + "DGCOM3000-2GX6T.png";



                   

    public  DGcom3000_2SFP6TConfiguration(OltNode olt)
    {
        super(olt);        
    }

    public String getBkImagePath()
    {
    	System.out.println(System.getProperty("user.dir"));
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
     * Counts failed bulk reads in a row. A successful read sets it back to 0, and an offline
     * device leaves it unchanged.
     */
    private int flag = 0;
    /**
     * Runs on every poll. Only the SNMP result decides the icons, and a row whose values are not
     * numeric makes Integer parsing throw out of this method.
     */
    public void refresh()
    {

         // When the device is offline, every port gets the alarm icon and no SNMP request is made.
         if( ((OltObject)getOlt().getNodeInfo()).isOnlined()==false)
         {
        	 java.util.Collection col=(java.util.Collection)this.getPortGroup().ports.values();
        	 java.util.Iterator it=col.iterator();
        	 while(it.hasNext()){
        		 
        		 ShelfItem port=(ShelfItem)it.next();
             	 port.setAlarmIcon();
             	port.setShowWithParent(true);
        	 }
    		 return;
    	 }
         
        // The holder receives one row per interface. Each row's values follow the requested column
        // order: 0 is ifIndex, 1 is ifOperStatus, 2 is ifType.
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result=1;
        result = DesSnmpBasic.snmpGetBulk(
        		getOlt().getNodeInfo().getId(), /*设备Id*/
        		SNMPRMId.IfTable, /*设备厂商的定义*/
        		new StrNameValueType(new String [0], new String [0]), /*设备厂商的定义*/
        		new String [] {"ifIndex","ifOperStatus","ifType"}, /*ifindex*/
        		getData);
        
        // Only a return of 0 counts as a successful read. Any other code goes to the failure
        // counter.
        if (result == 0)
        {
        	flag = 0;
        	Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
            StrNameValueType[] data = getData.value;
            for (int i = 0; i < data.length; i++)
        	{
            	// Only rows of ifType 6 (ethernetCsmacd in IF-MIB) are used, and every other
            	// interface row is skipped.
            	int type=new Integer(data[i].values[2]).intValue();
            	if(type==6){
            		// The port key is ifIndex minus 1000000, so ifIndex 1000005 maps to port 5. If
            		// no port has that key, get returns null and the row is ignored.
            		int num=new Integer(data[i].values[0]).intValue()-1000000;
                   	 ShelfItem port=this.getPortGroup().ports.get(num);
                   	 if(port!=null){
	                   	 // ifOperStatus 1 (up) gives the normal icon and 2 (down) gives the alarm
	                   	 // icon. Any other status leaves the port's icon as it was.
	                   	 if( Integer.valueOf(data[i].values[1]).intValue()==1  )
	                     {
	                   		 port.setNormalIcon();
	                   		port.setShowWithParent(true);
	                     } else if( Integer.valueOf(data[i].values[1]).intValue()==2  ){           		
	                    	 //告警		                  	 
	                    	 port.setAlarmIcon();
	                    	 port.setShowWithParent(true);
	                     }
                   	 }
            	}                    	
        	}
        }
        else
        {
        	// After failures 1 to 3 the ports keep their last icons. The fourth failure in a row
        	// makes flag 4, which is greater than 3, so every port is alarmed; later failures
        	// alarm them again until a read succeeds.
        	flag++;
        	// more than three failed polls in a row: mark every port as alarmed
        	if (flag > 3)
        	{
        		java.util.Collection col=(java.util.Collection)this.getPortGroup().ports.values();
        		java.util.Iterator it=col.iterator();
        		while(it.hasNext()){
        			ShelfItem port=(ShelfItem)it.next();
        			port.setAlarmIcon();
        			port.setShowWithParent(true);
        		}
        		return;
        	}
        }
        
        	
        }

}
