/*
 * Builds the front-panel view of one switch chassis and keeps its port icons in step with the
 * device over SNMP. The constructor reads the device type to choose the electrical and GX port
 * counts and the background image, then lays out a SICOM3008GVPortGroup with those counts. Each
 * refresh first checks whether the node is online, then colours the alarm port from the alarm
 * monitor's counts, the two power ports from a device SNMP get, and the data ports from an ifTable
 * bulk walk. The field flag is carried between refresh calls to count failed bulk walks.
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
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class SICOM3008GVConfiguration extends AbstractConfiguration {
	
	/**
	 * Default group built at field initialization; the constructor always replaces it with one
	 * sized for the device type.
	 */
	private SICOM3008GVPortGroup portGroup = new SICOM3008GVPortGroup("port group", 6, 24, 35, 1, new Point(0, 45));
	
	private  int X_DIMENSION = 127;
	private  int Y_DIMENSION = 425;
	/**
	 * Default background, kept for every device type whose case does not assign another image.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + 
		"SICOM3008GV-2GX6GE.png";

    /**
     * Counts failed ifTable walks across refresh calls; it is reset only when the power-state get
     * succeeds.
     */
    private int flag = 0;
    public SICOM3008GVConfiguration(OltNode olt) {
        super(olt);
        int oltid = olt.getNodeInfo().getId();
        // The device record is looked up by the node id in string form; a null result here would
        // fail on getDeviceType.
        OltObject obj = DesOlt.createSingleton().getOltObject("" + oltid);
        
        int devicetype = obj.getDeviceType();
        System.out.println("devicetype ="+devicetype);
        // Unlisted types keep geportnum 6 and gxportnum 2, because field initializers run before
        // the constructor body even though those fields are declared at the end of the class.
        switch(devicetype)
        {
        case 7340033:
        	geportnum = 6;
    		gxportnum = 2;
    		bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + 
        									"SICOM3008GV-2GX6GE.png";
        	break;
        case 7340035:
        	 geportnum = 8;
     		 gxportnum = 0;
     		bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + 
						"SICOM3008-8GE.png";
        	break;
        // This case and the next change only the port counts, so the 2GX6GE background stays in
        // use.
        case 7340036:
        	 geportnum = 8;
     		 gxportnum = 0;
        	break;
        case 7340037:
        	 geportnum = 6;
    		 gxportnum = 2;
        	break;
        default:
        	break;
        }
        
    	// A new Point is passed on each call because initPorts moves startP in place with
    	// translate.
    	portGroup = new SICOM3008GVPortGroup("port group", geportnum, gxportnum, 24, 35, 1, new Point(0, 45));
    	portGroup.setTxPortCount(geportnum);
    	portGroup.setGxPortCount(gxportnum);
    	// With 6 it lays out 6 TL/TR ports plus 2 GV ports; any other count, such as 8, lays out 8
    	// TL/TR ports.
    	portGroup.initPorts(geportnum, 24, 35, 1, new Point(0, 45));
    	
        // Every port starts in the alarm state and is shown with its parent until a refresh
        // reports real status.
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

    /**
     * Index for the device-level get: the node id wrapped as an unsigned integer under
     * rallevikDevNEId.
     */
    private SNMP_NameValueType getIndex()
    {
    	return new SNMP_NameValueType(new String[]{"rallevikDevNEId"},new Object[]{new UInteger(getOlt().getNodeInfo().getId())});
    }

    @Override
    public void refresh() {        
    	
        // For an offline node every port is set to alarm, and the SNMP queries are skipped.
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
    	// The code treats a return of 0 as success; result0 decides how the power ports are drawn.
    	result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),SNMPRMId.OLTEquip,SnmpDataTypeHelper.convertSNMPDataType(getIndex()),fieldnames,devgetData);
        ShelfItem powerPort1 = getPortGroup().ports.get(201);
        ShelfItem powerPort2 = getPortGroup().ports.get(202);
        ShelfItem alarmPort = getPortGroup().ports.get(205);
        
        int result = 1;
        // Any nonzero count at indices 1 through 4 lights the alarm port; index 0 is not checked.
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
        
        // On success, a power-state value of "2" gives an alarm icon and any other value gives a
        // normal icon, read in the order of fieldnames.
        if(result0 == 0)
        {
        	flag = 0;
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
        		// If the get fails, both power ports show alarm, since their state is unknown.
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
				 // Only rows with ifType 6, the ethernetCsmacd type in the IANA ifType registry,
				 // are mapped to ports.
				 if( type== 6)
				 {
	              // ifIndex is the port number offset by 1000000
	              int num = new Integer(data[i].values[0]).intValue()-1000000;
	              ShelfItem port = getPortGroup().ports.get(num);
	              // Example: ifIndex 1000007 gives num 7; a num with no port in the map is
	              // skipped.
	              if(port!= null)
	              {
	            	  // ifOperStatus 1 (up) gives a normal icon and 2 (down) gives an alarm icon;
	            	  // any other status leaves the icon as it was.
	            	  if(Integer.valueOf(data[i].values[1])== 1)
		              {
	            		  // Numbers up to geportnum are electrical ports. With geportnum 6, port 7
	            		  // gets the GX icon and port 3 the plain one; for the 8GE types every
	            		  // port stays plain.
	            		  if(num <= geportnum)
	            			  port.setNormalIcon();
	            		  else
	            		  {
	            			  // The GX icon is placed 5 left and 4 up from the position returned
	            			  // by originalBound, not from the port's current bound.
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
			 // After three failed walks with no successful power get between them (flag 1, 2, 3),
			 // every port is set to alarm.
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
     * These defaults are overwritten in the constructor for the four device types listed in its
     * switch.
     */
    private int geportnum = 6;
	private int gxportnum = 2;

}
