/*
 * Shows live state on the A2GX8T chassis drawing: each instance builds its port group once, and
 * every refresh colours the ports from SNMP reads and the node's alarm counts. refresh marks every
 * port alarmed when the node is offline. Otherwise it reads the two power states, sets the alarm
 * port from the alarm counts, then walks the interface table to set each numbered port's icon.
 * flag persists across calls and counts failed interface walks since the last successful power
 * read, so only a run of failures turns the whole chassis red.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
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

/**
 * sicom3000-A2GX8T 机箱的端口配置及状态
 */
public class SICOM3000A2GX8TPortConfiguration extends AbstractConfiguration {
	/**
	 * Built with logical first index 1, so the group's numbered ports are keyed 1 to 10, matching
	 * the ifIndex numbers refresh looks up; the A2GX8T group does not read the 12.
	 */
	AbstractPortGroup portGroup = new SICOM3000A2GX8TPortGroup("port group", 12, 24, 35, 1,new Point(0,100));
	
	private int X_DIMENSION = 148;
	private int Y_DIMENSION = 392;
	private String bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+FileHelper.getPathSeparator()+"3000A-2GX8T.png";
	private int flag = 0;
	/**
	 * Ports keyed up to this value use the plain icons; higher keys (the GV ports 9 and 10 here)
	 * use the GX variants.
	 */
	private int feportnum = 8;
	/**
	 * Numbers of the GX ports whose stored bound has already been moved for the GX icon.
	 */
	private Set<Integer> shiftedGxPorts = new HashSet<Integer>();

	public SICOM3000A2GX8TPortConfiguration(OltNode olt) {
		super(olt);
	}

	/**
	 * @see rallevik.ems.gui.view.install.configuration.AbstractConfiguration#getBkImagePath()
	 */
	@Override
	public String getBkImagePath() {
		return bkImagePath;
	}
	
	/**
	 * @see rallevik.ems.gui.view.install.configuration.AbstractConfiguration#getPortGroup()
	 */
	@Override
	public AbstractPortGroup getPortGroup() {
		return portGroup;
	}

	/**
	 * @see rallevik.ems.gui.view.install.configuration.AbstractConfiguration#getHigh()
	 */
	@Override
	public int getHigh() {
		return Y_DIMENSION;
	}

	/**
	 * @see rallevik.ems.gui.view.install.configuration.AbstractConfiguration#getWide()
	 */
	@Override
	public int getWide() {
		return X_DIMENSION;
	}
	
	/**
	 * Row index for the device table: the node id as rallevikDevNEId.
	 */
	private SNMP_NameValueType getIndex() {
		return new SNMP_NameValueType(
				new String[] {"rallevikDevNEId"}, 
				new Object[] {new UInteger(getOlt().getNodeInfo().getId())});	  
	}
	
	/**
	 * @see rallevik.ems.gui.view.install.configuration.AbstractConfiguration#refresh()
	 */
	@SuppressWarnings("unused")
	@Override
	public void refresh() {
		// Offline: every port, power and alarm ports included, gets the alarm icon and no SNMP
		// request is made.
		if(!((OltObject)getOlt().getNodeInfo()).isOnlined()){
			Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			//循环设置端口
			while(it.hasNext()){
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}
		int result0 = 1; //get设备电压
			
		//获取设备电压
		StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
		String fieldnames[]={"rallevikDevMasterPowerState","rallevikDevBackupPowerState"};
		// 0 means success; getData then holds values in fieldnames order, so values[0] is the
		// master power state and values[1] the backup.
		result0 = 
				DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip, 
						SnmpDataTypeHelper.convertSNMPDataType(getIndex()),fieldnames, getData);
		
		ShelfItem powerPort1=getPortGroup().ports.get(201);
		ShelfItem powerPort2=getPortGroup().ports.get(202);
		ShelfItem runPort   =getPortGroup().ports.get(203);
		ShelfItem ringPort  =getPortGroup().ports.get(204);
		ShelfItem alarmPort =getPortGroup().ports.get(205);
		
		//更新告警集合					
		int alarmSum[] = DesAlarmMonitor.getInstance().getAlarmCount(
				getOlt().getNodeInfo().getId(),-1);
		// Any count above zero at indices 1 to 4 lights the alarm port; index 0 of the returned
		// array is not consulted.
		if(alarmSum[4] > 0|| alarmSum[3] > 0|| alarmSum[2] > 0|| alarmSum[1] > 0){
				alarmPort.setAlarmIcon();
				alarmPort.setShowWithParent(true);
			}else{
				alarmPort.setNormalIcon();
				alarmPort.setShowWithParent(true);
			}
		if(result0 == 0){
			// A successful power read resets the failure counter used below, even if the interface
			// walk later in this call fails.
			flag=0;
			//连接OK
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			// Only the string "2" shows alarm; any other value shows normal.
			if(getData.value.values[0].equals("2")){
				powerPort1.setAlarmIcon();
			}else{
				powerPort1.setNormalIcon();
			}
			powerPort1.setShowWithParent(true);
			
			if(getData.value.values[1].equals("2")){
				powerPort2.setAlarmIcon();
			}else{
				powerPort2.setNormalIcon();
			}
			powerPort2.setShowWithParent(true);
		}else{
			// On a failed read both power ports show alarm, while the run port keeps whatever icon
			// it had.
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);
			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}
		
		//更新端口状态
		StrNameValueType_ListHolder getData1 = new StrNameValueType_ListHolder();
		int result = 1;
		// Empty index and three columns: each returned row's values are ifIndex, ifOperStatus and
		// ifType, in that order.
		result = 
			DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),SNMPRMId.IfTable, 
				new StrNameValueType(new String[0], new String[0]), new String[] {"ifIndex","ifOperStatus","ifType"}, 
				getData1);

		if (result == 0) {
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
		    StrNameValueType[] data = getData1.value;
			for (int i = 0; i < data.length; i++) {
				//-------------端口刷新--------------------
				//跳过 ifType 不为 6 的接口
				int type=new Integer(data[i].values[2]);
				// Only ifType 6 rows are treated as ports; every other interface type is skipped.
				if(type!=6)
					continue;
				int num = new Integer(data[i].values[0]).intValue();
				
				// For example ifIndex 1000009 becomes 9, above feportnum, so it gets the GX icon;
				// 3 stays 3 and gets the plain icon.
				num = num > 1000000 ? num - 1000000 : num;// 去掉 ifIndex 的 1000000 偏移
				// The first number above 300 ends the loop, so later rows are not examined even if
				// their numbers are smaller.
				if (num > 300) {
					break;
				}
				ShelfItem port = this.getPortGroup().ports.get(num);
				// Numbers with no port in the group are ignored.
				if (port != null) {
					// 设置端口状态的颜色
					if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
						if(num <= feportnum){
							// 正常状态，亮灯
							port.setNormalIcon();
						}else{
							Rectangle2D bound = port.getBound();
							// The first time, the stored bound is replaced by one 5 left and 4 up
							// before the GX icon is set.
							if(shiftedGxPorts.add(num))
								port.setBound(new Rectangle2D.Double(bound.getX() - 5, bound.getY() - 4, bound.getWidth(),bound.getHeight()));
							port.setNormalIcon("GX");
						}
					}else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
						if(num <= feportnum){
							port.setAlarmIcon();
						}else{
							Rectangle2D bound = port.getBound();
							// Both status branches share this set, so a port moved on a normal
							// reading is not moved again when it later turns alarmed.
							if(shiftedGxPorts.add(num))
								port.setBound(new Rectangle2D.Double(bound.getX() - 5, bound.getY() - 4, bound.getWidth(),bound.getHeight()));
							port.setAlarmIcon("GX");
						}						
					} 						
					// Status values other than 1 and 2 leave the icon unchanged but still set the
					// port to show.
					port.setShowWithParent(true);
				}
			}

		}else{

			flag++;
			// Exceeding 2 takes three failed walks with no successful power read between them; the
			// counter keeps rising while failures continue, so each later failure also repaints
			// every port.
			if(flag > 2){
				//出现错误的时候出现告警
				Collection col = getPortGroup().ports.values();
				Iterator it = col.iterator();
				//循环设置端口
				while(it.hasNext()){
					ShelfItem port = (ShelfItem)it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
				return;
			}
		}
	}
}
