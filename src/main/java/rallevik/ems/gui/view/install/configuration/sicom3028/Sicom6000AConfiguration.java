/*
 * Draws a shelf view of one OLT device with the 8GE port group and keeps its item icons in step
 * with the device. On construction every item is shown alarmed, and the background comes from the
 * stored device type. A refresh of an offline node turns every item alarmed and stops. For an
 * online node it updates the alarm indicator from the alarm monitor's counts, the run and power
 * indicators from one device-table get, and the Ethernet ports from an interface-table bulk read.
 * Failed interface reads accumulate in flag across calls until a power read succeeds.
 */
package rallevik.ems.gui.view.install.configuration.sicom3028;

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
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3000A_8GEPortGroup;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom6000AConfiguration extends AbstractConfiguration {
	
	/**
	 * The item map is keyed by integer: 201 and 202 are the power feeds, 203 is run and 205 is the
	 * alarm indicator, and Ethernet ports sit under their ifIndex.
	 */
	private AbstractPortGroup portGroup = new SICOM3000A_8GEPortGroup("port group", 12, 24, 35, 1, new Point(0, 100));
	private int X_DIMENSION = 270;  //the wide of configuration      
	private int Y_DIMENSION = 425; //the high of configuration    


	/**
	 * This path is used unless the constructor matches device type 6295048.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
	"background" + FileHelper.getPathSeparator() +
	 "SICOM6000A-8GE.png";
	/**
	 * Number of interface-table failures since the last successful power get. It persists between
	 * refresh calls.
	 */
	private int flag=0;
	
	public Sicom6000AConfiguration(OltNode olt) {
		super(olt);
		// All items begin alarmed until refresh has real data to show.
		Collection col = getPortGroup().ports.values();

		Iterator it = col.iterator();
		
		while (it.hasNext()) {

			ShelfItem port = (ShelfItem) it.next();
			port.setAlarmIcon();
			port.setShowWithParent(true);
		}
		  int oltid = olt.getNodeInfo().getId();
          // The lookup key is the node id converted to its decimal string.
          OltObject obj = DesOlt.createSingleton().getOltObject(oltid+"");
          
          int devicetype = obj.getDeviceType(); 
          System.out.println("devicetype ="+devicetype);
         
          // Type 6295048 selects the 8T image. Type 6295049 re-selects the file already set by the
          // field, and unmatched types keep it too.
          switch(devicetype){
              case 6295048:
              	bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
              	"background" + FileHelper.getPathSeparator() +
            	 "SICOM6000A-8T.png";
            	 break;
              case 6295049:
              	bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
              	"background" + FileHelper.getPathSeparator() +
            	 "SICOM6000A-8GE.png";
            	 break;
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
	 * One-column index, rallevikDevNEId, carrying this node's id as an unsigned integer for the
	 * device table get.
	 */
	private SNMP_NameValueType getIndex() {
		return new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
				new Object[] { new UInteger(getOlt().getNodeInfo().getId()) });
	}



	@Override
	public void refresh() {
		// Without the online state no query is sent: all items go to alarm and flag stays as it
		// was.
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
		//两路电源
		int result0=1;
		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
		String [] fieldnames={
				"rallevikDevMasterPowerState",
		 		"rallevikDevBackupPowerState"		 
	  };
	
		// Both power columns come from a single get. The holder's values are used only when the
		// return code is 0.
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
				SNMPRMId.OLTEquip,
				SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames,
				devgetData);
		
		ShelfItem powerPort1 = getPortGroup().ports.get(201);
		   ShelfItem powerPort2 = getPortGroup().ports.get(202);
		   ShelfItem runPort = getPortGroup().ports.get(203);
		   ShelfItem ringPort = getPortGroup().ports.get(204);
		   ShelfItem alarmPort = getPortGroup().ports.get(205);
		   // Counts at indexes 1 to 4 decide the alarm indicator; index 0 is ignored.
		   int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
			
			if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0||
					alarmSum[1] > 0) {
				alarmPort.setAlarmIcon();
				alarmPort.setShowWithParent(true);
			}else{
				alarmPort.setNormalIcon();
				alarmPort.setShowWithParent(true);
			}
	
	
		// On success, flag returns to 0 and the run indicator goes normal. Each feed is alarmed
		// only for the value "2". On failure both feeds turn alarmed while the run indicator stays
		// as before.
		if(result0 == 0){
			 flag = 0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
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
		//此处修改端口颜色
		//端口状态：up(1)为正常颜色，down(2)为告警颜色
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		// The three requested columns arrive as values[0] ifIndex, values[1] ifOperStatus and
		// values[2] ifType, which is how the loop reads them.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),SNMPRMId.IfTable,
				new StrNameValueType(new String[] {}, new String[] {}),
				new String[] {"ifIndex","ifOperStatus","ifType"},
				getData);
		if(result == 0){
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;					
			for(int i=0; i < data.length;i++){					
				// Rows whose ifType is not 6, the IF-MIB Ethernet type, are skipped. The same
				// happens to rows whose ifIndex has no item.
				int type = new Integer(data[i].values[2]).intValue();
				 if(type == 6){
					int num = new Integer(data[i].values[0]).intValue();				   
					ShelfItem port = getPortGroup().ports.get(num);					
					if(port!=null){
						// Any other status code leaves the icon as it was.
						if(Integer.valueOf(data[i].values[1]).intValue() == 1){
							port.setNormalIcon();
							port.setShowWithParent(true);
						}else if(Integer.valueOf(data[i].values[1]).intValue() == 2){
							port.setAlarmIcon();
							port.setShowWithParent(true);
						}
					}
				}
			}
				
		}else{
			// For example, three refreshes in which both reads fail take flag from 0 to 3, and the
			// third one paints every item alarmed.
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
