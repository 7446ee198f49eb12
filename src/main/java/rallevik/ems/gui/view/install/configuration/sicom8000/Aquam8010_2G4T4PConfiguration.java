/*
 * Shows the live state of one device panel: it owns a port group built at fixed positions and, on
 * each refresh, recolours its items from SNMP reads and the node's alarm counts. Refresh first
 * checks whether the node is online. It then sets the two power LEDs from one SNMP get, the alarm
 * LED from the alarm counts, and the port LEDs from an ifTable bulk read keyed by ifIndex. The
 * flag field counts bulk-read failures across refreshes, and only a successful power read clears
 * it. Every item starts in the alarm state until a refresh shows otherwise.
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
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Aquam8010_2G4T4PConfiguration extends AbstractConfiguration {
	/**
	 * Ports are 35 by 24 pixels, numbered from 1 and placed from (303,254). The group registers
	 * items 1 to 10 plus LEDs 200 to 203, which refresh looks up by key.
	 */
	private AbstractPortGroup portGroup = new Aquam8010_2G4T4PPortGroup("port group", 12, 35, 24, 1, new Point(303, 254));
	private int X_DIMENSION = 645;
	private int Y_DIMENSION = 419;
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "8010-4T4P-2G.png";
	/**
	 * Counts consecutive bulk-read failures; once it passes 2, every item is forced to alarm.
	 */
	private int flag = 0;
	
	/**
	 * @constructor 构造函数，初始时所有端口显示告警图标
	 */
	public Aquam8010_2G4T4PConfiguration(OltNode olt) { 
		super(olt);
		
		// Field initializers have already run when this body executes, so the group and its ports
		// exist here.
		Collection col = getPortGroup().ports.values();
		Iterator it = col.iterator();
		while (it.hasNext()) {
			ShelfItem port = (ShelfItem)it.next();
			port.setAlarmIcon();
			port.setShowWithParent(true);
		}
        
	}

	/** @return the bkImagePath*/
	public String getBkImagePath() {
		return bkImagePath;
	}

	/* (non-Javadoc)
	 * @see rallevik.ems.gui.view.install.configuration.AbstractConfiguration#getPortGroup()
	 */
	public AbstractPortGroup getPortGroup() {
		return portGroup;
	}

	/** @return the y_dimension*/
	public int getHigh() {
		return Y_DIMENSION;
	}

	/** @return the x_dimension*/
	public int getWide() {
		return X_DIMENSION;
	}
	
	/** 以网元ID构造SNMP索引 */
	private SNMP_NameValueType getIndex(){
		// Index holding only the node id, wrapped as an unsigned value, for the per-node equipment
		// read in refresh.
		return
			new SNMP_NameValueType(
				new String[] {"rallevikDevNEId"},
				new Object[] {new UInteger(getOlt().getNodeInfo().getId())}
			);
	}   
	
	
    public void refresh() { 
    	// An offline node shows every item, LEDs included, as alarm and skips all SNMP reads.
    	if (!((OltObject)getOlt().getNodeInfo()).isOnlined()) {
    		//若脱管
    		Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			while (it.hasNext()) {
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
    		return;
    	}
    	
    	// 1.电源监测
    	int powerResult = 1;
    	StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
    	
    	String fieldnames[] = new String[] {
			"rallevikDevMasterPowerState", 
			"rallevikDevBackupPowerState"
		};  
    	// A return of 0 means success; values then holds the two states in the order of
    	// fieldnames.
    	powerResult = DesSnmpBasic.snmpGet(
    			getOlt().getNodeInfo().getId(), 
    			SNMPRMId.OLTEquip,
    			SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
    			fieldnames,
				devgetData
    	);
    	
    	// Fixed keys set by the port group: 200 is the run LED, 201 and 202 are power, and 203 is
    	// the alarm LED.
    	ShelfItem powerPort1 = getPortGroup().ports.get(new Integer(201)); 
    	ShelfItem powerPort2 = getPortGroup().ports.get(new Integer(202));
    	ShelfItem alarmPort = getPortGroup().ports.get(new Integer(203));
    	ShelfItem runPort = getPortGroup().ports.get(new Integer(200));
    	if (powerResult == 0) {
    		// Only a successful power read clears the counter, and it does so before the bulk
    		// read. Reaching 3 therefore takes three bulk failures with no successful power read
    		// after the first of them.
    		flag = 0;
    		runPort.setNormalIcon();
    		runPort.setShowWithParent(true);
    		//主电
    		if (devgetData.value.values[0].equals("2")) {
    			powerPort1.setAlarmIcon();
    		} else {
    			powerPort1.setNormalIcon();
    		}
    		powerPort1.setShowWithParent(true);
    		//备用电
    		if (devgetData.value.values[1].equals("2")) {
    			powerPort2.setAlarmIcon();
    		} else {
    			powerPort2.setNormalIcon();
    		}
    		powerPort2.setShowWithParent(true);
    	} else {
    		// On a failed read both power LEDs go to alarm, while the run LED keeps its last icon.
    		powerPort1.setAlarmIcon();
    		powerPort1.setShowWithParent(true);
    		powerPort2.setAlarmIcon();
    		powerPort2.setShowWithParent(true);
    	}
    		//2.告警灯的变化
    	int [] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
    	// Any count at positions 1 to 4 lights the alarm LED; position 0 is not consulted.
    	if (alarmSum[4] > 0 || 
    		alarmSum[3] > 0 ||
    		alarmSum[2] > 0 ||
    		alarmSum[1] > 0
    	) {
    		alarmPort.setAlarmIcon();
    		alarmPort.setShowWithParent(true);
    	}  else {
    		alarmPort.setNormalIcon();
    		alarmPort.setShowWithParent(true);
    	}
    	
    	//3.port灯的变化
    	StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		// Empty index arrays request the whole ifTable; each row returns ifIndex then
		// ifOperStatus.
		result = 
		    DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), 
		    			SNMPRMId.IfTable, 
		    			new StrNameValueType(
		    					new String[] {}, 
		    					new String[] {}
		    			),
		    			new String[] {"ifIndex", "ifOperStatus"},
						getData);
			
		if (result == 0) {
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:" +
					"DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++) {
				// Rows whose ifIndex has no item in the group are skipped. Both fields must be
				// numeric strings, or the Integer conversion throws.
				ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));
				if (port != null) {
					// Status 1 gives normal and 2 gives alarm; any other status leaves the icon as
					// it was.
					if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
						port.setNormalIcon();
						port.setShowWithParent(true);
					}  else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}
		} else {
			flag ++;
			// For example, flag goes 1, 2, 3 over three failing refreshes, and at 3 every item,
			// LEDs included, turns to alarm.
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
