/*
 * Draws the shelf view of one OLT and keeps its port icons in step with the device. A port group
 * built by Aquam8120PortGroup supplies the port icons, keyed by logical index, while fixed fields
 * give the background image and the dialog size. The constructor records the device type and
 * starts every port in the alarm state. Each refresh call then checks whether the node is online,
 * reads the power states and alarm counts, bulk-reads the interface table, and sets the power,
 * run, alarm and Ethernet port icons from the answers. The flag field carries a failure count from
 * one refresh to the next.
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
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * This program is the Configuration for AQUAM8120
 */
public class Aquam8120Configuration extends AbstractConfiguration{
	/**
	 * The arguments are forwarded to AbstractPortGroup: 20 as the port count, 24 by 35 as each
	 * port's width and height, 1 as the first logical index and an origin of (0,0). The power,
	 * alarm and run ports that refresh looks up under 200 to 203 come from this group's layout.
	 */
	private Aquam8120PortGroup portGroup = new Aquam8120PortGroup("port group", 20, 24, 35, 1, new Point(0,0));
	/**
	 * Dialog size in pixels, returned by getWide and getHigh.
	 */
	private int  X_DIMENSION = 905;								
	private int  Y_DIMENSION = 555;								
	/**
	 * Built during field initialisation, so getImagePath is called once per instance; the image
	 * sits in a background subfolder of that path.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
								"background" + FileHelper.getPathSeparator() +
								"Aquam8620.png";
	/**
	 * Counts refresh calls in which the interface bulk read failed. Only a successful power-state
	 * read resets it, and once it passes 2 every port is shown in alarm.
	 */
	private int flag=0;
	
	/**
	 * The device's type. 
	 * @see rallevik.ems.common.macro.DeviceType
	 */
	int intdevicetype=8290;
	
	/**
	 * Constructor
	 * @param olt OltNode
	 * <p>
	 */
	public Aquam8120Configuration(OltNode olt){
		super(olt);
		
		// The device type is fetched from the DesOlt singleton, using the node id as a string key,
		// and replaces the 8290 default.
		int id=olt.getNodeInfo().getId();
		OltObject obj =DesOlt.createSingleton().getOltObject(id+"");
		int devicetype=obj.getDeviceType();
		System.out.println("devicetype ="+devicetype);
		intdevicetype=devicetype;
		
		// Every port starts with the alarm icon, so nothing looks healthy until a refresh has read
		// the device.
		Collection col = getPortGroup().ports.values();
		Iterator it = col.iterator();
		while (it.hasNext() ){
			ShelfItem port = (ShelfItem)it.next();
			port.setAlarmIcon();
			port.setShowWithParent(true);
		}
	}
	
	/**
	 * Get OLT configuration image file path
	 * @return bkImagePath 
	 * 			OLT configuration image file path
	 * <p>
	 */
	@Override
	public String getBkImagePath() {
		return bkImagePath;
	}

	/**
	 * Get port group for this OLT.
	 * @return portGroup
	 * 			Aquam8120PortGroup object
	 * <p>
	 */
	@Override
	public AbstractPortGroup getPortGroup() {
		return portGroup;
	}

	/**
	 * Get dialog window high
	 * @return Y_DIMENSION
	 * 			high of dialog window for configugation panel
	 * <p>
	 */
	@Override
	public int getHigh() {
		return Y_DIMENSION;
	}
	
	/**
	 * Get dialog window wide
	 * @return X_DIMENSION
	 * 			wide of dialog window for configugation panel
	 * <p>
	 */
	@Override
	public int getWide() {
		return X_DIMENSION;
	}
	
	/**
	 * get OLT device index for snmp get
	 * @return SNMP_NameValueType object
	 * <p>
	 */
	private SNMP_NameValueType getIndex() {
		 // Builds the row index used by snmpGet: a single name-value pair keyed by
		 // rallevikDevNEId, with the node id wrapped in UInteger.
		 return new SNMP_NameValueType(
				 new String[] { 
					 "rallevikDevNEId"
	        		},
	        	new Object[] { 
	        		new UInteger(getOlt().getNodeInfo().getId())
	        		} );
	}
	
	/**
	 * Refresh display.
	 * see AbstractConfiguration.refresh()
	 * <p>
	 */
	@Override
	public void refresh() {
		// When the node is offline no SNMP query is sent: every port is drawn in alarm and the
		// flag counter is left unchanged.
		if( !((OltObject)getOlt().getNodeInfo()).isOnlined() ) {
			Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			while (it.hasNext() ){
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}
		
		// Starts non-zero so the value reads as a failure unless snmpGet returns 0, the success
		// code checked below.
		int result0 = 1;
		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
        String[] fieldnames={"rallevikDevMasterPowerState","rallevikDevBackupPowerState"};
		// Fills devgetData in the order of fieldnames, so values[0] holds the master power state
		// and values[1] the backup power state.
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),SNMPRMId.OLTEquip,SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames, devgetData);		
		
		// These keys are the fixed logical indices laid out by Aquam8120PortGroup: 200 run, 201
		// and 202 power, 203 alarm.
		ShelfItem powerPort1=getPortGroup().ports.get(201);
		ShelfItem powerPort2=getPortGroup().ports.get(202);
		ShelfItem runPort=getPortGroup().ports.get(200);
		ShelfItem alarmPort=getPortGroup().ports.get(203);
		
		// The alarm icon is normal only when entries 1 to 4 of the returned counts are all zero or
		// less. Entry 0 is not checked, so {5,0,0,0,0} stays normal while {0,0,0,1,0} shows alarm.
		// This runs whether or not the power read succeeded.
		int []alarmSum= DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1); 
		
		if(alarmSum[4]<=0 && alarmSum[3]<=0 && alarmSum[2]<=0 && alarmSum[1]<=0){
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);
		}else{
			alarmPort.setAlarmIcon();
			alarmPort.setShowWithParent(true);
		}
		
		// A successful power read clears the failure counter and marks the run port normal.
		if (result0==0)//snmp get OK
		{
			flag=0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			
			// power state "2" is shown as alarm
			if(devgetData.value.values[0].equals("2"))
				powerPort1.setAlarmIcon();
			else
				powerPort1.setNormalIcon();
			
			powerPort1.setShowWithParent(true);
			
			if(devgetData.value.values[1].equals("2"))
				powerPort2.setAlarmIcon();
			else
				powerPort2.setNormalIcon();
			
			powerPort2.setShowWithParent(true);
			
		}
		else //snmp get fail
		{
			// Without power data both power ports show alarm; this branch leaves the run port with
			// whatever icon it had.
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);
			
			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}
		
		// Each returned row carries ifIndex, ifOperStatus and ifType in values[0], [1] and [2],
		// matching the column order requested below; an empty name-value pair is passed as the
		// index.
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		//ifIndex.port id ,ifOperStatus 1:up ，2:down ,ifType 6:ethernet
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), 
									SNMPRMId.IfTable, 
									new StrNameValueType(new String[0], new String[0]),
									new String[] { "ifIndex" , "ifOperStatus","ifType"},
									getData);
		
        if(result==0)
        {        		
        	Debugger.getLogger().logDebug("AbstractConfiguration::refresh:"
					+ "DesSnmpBasic.snmpGetBulk receive OK! ");
            
        	StrNameValueType[] data = getData.value;
            for (int i=0; i<data.length; i++) {

            	// Rows whose ifType is not 6 are skipped, so only Ethernet interfaces change
            	// icons. The strings are parsed as integers, and a non-numeric value throws
            	// NumberFormatException.
            	int type=new Integer(data[i].values[2]);
            	if(type==6)
            	{
            		int  num=new Integer(data[i].values[0]);
            		// Interface indexes of 1000000 or more are shifted down to port numbers, e.g.
            		// 1000005 becomes port 5; smaller indexes are used as they are.
            		if( num >= 1000000 )  num = (num-1000000);
            		
            		// Indexes with no port in the group are ignored. An oper status of 1 sets
            		// normal, 2 sets alarm, and any other value leaves the icon as it was.
            		ShelfItem port=getPortGroup().ports.get(num);
            		if (port != null) {
            			if(Integer.valueOf(data[i].values[1]).intValue()==1) {
            				port.setNormalIcon();
            			}
            			else if(Integer.valueOf(data[i].values[1]).intValue()==2){
            				port.setAlarmIcon();
            			}
            		}
            	}
			}
        }
        else
        {
        	// flag is reset only by a successful power read, so the all-ports alarm needs a third
        	// bulk failure with no successful power read in between. For example, a refresh where
        	// the power read works but the bulk read fails gives 1; two refreshes where both fail
        	// then give 2 and 3, and at 3 every port turns to alarm.
        	flag++;
        	if(flag>2)
        	{
				Collection col = getPortGroup().ports.values();
				Iterator it = col.iterator();
				while (it.hasNext() ){
					ShelfItem port = (ShelfItem)it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
        	}
			return;
		}
          
	}
}
