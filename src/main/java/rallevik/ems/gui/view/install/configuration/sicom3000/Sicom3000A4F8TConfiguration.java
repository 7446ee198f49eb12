/*
 * Renders one shelf as a fixed-size background image with a port group whose items are recolored
 * on each refresh call. When the node is offline, every port is shown as alarmed. Otherwise
 * refresh colors the power and run ports from a device-level SNMP get, the alarm port from the
 * node's alarm counts, and the data ports from a bulk read of the interface table. flag carries a
 * failure count from one call to the next.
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
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3000A4F8TConfiguration extends AbstractConfiguration {
	private AbstractPortGroup portGroup =  new SICOM3012G_4GX8GEPortGroup(
		"port group", 
		12, 
		24, 
		35, 
		1, 
		new Point(0, 100));
	
	private int X_DIMENSION = 270;
	
	private int Y_DIMENSION = 425;
	
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + 
    	FileHelper.getPathSeparator() + "SICOM3000A-4F8T.png";
	
	/**
	 * Cleared only when the power get succeeds, and raised only when the interface bulk read
	 * fails.
	 */
	private int flag = 0;
	
	public Sicom3000A4F8TConfiguration (OltNode olt) {
		super(olt);
	}

	public String getBkImagePath () {
		return bkImagePath;
	}	
	
	public AbstractPortGroup getPortGroup () {
		return portGroup;
	}

	public int getHigh() {
		return Y_DIMENSION;
	}
	
	public int getWide() {
		return X_DIMENSION;
	}
	
	/**
	 * Index row for the device-level get: rallevikDevNEId set to this node's id, wrapped as an
	 * unsigned integer.
	 */
	private SNMP_NameValueType getIndex () {
		return new SNMP_NameValueType
			(
			new String[]{"rallevikDevNEId"},
			new Object[]{new UInteger(getOlt().getNodeInfo().getId())}
			);
	}
	
	public void refresh () {
		if (!((OltObject)getOlt().getNodeInfo()).isOnlined()) {
			Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			while (it.hasNext()) {
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		} 
		int result0 = 1;
    	StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
    	String[] fieldnames={"rallevikDevMasterPowerState","rallevikDevBackupPowerState"};
    	// A result of 0 means success, and devgetData then holds the values in fieldnames order:
    	// master power first, backup power second.
    	result0 = DesSnmpBasic.snmpGet(  
			     getOlt().getNodeInfo().getId(),
			     SNMPRMId.OLTEquip,
				 SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
				 fieldnames,
				 devgetData);  
		
		 // Ports 201 to 205 are used without a null check, so the group must register these keys.
		 ShelfItem powerPort1 = getPortGroup().ports.get(201);	
		 ShelfItem powerPort2 = getPortGroup().ports.get(202);	
		 ShelfItem runPort = getPortGroup().ports.get(203);
		 
		 ShelfItem ringPort = getPortGroup().ports.get(204);
		 ShelfItem alarmPort = getPortGroup().ports.get(205);

	    	// Slots 1 through 4 of the returned counts are checked and slot 0 is not. The alarm
	    	// port shows normal only when all four are zero or less.
	    	int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
	    	if(alarmSum[4]<=0&&alarmSum[3]<=0&&alarmSum[2]<=0&&alarmSum[1]<=0){
	    		  alarmPort.setNormalIcon();
				  alarmPort.setShowWithParent(true);
	    	}else{
	    		  alarmPort.setAlarmIcon();
				  alarmPort.setShowWithParent(true);
	    	}	    	    			 
		     // On a successful get the run port shows normal, and each power port is alarmed when
		     // its state reads "2" and normal for any other value. On failure both power ports are
		     // alarmed and the run port keeps its last icon.
		     if(result0==0){
	        	flag = 0;
	        	runPort.setNormalIcon();
	        	runPort.setShowWithParent(true);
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
			}else{
				powerPort1.setAlarmIcon();
				powerPort1.setShowWithParent(true);
				powerPort2.setAlarmIcon();
				powerPort2.setShowWithParent(true);
					

			}
		     
		    StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		    int result = 1;
		    result = DesSnmpBasic.snmpGetBulk(
									getOlt().getNodeInfo().getId(),
									SNMPRMId.IfTable,
					new StrNameValueType(new String[]{},new String[]{}),
					new String[]{"ifIndex","ifOperStatus","ifType"},
					getData); 
			
		    if (result == 0) {
				Debugger.getLogger().logDebug(	"AbstractConfiguration::refresh:" +
												"DesSnmpBasic.snmpGetBulk receive OK! ");
				StrNameValueType[] data = getData.value;            
			    for (int i=0;i<data.length;i++) {
			    	int type = new Integer (data[i].values[2]);
			    	// Only rows with ifType 6, the standard type for Ethernet-like interfaces, are
			    	// mapped to ports.
			    	if(type==6){
						int ifindex = new Integer(data[i].values[0]);
						int num=0;
						// Indexes above 1000000 drop that offset to find the port key: ifIndex
						// 1000003 maps to port 3, while ifIndex 5 stays 5.
						if(ifindex>1000000){
							num = new Integer(data[i].values[0]).intValue()-1000000;
						}else{
							num=ifindex;
						}
						ShelfItem port = getPortGroup().ports.get(num);
						
						if (port!=null) {
							// Status 1 shows the port normal and status 2 shows it alarmed; any
							// other value leaves its icon unchanged.
							if(Integer.valueOf(data[i].values[1]).intValue()==1){
								port.setNormalIcon();
								port.setShowWithParent(true);
							}
							else if(Integer.valueOf(data[i].values[1]).intValue()==2){
								port.setAlarmIcon();
								port.setShowWithParent(true);
							}
						}	
			    	}
		       }		
			}
			else {
				// Each successful power get clears flag, so one bulk failure after it only brings
				// the count to 1. Every port is painted alarmed on the third refresh in a row in
				// which both reads fail.
				flag++;
				if (flag > 2) {
					Collection col = getPortGroup().ports.values();
					Iterator it = col.iterator();
					while (it.hasNext()) {
						ShelfItem port = (ShelfItem)it.next();
						port.setAlarmIcon();
						port.setShowWithParent(true);
						}
					return;
				}				 		
			 }
		}
}
