/*
 * Draws the shelf view of one OLT device with six slot indicators, and recolors its items from
 * SNMP and alarm data. The constructor sets the two power indicators once. For an offline node,
 * refresh marks every item alarmed. Otherwise it sets the alarm indicator from alarm counts and
 * the ring indicator from two ring-role table reads. When the interface-table read succeeds, it
 * also sets the run and power indicators, each port with ifIndex up to 100, and each slot
 * indicator by whether its slot number appears in some interface description. The flag field
 * counts consecutive failed interface reads, and after three in a row every item is shown alarmed.
 */
package rallevik.ems.gui.view.install.configuration.sicom3028;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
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
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom6300Configuration extends AbstractConfiguration {

	/**
	 * Item keys: ports by ifIndex, 200 run, 201 ring, 202 alarm, 203 and 204 power, and 205 to 210
	 * for slots 1 to 6.
	 */
	private AbstractPortGroup portGroup = new Sicom6300PortGroup("port group",24, 55, 25, 1,new Point(0, 0));
	private int X_DIMENSION = 797; // the wide of configuration
	private int Y_DIMENSION = 387; // the high of configuration

	/**
	 * Consecutive failed interface-table reads across refresh calls; the first successful read
	 * clears it.
	 */
	private int flag=0;

	 private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
	 "background" + FileHelper.getPathSeparator() + "S6300.jpg";
	
	/**
	 * Index for the device table: the single column rallevikDevNEId with this node's id as an
	 * unsigned integer.
	 */
	private SNMP_NameValueType getIndex() {
		return new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
				new Object[] { new UInteger(getOlt().getNodeInfo().getId()) });
	}
	
	/**
	 * Handles items 203 and 204 from the master and backup columns in that order. The result is
	 * checked first, so after a failed get the holder is never read and both feeds are alarmed.
	 * After a successful get only a value of "2" is alarmed.
	 */
	private void refreshPowerPorts() {
		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
		int result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip,
				SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
				new String[] { "rallevikDevMasterPowerState", "rallevikDevBackupPowerState" }, devgetData);
		for (int i = 0; i < 2; i++) {
			ShelfItem powerPort = getPortGroup().ports.get(203 + i);
			if (result0 == 0 && !devgetData.value.values[i].equals("2")) {
				powerPort.setNormalIcon();
			} else {
				powerPort.setAlarmIcon();
			}
			powerPort.setShowWithParent(true);
		}
	}

	/**
	 * The two power feeds (items 203 and 204) are read here, and read again by refresh after
	 * each successful interface read.
	 */
	public Sicom6300Configuration(OltNode olt) {
		// Field initializers, including portGroup, run only after super(olt) returns, so the items
		// looked up below already exist.
		super(olt);

		  //---------------指示灯端口的颜色
			//两路电源
			int result0=1;
			StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
			String [] fieldnames={
					"rallevikDevMasterPowerState",
			 		"rallevikDevBackupPowerState"
		  };
		
			// Same two-column get as refreshPowerPorts. No item other than the two power feeds is
			// touched here.
			result0 = DesSnmpBasic.snmpGet(olt.getNodeInfo().getId(),
					SNMPRMId.OLTEquip,
					SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames,
					devgetData);
			
			
			
			ShelfItem powerPort1 = getPortGroup().ports.get(203);
			   ShelfItem powerPort2 = getPortGroup().ports.get(204);
		
		
			// A failed get alarms both feeds without reading devgetData. After a success a column
			// value of "2" means alarm.
			if(result0 == 0){
				if(devgetData.value.values[0].equals("2")){
					powerPort1.setAlarmIcon();
				}else{
					powerPort1.setNormalIcon();
				}
				powerPort1.setShowWithParent(true);
				if(devgetData.value.values[1].equals("2")){
					powerPort2.setAlarmIcon();
				}else{
					powerPort2.setNormalIcon();
				}
				powerPort2.setShowWithParent(true);
				}else{
					
					powerPort1.setAlarmIcon();
					powerPort1.setShowWithParent(true);
					powerPort2.setAlarmIcon();
					powerPort2.setShowWithParent(true);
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

	@Override
	public void refresh() {
		// An offline node gets no SNMP reads: every item is alarmed and flag is left unchanged.
		if(!((OltObject)getOlt().getNodeInfo()).isOnlined()){
			Collection col = getPortGroup().ports.values();

			Iterator it = col.iterator();
			
			while (it.hasNext()) {

				ShelfItem port = (ShelfItem) it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			
			return;
		}
		
		//---------------指示灯端口的颜色
		   ShelfItem runPort = getPortGroup().ports.get(200);
		   ShelfItem ringPort = getPortGroup().ports.get(201);
		   ShelfItem alarmPort = getPortGroup().ports.get(202);
		   // Entry j-1 of this array holds the indicator for slot j, so slot 1 is item 205 and
		   // slot 6 is item 210.
		   ShelfItem [] slotPortarray=new ShelfItem[6];
		   for(int i=0;i<6;i++){
			   slotPortarray[i] = getPortGroup().ports.get(205+i);
		   }
		   //告警
		   int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
			
			if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0||
					alarmSum[1] > 0) {
				alarmPort.setAlarmIcon();
				alarmPort.setShowWithParent(true);
			}else{
				alarmPort.setNormalIcon();
				alarmPort.setShowWithParent(true);
			}
			   //环
			   //rallevikDTRingCfgRole为1或kylandDrpRoleState为2时环为正常
			        String [] FieldNamesDTRing={
			          "rallevikDTRingCfgRole"
			        };
			        StrNameValueType_ListHolder getDataDTRing = new StrNameValueType_ListHolder();
			        // The two ring reads are independent. A failed read leaves its flag false, so
			        // the ring indicator is alarmed only when neither table yields a matching row.
			        // Each loop stops at its first match.
			        boolean ringflag1 = false;
			        int ResultDTRing = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),SNMPRMId.DTRing,
			                                       new StrNameValueType(new String[] {},
			                                                            new String[] {}),
			                                       FieldNamesDTRing,
			                                       getDataDTRing);
			        if(ResultDTRing == 0){
			        	for(int i=0;i<getDataDTRing.value.length;i++){
			        		String rallevikDTRingCfgRole=getDataDTRing.value[i].values[0];
			        		if(rallevikDTRingCfgRole.equals("1")){
			        			ringflag1=true;
			        			break;
			        		}
					        	
			        	}
			        }
			        //-----------------------------------------------------------
			        String [] drpfieldnames={
					          "rallevikDrpRoleState"
					        };
			        StrNameValueType_ListHolder getDataDRPRing = new StrNameValueType_ListHolder();
			        boolean ringflag2 = false;
					 	        int ResultDRPRing = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.DrpState,
					                                       new StrNameValueType(new String[] {},
					                                                            new String[] {}),
					                                       drpfieldnames,
					                                       getDataDRPRing);
					        if(ResultDRPRing == 0){
					        	for(int i=0;i<getDataDRPRing.value.length;i++){
					        		String rallevikDRPRingCfgRole=getDataDRPRing.value[i].values[0];
					        		if(rallevikDRPRingCfgRole.equals("2")){
					        			ringflag2=true;
					        			break;
					        		}
							        	
					        	}
					        	
					        }
			     //--------------------------------------------------------------
			        if(ringflag1||ringflag2){
			        	ringPort.setNormalIcon();
						ringPort.setShowWithParent(true);
			        	
			        }else{
			        	ringPort.setAlarmIcon();
						ringPort.setShowWithParent(true);
			        	
			        }
			        

			   //--------------------------------------------------------
		// 端口状态
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		// The loop reads values[0], [1] and [2] of each row as ifIndex, ifOperStatus and ifDescr,
		// in the order requested.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable,
				new StrNameValueType(new String[] {}, new String[] {}),
				new String[] { "ifIndex", "ifOperStatus", "ifDescr" },
				getData);
		if (result == 0) {
			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");	
			// Only a successful interface read clears the counter, shows run as normal and
			// re-polls the power feeds. After a failed read the power state is not queried.
			flag = 0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			refreshPowerPorts();
			
			StrNameValueType[] data = getData.value;
			Set slotset=new HashSet();
			
			for (int i = 0; i < data.length; i++) {
				int index = new Integer(data[i].values[0]).intValue();
				ShelfItem port = getPortGroup().ports.get(index);
				// Only ifIndex values up to 100 are drawn or scanned for slots. An interface whose
				// ifIndex equals an indicator key such as 203 therefore cannot recolor that
				// indicator.
				if(index<=100){
					 try {
						// 从端口描述中取槽位号
						 String portdescr = data[i].values[2];
						 // The slot is the third character of ifDescr: a description whose third
						 // character is 4 adds slot 4. A description that is too short, or has a
						 // non-digit there, throws; the exception is ignored and that interface
						 // adds no slot. The set holds Integer values and contains(j) boxes j, so
						 // the lookups below match.
						 String slot = portdescr.substring(2,3);
						 int slotno = Integer.valueOf(slot);
						 slotset.add(slotno);
					} catch (Exception e1) {
						
					}
					
					// Status codes other than 1 and 2 leave the port's icon unchanged.
					if (port != null) {

						if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
							port.setNormalIcon();
							port.setShowWithParent(true);
						} else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
							port.setAlarmIcon();
							port.setShowWithParent(true);
						}
					}

				}
				
				
			}
			// For example, if slots 1 and 3 were found, items 205 and 207 turn normal, and 206,
			// 208, 209 and 210 turn alarmed. Slot numbers outside 1 to 6 are ignored.
			for(int j=1;j<7;j++){
			   if(slotset.contains(j)){
				   slotPortarray[j-1].setNormalIcon();
				   slotPortarray[j-1].setShowWithParent(true);
			   }else{
				   slotPortarray[j-1].setAlarmIcon();
				   slotPortarray[j-1].setShowWithParent(true);
			   }
				
			}

		}else{
			 // Three failed reads in a row raise flag to 3 and alarm every item. On the first two
			 // failures, the run, power, port and slot items keep their last icons.
			 flag++;
			 if(flag>2){
				 Collection col = getPortGroup().ports.values();
				 Iterator it = col.iterator();
				 while (it.hasNext()) {
					ShelfItem port = (ShelfItem) it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				 }
				 return;
			 }
		}

	}

}
