/*
 * Draws a shelf view of one OLT device and recolors its items from live device data. The
 * constructor shows every item as alarmed and picks a background image from the device type stored
 * for this node. Each later refresh does one of two things. For an offline node it marks every
 * item alarmed. Otherwise it sets the alarm indicator from alarm counts, the run and two power
 * indicators from one SNMP get, and each Ethernet port from a bulk read of the interface table.
 * The flag field carries failed interface reads across refresh calls, and a successful power read
 * clears it.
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
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3012G_4GX8GEPortGroup;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom6000A4GXConfiguration extends AbstractConfiguration  {
	
	/**
	 * Items are kept in a map with integer keys. refresh looks up the indicators at 201 to 205,
	 * and finds Ethernet ports by using their ifIndex directly as the key.
	 */
	private AbstractPortGroup portGroup = new SICOM3012G_4GX8GEPortGroup("port group", 12, 24, 35, 1, new Point(0, 100));
	private int X_DIMENSION = 270;  //the wide of configuration      
	private int Y_DIMENSION = 425; //the high of configuration    


	/**
	 * This is the default background. It is kept when the device type matches neither case in the
	 * constructor.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
	"background" + FileHelper.getPathSeparator() +
	 "SICOM6000A-4GX8GE.png";
	/**
	 * Counts failed interface-table reads since the last successful power-state read, and is kept
	 * between refresh calls.
	 */
	private int flag=0;
	
	public Sicom6000A4GXConfiguration(OltNode olt) {
		super(olt);
		// Every item starts with the alarm icon, so nothing is shown as healthy before the first
		// refresh.
		Collection col = getPortGroup().ports.values();

		Iterator it = col.iterator();
		
		while (it.hasNext()) {

			ShelfItem port = (ShelfItem) it.next();
			port.setAlarmIcon();
			port.setShowWithParent(true);
		}
		  int oltid = olt.getNodeInfo().getId();
          // The OLT record is looked up with the node id written as a decimal string; for example,
          // id 17 becomes the key "17".
          OltObject obj = DesOlt.createSingleton().getOltObject(oltid+"");
          
          int devicetype = obj.getDeviceType(); 
          System.out.println("devicetype ="+devicetype);
         
          // Only device types 6295040 and 6295041 replace the image. Case 6295041 names the same
          // file as the default, so any other value ends with that file as well.
          switch(devicetype){
              case 6295040:
              	bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
              	"background" + FileHelper.getPathSeparator() +
            	 "SICOM6000A-4GX8T.png";
            	 break;
              case 6295041:
              	bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
              	"background" + FileHelper.getPathSeparator() +
            	 "SICOM6000A-4GX8GE.png";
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
	 * Builds the row index for the device-level SNMP table: the single column rallevikDevNEId
	 * holding this node's id as an unsigned integer.
	 */
	private SNMP_NameValueType getIndex() {
		return new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
				new Object[] { new UInteger(getOlt().getNodeInfo().getId()) });
	}



	@Override
	public void refresh() {
		// An offline node gets no SNMP traffic. Every item is set to alarm, and the method returns
		// before the flag counter is touched.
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
	
		// Reads both power columns in one get. A return of 0 means success, and devgetData is read
		// only in that case.
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
				SNMPRMId.OLTEquip,
				SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames,
				devgetData);
		
		ShelfItem powerPort1 = getPortGroup().ports.get(201);
		   ShelfItem powerPort2 = getPortGroup().ports.get(202);
		   ShelfItem runPort = getPortGroup().ports.get(203);
		   ShelfItem ringPort = getPortGroup().ports.get(204);
		   ShelfItem alarmPort = getPortGroup().ports.get(205);
		   // The alarm indicator is alarmed when any count at indexes 1 through 4 is above zero.
		   // Index 0 is not consulted.
		   int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
			
			if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0||
					alarmSum[1] > 0) {
				alarmPort.setAlarmIcon();
				alarmPort.setShowWithParent(true);
			}else{
				alarmPort.setNormalIcon();
				alarmPort.setShowWithParent(true);
			}
	
	
		// A successful power read clears the failure counter and shows the run indicator normal. A
		// value of "2" marks that feed alarmed; any other value marks it normal. After a failed
		// read both feeds are alarmed and the run indicator keeps its previous icon.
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
		// Bulk-reads ifIndex, ifOperStatus and ifType with an empty index. The loop below reads
		// values[0], [1] and [2] as these three columns, in that order.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),SNMPRMId.IfTable,
				new StrNameValueType(new String[] {}, new String[] {}),
				new String[] {"ifIndex","ifOperStatus","ifType"},
				getData);
		if(result == 0){
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;					
			for(int i=0; i < data.length;i++){					
				// Only rows with ifType 6, the IF-MIB code for Ethernet, are drawn. An ifIndex
				// with no item in the map is skipped.
				int type = new Integer(data[i].values[2]).intValue();
				 if(type == 6){
					int num = new Integer(data[i].values[0]).intValue();				   
					ShelfItem port = getPortGroup().ports.get(num);					
					if(port!=null){
						// A status other than 1 or 2 leaves the port's icon unchanged.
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
			// For example, when both reads fail on three refreshes in a row, flag goes 1, 2, 3,
			// and on the third refresh every item is set to alarm. A successful power read in
			// between starts the count again from zero.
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
