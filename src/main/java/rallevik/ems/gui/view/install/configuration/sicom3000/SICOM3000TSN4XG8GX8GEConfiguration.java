/*
 * Shows one device model's front panel at a fixed 333 by 425 size and keeps its port icons in step
 * with the device. Every port starts with the alarm icon, then refresh reads the node's online
 * flag, its two power states, its alarm counts and the interface table, in that order, and
 * switches each icon between normal and alarm. The flag field carries a failure count across
 * refresh calls.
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

public class SICOM3000TSN4XG8GX8GEConfiguration extends AbstractConfiguration {

	/**
	 * Twelve is passed as txPortCount, ports are 24 by 35 pixels, data port keys start at 1 and
	 * layout starts at (0,100).
	 */
	private AbstractPortGroup portGroup = 
		new SICOM3000TSN4XG8GX8GEPortGroup("port group",12,24,35, 1,new Point(0,100));
	private int X_DIMENSION = 333;
	private int Y_DIMENSION = 425;
	
	private String bkImagePath = 
			getImagePath()+FileHelper.getPathSeparator()+"background"+FileHelper.getPathSeparator()
					+"3000TSN-4XG8GX8GE.png";
	/**
	 * Grows by one for each failed interface-table read and is reset only when the power-state
	 * read succeeds, so it counts bulk failures since the last good power read.
	 */
	private int flag = 0;
	public SICOM3000TSN4XG8GX8GEConfiguration(OltNode _olt) {		
		super(_olt);		
		Collection col = getPortGroup().ports.values();
		Iterator it = col.iterator();
		while (it.hasNext()){
			ShelfItem port = (ShelfItem)it.next();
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
	 * Row index for the equipment table: the node id wrapped as an unsigned integer.
	 */
	private SNMP_NameValueType getIndex() {
		return new SNMP_NameValueType(
				new String[] { "rallevikDevNEId" },
				new Object[] { new UInteger(
						getOlt().getNodeInfo().getId()) });
	}
	
	public void refresh() {
		//判断是否为在线网元
		if(!((OltObject)getOlt().getNodeInfo()).isOnlined()){
			Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			while (it.hasNext()){
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}
		int result0 = 1;
		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
		String[] fieldnames={"rallevikDevMasterPowerState","rallevikDevBackupPowerState"};
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), 
				SNMPRMId.OLTEquip, SnmpDataTypeHelper.convertSNMPDataType(getIndex()), 
				fieldnames, devgetData);
		
		ShelfItem powerPort1 = getPortGroup().ports.get(201);
		ShelfItem powerPort2 = getPortGroup().ports.get(202);
		ShelfItem runPort = getPortGroup().ports.get(203);
		ShelfItem ringPort = getPortGroup().ports.get(204);
		ShelfItem alarmPort = getPortGroup().ports.get(205);
		
		int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
		// Only counts at positions 1 to 4 decide the alarm indicator; {5,0,0,0,0} still gives the
		// normal icon because position 0 is not checked.
		if(alarmSum[4]<=0 && alarmSum[3]<=0 && alarmSum[2]<=0 && alarmSum[1]<=0){
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);			
		}else{
			alarmPort.setAlarmIcon();
			alarmPort.setShowWithParent(true);
		}
		
		if (result0==0) {
			flag = 0;			
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			
			// A power state of "2" shows that supply as alarmed; any other value shows it as
			// normal.
			if (devgetData.value.values[0].equals("2"))
				powerPort1.setAlarmIcon(); 
			else  
				powerPort1.setNormalIcon();
			powerPort1.setShowWithParent(true);
			
			if (devgetData.value.values[1].equals("2"))
				powerPort2.setAlarmIcon();
			else 
				powerPort2.setNormalIcon();
			powerPort2.setShowWithParent(true);
		}else {
			// When the power read fails, both supplies show alarm and the run indicator keeps
			// whatever icon it had.
			powerPort1.setAlarmIcon(); 
			powerPort1.setShowWithParent(true);
			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}

		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		// 只需查询端口的状态和端口类型，
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), 
				SNMPRMId.IfTable, new StrNameValueType(new String[] {},
				new String[] {}), new String[] {
						"ifIndex", "ifOperStatus", "ifType" },
				getData);

		if (result == 0) {
			Debugger.getLogger()
					.logDebug(
							"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");

			StrNameValueType[] data = getData.value;
				for (int i = 0; i < data.length; i++) {
					// Row values follow the requested column order, values[0] ifIndex, values[1]
					// ifOperStatus and values[2] ifType. ifType 6 is ethernetCsmacd in IF-MIB, so
					// other interface kinds are skipped.
					int type = new Integer(data[i].values[2]);
					//只查询网线端口
					if (type == 6) {
						int num = new Integer(data[i].values[0]);	
						// Indexes above 1000000 are reduced by that amount before lookup, so
						// 1000003 maps to port key 3.
						if (num > 1000000)
							num -= 1000000;	
						ShelfItem port = getPortGroup().ports.get(num);
						if (port == null)
							continue;
						// ifOperStatus 1 (up) gives the normal icon and 2 (down) gives the alarm
						// icon; any other status keeps the current icon.
						if (Integer.valueOf(data[i].values[1]).intValue() == 1){
							port.setNormalIcon();
						} else if(Integer.valueOf(data[i].values[1]).intValue() == 2){
							port.setAlarmIcon();
						}
						port.setShowWithParent(true);
					}
				}
		}else {
			flag++;
			// The first two failures leave the icons as they are; from the third on, every port,
			// indicators included, is set to alarm.
			if (flag > 2) {
				Collection col = getPortGroup().ports.values();
				Iterator it = col.iterator();
				while (it.hasNext()){
					ShelfItem port = (ShelfItem)it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}	
				return;
			}
		}
	}
}
