/*
 * Models the panel of one OLT node for display: a fixed port group supplies the shapes, and
 * refresh polls the node over SNMP to set each shape's icon. refresh first checks the node's
 * online flag, then sets the alarm port from the alarm monitor's counts and the ring port from two
 * ring tables. It then reads the interface table, which on success also triggers a power-feed read
 * and updates the Ethernet ports. The ids 201 to 205 looked up here are the ones the port group
 * registers, and the flag field carries a failure streak between refresh calls.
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

public class Sicom3009A6TConfiguration extends AbstractConfiguration {
	/**
	 * Built with six ports of 24 by 35 starting at (-3, 100); the group places ports 1 to 6 plus
	 * the items 201 to 205 that the methods below fetch by id.
	 */
	private AbstractPortGroup portGroup = new Sicom3009A6TPortGroup("port group", 6, 24, 35, 1, new Point(-3, 100));

	/**
	 * Panel width and height, returned unchanged by getWide and getHigh.
	 */
	private int X_DIMENSION = 148;

	private int Y_DIMENSION = 400;
	
	/**
	 * Count of consecutive failed interface-table reads in refresh; reset to 0 on each success,
	 * and once it passes 2 every port is shown alarmed.
	 */
	private int flag = 0;
	
	/**
	 * Resolved once, while the object is built, from the inherited image directory plus a
	 * background subfolder.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "3009A6T.png";

	/**
	 * Constructor.
	 */
	public Sicom3009A6TConfiguration(OltNode olt) {
		super(olt);
		// Field initializers have run by this point, so getPortGroup already returns the group
		// that holds ports 201 and 202.
		refreshPowerPorts();
	}

	/**
	 * Reads the two power feeds. Called at construction and again by refresh after each
	 * successful interface read, so feeds set to alarm while reads failed are restored.
	 */
	private void refreshPowerPorts() {
		int result0 = 1;
		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
		String[] fieldnames ={"rallevikDevMasterPowerState"  ,"rallevikDevBackupPowerState"};
		// A result of 0 means success; the code reads values[0] as the master feed and values[1]
		// as the backup, matching the order of fieldnames.
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
				SNMPRMId.OLTEquip,SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames, devgetData);
		ShelfItem powerPort1 = getPortGroup().ports.get(new Integer(201));
		ShelfItem powerPort2 = getPortGroup().ports.get(new Integer(202));
		if (result0 == 0) {
			// A state of "2" shows the feed alarmed and any other value shows it normal.
			if (devgetData.value.values[0].equals("2")) {
				powerPort1.setAlarmIcon();
			}else{
				powerPort1.setNormalIcon();
			}
			powerPort1.setShowWithParent(true);
			if (devgetData.value.values[1].equals("2")) {
				powerPort2.setAlarmIcon();
			}else{
				powerPort2.setNormalIcon();
			}
			powerPort2.setShowWithParent(true);
		}else {
			// A failed read cannot tell the feeds apart, so both are shown alarmed.
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);
			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}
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
	 * Answer the SNMP Index value. 
	 * 
	 * @return SNMP_NameValueType
	 */
	private SNMP_NameValueType getIndex() {
		// The row index is this node's id, sent as an unsigned value under rallevikDevNEId.
		return new SNMP_NameValueType(new String[] { "rallevikDevNEId" }, 
				new Object[] { new UInteger(getOlt().getNodeInfo().getId()) });
	}

	/**
	 * Refresh.
	 */
	@Override
	public void refresh() {
		// An offline node gets no SNMP traffic: every port is alarmed and the method returns
		// before any read, leaving flag unchanged.
		if (!((OltObject )getOlt().getNodeInfo()).isOnlined()) {
			Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			// show every port as alarmed
			while (it.hasNext()) {
				ShelfItem port = (ShelfItem) it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			// node is offline
			return;
		}
		// These ids match the run, ring and alarm items the port group places at 203, 204 and 205.
		ShelfItem runPort = getPortGroup().ports.get(new Integer(203));
		ShelfItem ringPort = getPortGroup().ports.get(new Integer(204));
		ShelfItem alarmPort = getPortGroup().ports.get(new Integer(205));
		
//		alarm
		int alarmSum[] = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
		// Only entries 1 to 4 of the count array are checked, not entry 0; any positive count
		// among them lights the alarm port.
		if(alarmSum[4]>0 || alarmSum[3]>0 || alarmSum[2]>0 ||alarmSum[1]>0){
			alarmPort.setAlarmIcon();
			alarmPort.setShowWithParent(true);
		}else{
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);
		}
		
//		ring
		String[] FieldNamesDTRing ={"rallevikDTRingCfgRole"};
		StrNameValueType_ListHolder getDataDTRing = new StrNameValueType_ListHolder();
		boolean ringflag1 = false,ringflag2 = false;
		// Walks the DTRing table with an empty index; the first row whose role is "1" sets
		// ringflag1, and a failed walk leaves it false.
		int ResultDTRing = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), 
				SNMPRMId.DTRing, new StrNameValueType(new String[0], new String[0]) , FieldNamesDTRing, getDataDTRing);
		if(ResultDTRing==0){
			for(int i=0;i< getDataDTRing.value.length;i++){
				String rallevikDTRingCfgRole = getDataDTRing.value[i].values[0];
				if(rallevikDTRingCfgRole.equals("1")){
					ringflag1 = true;
					break;
				}
			}
		}
		String[] drpfieldnames ={"rallevikDrpRoleState"};
		StrNameValueType_ListHolder getDataDRPRing = new StrNameValueType_ListHolder();
		// Same walk over the DrpState table, where a role state of "2" sets ringflag2.
		int ResultDRPRing = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), 
				SNMPRMId.DrpState, new StrNameValueType(new String[0], new String[0]) , drpfieldnames, getDataDRPRing);
		if(ResultDRPRing==0){
			for(int i=0;i< getDataDRPRing.value.length;i++){
				String rallevikDRPRingCfgRole = getDataDRPRing.value[i].values[0];
				if(rallevikDRPRingCfgRole.equals("2")){
					ringflag2 = true;
					break;
				}
			}
		}
		// Either source is enough for a normal ring icon; if both reads fail or no row matches,
		// the ring port is alarmed.
		if(ringflag1||ringflag2){
			ringPort.setNormalIcon();
			ringPort.setShowWithParent(true);
		}else{
			ringPort.setAlarmIcon();
			ringPort.setShowWithParent(true);
		}
		
		
		
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		// Walks the interface table; each row's values come in the order of the field names, so
		// values[0] is ifIndex, values[1] ifOperStatus and values[2] ifType.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), 
				 SNMPRMId.IfTable, new StrNameValueType(new String[0], new String[0]), new String[]{"ifIndex", "ifOperStatus", "ifType"}, getData);
		
		if (result == 0) {
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			// Success ends any failure streak and re-reads the power feeds; the run port is set
			// normal only on this path.
			flag = 0;
			refreshPowerPorts();
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++) {
				int type = (new Integer(data[i].values[2])).intValue();
				// Only rows of ifType 6, Ethernet-like interfaces in the standard interfaces
				// table, map to panel ports.
				if (type != 6){ 
					continue;
				}
				// Interface indexes carry an offset of 1000000: ifIndex 1000003 becomes port 3. A
				// number with no matching port gives null and is skipped.
				int num = ((new Integer(data[i].values[0])).intValue()) - 1000000;
				ShelfItem port = getPortGroup().ports.get(new Integer(num));
				if (port != null) {
					// ifOperStatus 1 (up) shows normal and 2 (down) shows alarmed; any other
					// status leaves the port's icon as it was.
					if((Integer.valueOf(data[i].values[1])).intValue() == 1) {
						port.setNormalIcon();
						port.setShowWithParent(true);
					} else
					if((Integer.valueOf(data[i].values[1])).intValue() == 2) {
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}
		} else {
			// The first two failures in a row change no icons, so a short outage keeps the last
			// state; on the third, flag is 3 and every port, run included, is alarmed.
			flag++;
			if(flag >2){
				Collection col = getPortGroup().ports.values();
				Iterator it = col.iterator();
				// show every port as alarmed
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
