/*
 * Shows the front panel of a fixed 10-electrical, 4-GX chassis and refreshes its port icons over
 * SNMP. The port group built at field initialization is kept for the object's lifetime, and the
 * constructor only sets every port it holds to alarm until the first refresh. refresh checks the
 * node's online state, then sets the alarm port from the alarm monitor's counts and the two power
 * ports from a device-level SNMP get. It then walks ifTable for data-port status. The field flag
 * carries the count of failed walks from one refresh to the next.
 */
package rallevik.ems.gui.view.install.configuration.sicom3008;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class SICOM3014GVConfiguration extends AbstractConfiguration {
	
	/**
	 * 14 is passed as the port count; the layout in SICOM3014GVPortGroup always builds 10 + 4 data
	 * ports plus power and alarm ports.
	 */
	private SICOM3014GVPortGroup portGroup = new SICOM3014GVPortGroup("port group", 14, 24, 35, 1, new Point(0, 8));
	
	private  int X_DIMENSION = 127;
	private  int Y_DIMENSION = 425;
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + 
		"SICOM3014GV-4GX10GE.png";
    /**
     * Counts failed ifTable walks across refresh calls; it is reset only when the power-state get
     * succeeds.
     */
    private int flag = 0;
    public SICOM3014GVConfiguration(OltNode olt) {
        super(olt);
    
        
        // Every port starts red and is shown with its parent until a refresh reports real status.
        Collection col= getPortGroup().ports.values();
        for (Iterator it=col.iterator() ;it.hasNext();) {
        	ShelfItem port = (ShelfItem)it.next();
            port.setAlarmIcon();
            port.setShowWithParent(true);
           }
    }

    @Override
    public String getBkImagePath() {
        return bkImagePath;
    }

    @Override
    public AbstractPortGroup getPortGroup() {
        return portGroup;
    }

    @Override
    public int getHigh() {
        return Y_DIMENSION;
    }

    @Override
    public int getWide() {
        return X_DIMENSION;
    }

    private SNMP_NameValueType getIndex()
    {
    	// Index for the device-level get: the node id as an unsigned integer under
    	// rallevikDevNEId.
    	return new SNMP_NameValueType(new String[]{"rallevikDevNEId"},new Object[]{new UInteger(getOlt().getNodeInfo().getId())});
    }

    @Override
    public void refresh() {        
    	
        // When the node is offline, all ports go to alarm and both SNMP queries are skipped.
        if (!((OltObject)getOlt().getNodeInfo()).isOnlined()) {
           Collection col= getPortGroup().ports.values();
           for (Iterator it=col.iterator() ;it.hasNext();) {
        	   ShelfItem port = (ShelfItem)it.next();
               port.setAlarmIcon();
               port.setShowWithParent(true);
              }
           return;
       }
    
          
    	int result0=1;
        StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
    	String[] fieldnames = new String[]{"rallevikDevMasterPowerState","rallevikDevBackupPowerState"};
    	// A return of 0 is taken as success; result0 then decides how the power ports are drawn.
    	result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),SNMPRMId.OLTEquip,SnmpDataTypeHelper.convertSNMPDataType(getIndex()),fieldnames,devgetData);
        ShelfItem powerPort1 = getPortGroup().ports.get(201);
        ShelfItem powerPort2 = getPortGroup().ports.get(202);
        ShelfItem alarmPort = getPortGroup().ports.get(205);
        
        int result = 1;
        // Any nonzero count at indices 1 through 4 lights the alarm port; index 0 is ignored.
        int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
        if (alarmSum[4] > 0 ||
        		alarmSum[3] > 0 ||
        				alarmSum[2] > 0 ||
        						alarmSum[1] > 0) 
	    {
        	 alarmPort.setAlarmIcon();
             alarmPort.setShowWithParent(true);
         }
	 	else{
       	 alarmPort.setNormalIcon();
         alarmPort.setShowWithParent(true);
		}
        
        if(result0 == 0)
        {
        	flag = 0;
        	// A value of "2" turns the master power port to alarm; values[0] and values[1] follow
        	// the order of fieldnames.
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
        		// If the get fails, both power ports are shown in alarm.
        		powerPort1.setAlarmIcon();
        		powerPort1.setShowWithParent(true);
        		
        		powerPort2.setAlarmIcon();
        		powerPort2.setShowWithParent(true);
        		
        	}
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();

		//还需要获取光口的端口信息
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),SNMPRMId.IfTable,new StrNameValueType(new String[]{},new String[]{}),new String[]{"ifIndex","ifOperStatus","ifType"},getData);
		
		 if(result == 0)
		 {
			 Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");	
			 StrNameValueType[] data = getData.value;
			 for(int i = 0 ; i < data.length ; i++)
			 {
				 
				 int type = new Integer(data[i].values[2]);
				 // Only ifType 6 rows, ethernetCsmacd in the IANA registry, are matched to ports.
				 if( type== 6)
				 {
	              // ifIndex is the port number offset by 1000000
	              int num = new Integer(data[i].values[0]).intValue()-1000000;
	              ShelfItem port = getPortGroup().ports.get(num);
	              // Example: ifIndex 1000012 gives num 12. A num with no shape, such as one past
	              // 14, is dropped by this check.
	              if(port!= null)
	              {
	            	  // ifOperStatus 1 (up) gives a normal icon and 2 (down) gives an alarm icon;
	            	  // other statuses leave the icon unchanged.
	            	  if(Integer.valueOf(data[i].values[1])== 1)
		              {
	            		  // With geportnum 10, ports 1 to 10 use the plain icons and 11 to 14 use
	            		  // the GX variant.
	            		  if(num <= geportnum)
	            			  port.setNormalIcon();
	            		  else
	            		  {
	            			  // The GX icon is drawn 5 left and 4 up from the position returned by
	            			  // originalBound.
	            			  Rectangle2D bound = originalBound(port);
	            			  port.setBound(new Rectangle2D.Double(bound.getX() - 5,bound.getY() - 4,bound.getWidth(),bound.getHeight()));
	            			  port.setNormalIcon("GX");
	            		  }
	            		  
		              }
	            	  else
	            		  if(Integer.valueOf(data[i].values[1])== 2)
			              {
		            		  if(num <= geportnum)
			            			 port.setAlarmIcon();
		            		  else
		            		  {
		            			  Rectangle2D bound = originalBound(port);
		            			  port.setBound(new Rectangle2D.Double(bound.getX() - 5,bound.getY() - 4,bound.getWidth(),bound.getHeight()));
		            			  port.setAlarmIcon("GX");
		            		  }
				              }
	              }
				 }
			 }
		 }else
		 {
			 flag ++;
			 // A third failed walk in a row with no successful power get (flag reaching 3) turns
			 // every port to alarm.
			 if(flag>2)
			 {
				 Collection col= getPortGroup().ports.values();
				 for (Iterator it=col.iterator() ;it.hasNext();) {
		        	   ShelfItem port = (ShelfItem)it.next();
		               port.setAlarmIcon();
		               port.setShowWithParent(true);
		              }
			 }
		 }
    }
    /**
     * Fixed for this model; the constructor does not change it, and refresh uses it as the split
     * between plain and GX icons.
     */
    private int geportnum = 10;
	private int gxportnum = 4;

}
