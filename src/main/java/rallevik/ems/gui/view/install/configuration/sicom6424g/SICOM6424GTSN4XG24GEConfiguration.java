/*
 * Supplies the size, background image and port group for another device panel, and repaints its
 * icons from live data in refresh. Every icon is set to alarm when the object is built, so nothing
 * shows normal until a refresh reads good data. refresh follows the same path as the sibling
 * configuration: online check, power GET, alarm counts, then an interface-table bulk read that
 * maps rows to ports. It differs in three ways: it has no ring LED, it leaves the run LED
 * untouched when the power read fails, and it lights a second icon for interfaces 17 to 24. The
 * flag field keeps a failure count from one call to the next.
 */
package rallevik.ems.gui.view.install.configuration.sicom6424g;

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

public class SICOM6424GTSN4XG24GEConfiguration extends AbstractConfiguration {
	/**
	 * The group is built with first index 1 and origin (0,0), but its layout overwrites the origin
	 * with its own fixed coordinates.
	 */
	private AbstractPortGroup portGroup = new SICOM6424GTSN4XG24GEPortGroup(
			 "port group",36, 24, 35, 1,new Point(0,0));
	private int X_DIMENSION = 1160;
	private int Y_DIMENSION = 145;
	private String   bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+FileHelper.getPathSeparator()+"6424GTSN-4XG24GE.png";
	/**
	 * Counts interface-table read failures across refresh calls. It is reset to 0 whenever the
	 * power read succeeds.
	 */
	private int flag = 0;
	public SICOM6424GTSN4XG24GEConfiguration(OltNode olt) {
		super(olt);
		Collection col = getPortGroup().ports.values();			
		Iterator it = col.iterator();			
		while(it.hasNext()) {			
			  ShelfItem port = (ShelfItem) it.next();			
			  port.setAlarmIcon();
			  port.setShowWithParent(true);	
		}		
	}
	public String getBkImagePath() {
		return bkImagePath;
	}

	public AbstractPortGroup getPortGroup() {
		return portGroup;
	}

	public int getHigh() {
		return Y_DIMENSION; 
	}

	public int getWide() {
		return X_DIMENSION;
	}
	/**
	 * Builds the single-column rallevikDevNEId index, holding the node id as an unsigned integer,
	 * that selects this node's power-state row.
	 */
	private SNMP_NameValueType getIndex(){
		return new SNMP_NameValueType(
				new String [] {"rallevikDevNEId"},
				new Object [] {new UInteger(getOlt().getNodeInfo().getId())}
				);
	}
	public void refresh() {

		 // When the node is offline no SNMP request is made. Every icon is set to alarm and the
		 // method returns.
		 if (!((OltObject)getOlt().getNodeInfo()).isOnlined()) {// 设备是否在线
			 Collection col = getPortGroup().ports.values();			
			 Iterator it = col.iterator();			
			 while(it.hasNext()) {			
				 ShelfItem port = (ShelfItem) it.next();			
				 port.setAlarmIcon();
				 port.setShowWithParent(true);	
			 }		
			 return;		
		 }
		 
		 int powerResult = 1;
		 StrNameValueTypeHolder powerData = new StrNameValueTypeHolder();
		 //第一次获得数据
		 String [] fieldnames = {"rallevikDevMasterPowerState","rallevikDevBackupPowerState"};
		 // Returns 0 on success. Only then is powerData read, with values[0] as the master state
		 // and values[1] as the backup state, following fieldnames.
		 powerResult = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),SNMPRMId.OLTEquip,SnmpDataTypeHelper.convertSNMPDataType(getIndex()),fieldnames,powerData);	
		 
		 ShelfItem powerPort1 = getPortGroup().ports.get(201);
		 ShelfItem powerPort2 = getPortGroup().ports.get(202);
		 ShelfItem runPort = getPortGroup().ports.get(203);
		 // Key 204 is the alarm LED here. This panel has no ring LED.
		 ShelfItem alarmPort = getPortGroup().ports.get(204);
		 int [] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
		 // Any nonzero count at indices 1 to 4 lights the alarm LED. Index 0 is not checked, so
		 // {3,0,0,0,0} shows normal.
		 if(alarmSum[4]>0||alarmSum[3]>0||alarmSum[2]>0||alarmSum[1]>0){
			 alarmPort.setAlarmIcon();
			 alarmPort.setShowWithParent(true);	
		 }
		 else{
			 alarmPort.setNormalIcon();
			 alarmPort.setShowWithParent(true);	
		 }
		 if (powerResult == 0) {
			flag = 0;
			//运行点亮
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			// Only the exact string "2" shows the alarm icon. Anything else shows the normal icon.
			if(powerData.value.values[0].equals("2")){
				powerPort1.setAlarmIcon(); 
			}
			else{
				powerPort1.setNormalIcon();
			}
			powerPort1.setShowWithParent(true);
			if(powerData.value.values[1].equals("2")){
				powerPort2.setAlarmIcon(); 
			}
			else{
				powerPort2.setNormalIcon();
			}
			powerPort2.setShowWithParent(true);
		 }
		 else{//电源熄灭
//			 电源
			 powerPort1.setAlarmIcon();
			 powerPort1.setShowWithParent(true);
			 powerPort2.setAlarmIcon();
			 powerPort2.setShowWithParent(true);
             
		 }
		 StrNameValueType_ListHolder bulkData = new StrNameValueType_ListHolder();
		 int result = 1;
		 result=DesSnmpBasic.snmpGetBulk(
				 getOlt().getNodeInfo().getId(),
				 SNMPRMId.IfTable,
				 new StrNameValueType(new String[0],new String[0]),
				 new String[]{"ifIndex","ifOperStatus","ifType"},
				 bulkData);
		 if (result == 0) {			 
			 Debugger.getLogger().logDebug(
			 "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			 
			 StrNameValueType[] data = bulkData.value;
			 
			 for (int i=0;i< data.length;i++) {
				 // values[0] is ifIndex, values[1] is ifOperStatus and values[2] is ifType, in the
				 // requested order. Rows with any ifType other than 6 are ignored. A non-numeric
				 // field throws NumberFormatException.
				 int type = new Integer(data[i].values[2]).intValue();
				if(type == 6 ){
					int num;
					int ifindex = new Integer(data[i].values[0]).intValue();
					// Indexes above 1000000 lose that offset, so ifIndex 1000018 and ifIndex 18
					// map to the same port.
					if(ifindex> 1000000){
						num = new Integer(data[i].values[0]).intValue()-1000000;
					}
					else
						num = ifindex;
					// For 17 to 24 the port and, when it exists, the num + 100 entry get the same
					// icon. For example, ifIndex 1000018 drives entries 18 and 118.
					if(num>=17&&num<=24){
						// these interfaces also light a second icon at index num + 100
						ShelfItem port = getPortGroup().ports.get(num);
					    ShelfItem  portx = getPortGroup().ports.get(num+100);
						if(port!= null){
					    if(Integer.valueOf(data[i].values[1]).intValue()== 1){
						//状态为up
						 port.setNormalIcon();
						 if(portx!= null){
							 portx.setNormalIcon();
						 }
						
					    }
					    else if(Integer.valueOf(data[i].values[1]).intValue()== 2){ 
						   port.setAlarmIcon();
						   if(portx!= null){
							   portx.setAlarmIcon();
						 }
					   }
					   // Only the primary port's visibility is set, and the num + 100 entry
					   // changes only its icon. Unlike the sibling panel, visibility is set even
					   // when the status is neither 1 nor 2.
					   port.setShowWithParent(true);
					 
					   }
					}
					else{
						ShelfItem port = getPortGroup().ports.get(num);
					
						if(port!= null){
					    if(Integer.valueOf(data[i].values[1]).intValue()== 1){
						//状态为up
						 port.setNormalIcon();
						 
					    }
					    else if(Integer.valueOf(data[i].values[1]).intValue()== 2){ 
						   port.setAlarmIcon();
						  
					   }
					   // Status 1 shows normal and 2 shows alarm. Any other value keeps the old
					   // icon but still sets visibility.
					   port.setShowWithParent(true);
					 
					   }
						
					}	
				}
			 }
		 }
		 else{
		   // A successful power read earlier in refresh resets flag, so the all-alarm fallback
		   // runs only after three bulk failures with no good power read between them.
		   flag++;
		   if(flag > 2) {			 
			 Collection col = getPortGroup().ports.values();			
			 Iterator it = col.iterator();			
			 while(it.hasNext()) {			
				 ShelfItem port = (ShelfItem) it.next();			
				 port.setAlarmIcon();
				 port.setShowWithParent(true);	
			 }		
			 return;		
		   }		 	 
		 }
	}

}
