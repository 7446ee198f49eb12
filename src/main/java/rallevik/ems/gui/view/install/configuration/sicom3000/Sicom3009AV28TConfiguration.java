/*
 * Drives the live status of one shelf view. A port group built by Sicom3009AV28TPortGroup holds
 * icon items keyed by logical index, and SNMP reads against the node id decide whether each item
 * shows its alarm or normal icon. The constructor reads the two power feeds once. refresh then
 * checks, in order, online state, alarm counts, ring roles and the interface table. The counter
 * flag carries the number of consecutive failed interface reads from one refresh call to the next,
 * so icons turn to alarm only from the third failure in a row.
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

public class Sicom3009AV28TConfiguration extends AbstractConfiguration {
    /**
     * Ports are 24 wide and 35 high, and data ports are numbered from logical index 1. The group
     * also registers keys 201 to 205, which this class looks up for the power, run, ring and alarm
     * indicators.
     */
    private AbstractPortGroup portGroup = new Sicom3009AV28TPortGroup(
            "port group", 9, 24, 35, 1, new Point(-3, 100));
    private int X_DIMENSION = 148;
    private int Y_DIMENSION = 400;
    /**
     * Counts consecutive failed IfTable reads across refresh calls. A successful read resets it to
     * 0.
     */
    private int flag =0;
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
            + FileHelper.getPathSeparator() + "3009AV28T.png";

    public Sicom3009AV28TConfiguration(OltNode olt) {
        super(olt);
        // Field initializers run after super(olt) returns, so portGroup already holds its ports
        // when the power feeds are read here.
        refreshPowerPorts();
    }

    /**
     * Reads the two power feeds. Called at construction and again by refresh after each
     * successful interface read, so feeds set to alarm while reads failed are restored.
     */
    private void refreshPowerPorts() {
           int result0 = 1;
            StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
            String[] fieldnames = {"rallevikDevMasterPowerState","rallevikDevBackupPowerState"};
            // A return value of 0 means the read succeeded. Values come back in the order of
            // fieldnames, so values[0] is the master feed and values[1] is the backup feed.
            result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
            		SNMPRMId.OLTEquip, SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
                    fieldnames, devgetData);
            // Keys 201 and 202 are the PowerPort items the port group registers. Both are
            // dereferenced below without a null check.
            ShelfItem powerPort1 = getPortGroup().ports.get(new Integer(201));
            ShelfItem powerPort2 = getPortGroup().ports.get(new Integer(202));
            if ( result0 == 0) {
                 // Only the exact string "2" gives an alarm icon. Any other value, including an
                 // unexpected one, shows the feed as normal.
                 if (devgetData.value.values[0].equals("2")){//Powerstate is unpowered
                	 powerPort1.setAlarmIcon();
                 } else {
                	 powerPort1.setNormalIcon();
                 }
                 powerPort1.setShowWithParent(true);
                 
                 if (devgetData.value.values[1].equals("2")){
                	 powerPort2.setAlarmIcon();
                 } else {
                	 powerPort2.setNormalIcon();
                 }
                 powerPort2.setShowWithParent(true);
           } else {
        	   // Any non-zero result marks both feeds as alarmed, because their state is unknown.
        	   powerPort1.setAlarmIcon();
        	   powerPort1.setShowWithParent(true);
        	   powerPort2.setAlarmIcon();
        	   powerPort2.setShowWithParent(true);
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
     * Row index for the device-level get is the node id wrapped as an unsigned rallevikDevNEId.
     */
    private SNMP_NameValueType getIndex() {
        return new SNMP_NameValueType(new String[] {"rallevikDevNEId"},
                new Object[] { new UInteger(getOlt().getNodeInfo().getId()) });
    }
    /**
     * Refresh the configuration.
     */
    public void refresh() {
        // For an offline node, every port, including the indicators, turns to alarm and no SNMP
        // read is made. The failure counter flag is left unchanged.
        if (!((OltObject)getOlt().getNodeInfo()).isOnlined()) {
			Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			while (it.hasNext()) {
			    ShelfItem port = (ShelfItem) it.next();
			    port.setAlarmIcon();
			    port.setShowWithParent(true);
			}
			return;
		}
    	// Key 203 is a SolePointPort, 204 is a SolePointPort and 205 is an AlarmPort, as the port
    	// group registers them.
    	ShelfItem runPort = getPortGroup().ports.get(new Integer(203));
    	ShelfItem ringPort = getPortGroup().ports.get(new Integer(204));
    	ShelfItem alarmPort = getPortGroup().ports.get(new Integer(205));
    	
    	// Only counts 1 to 4 of the returned array are checked, so a result such as {5,0,0,0,0}
    	// still shows the alarm port as normal, while {0,0,0,1,0} shows it as alarmed.
    	int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
        if ( alarmSum[4]>0 || alarmSum[3]>0 || alarmSum[2]>0 || alarmSum[1]>0){
        	alarmPort.setAlarmIcon();
        	alarmPort.setShowWithParent(true);
        } else {
        	alarmPort.setNormalIcon();
        	alarmPort.setShowWithParent(true);
        }
  
        
        String[] FieldNamesDTRing = { "rallevikDTRingCfgRole" };
        StrNameValueType_ListHolder getDataDTRing = new StrNameValueType_ListHolder();
        boolean ringflag1 = false;
        // This is a bulk walk of the whole table, using an empty index. ringflag1 becomes true as
        // soon as any row reports role "1". A failed read leaves it false.
        int ResultDTRing = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
        		SNMPRMId.DTRing, new StrNameValueType(new String[0], new String[0]),
                FieldNamesDTRing, getDataDTRing);
        String rallevikDTRingCfgRole ;
        if (ResultDTRing == 0){

        	for (int i = 0; i < getDataDTRing.value.length; i++) {
        		rallevikDTRingCfgRole = getDataDTRing.value[i].values[0];
        		if (rallevikDTRingCfgRole.equals("1")){
        			ringflag1 = true;
        			break;
        		}
        	}
        }
        String[] drpfieldnames = { "rallevikDrpRoleState" };
        StrNameValueType_ListHolder getDataDRPRing = new StrNameValueType_ListHolder();
        boolean ringflag2 = false;
        // Same walk on the DRP table: any row whose state is "2" sets ringflag2.
        int ResultDRPRing = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
        		SNMPRMId.DrpState, new StrNameValueType(new String[0], new String[0]),
                drpfieldnames, getDataDRPRing);
        String rallevikDRPRingCfgRole ;
        if (ResultDRPRing == 0){

        	for (int i = 0; i < getDataDRPRing.value.length; i++) {
        		rallevikDRPRingCfgRole = getDataDRPRing.value[i].values[0];
        		if (rallevikDRPRingCfgRole.equals("2")){
        			ringflag2 = true;
        			break;
        		}
        	}
        }
    // Either ring condition is enough for a normal ring icon. If both reads fail, or no row
    // matches, the ring port shows alarm.
    if (ringflag1 || ringflag2){
    		ringPort.setNormalIcon();
    		ringPort.setShowWithParent(true);
    	} else {
    		ringPort.setAlarmIcon();
    		ringPort.setShowWithParent(true);
    	}
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		// Each returned row carries ifIndex, ifOperStatus and ifType, in that order.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable,
				new StrNameValueType(new String[0], new String[0]),
				new String[] { "ifIndex", "ifOperStatus", "ifType" }, getData);
		if (result == 0) {// connect ok
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			flag =0;
			// The power feeds are re-read on every successful poll. This restores them after the
			// failure path has set them to alarm.
			refreshPowerPorts();
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			StrNameValueType[] data = getData.value;
			int type;
			for (int i = 0, total = data.length; i < total; i++) {
				// Each value is parsed as a decimal integer. A non-numeric value throws
				// NumberFormatException out of refresh.
				type = new Integer(data[i].values[2]).intValue();
				// Only rows whose ifType is 6 are mapped to ports. All other rows are skipped.
				if (type ==6) {
					int num = new Integer(data[i].values[0]).intValue();
					// Large indices are folded back, for example ifIndex 1000003 becomes port 3.
					if (num > 1000000){
						num =num-1000000;
					}
					// An index above 300 after folding ends refresh at once, and the remaining
					// rows are not processed. For example, 1000301 becomes 301 and returns.
					if(num > 300){
						return;
					}
					ShelfItem port = getPortGroup().ports.get(
							new Integer(num));
					// Indices with no registered port are skipped. This group has data ports 1 to
					// 8 plus 201 to 205, so for example 9 is ignored.
					if (port != null) {
						// Status 1 shows normal and status 2 shows alarm. Any other status leaves
						// the port's current icon as it is.
						if (Integer.valueOf(data[i].values[1]).intValue() == 1) {// operater
																					// ok
							port.setNormalIcon();
							port.setShowWithParent(true);
						} else if (Integer.valueOf(data[i].values[1])
								.intValue() == 2) {// operater off line
							port.setAlarmIcon();
							port.setShowWithParent(true);
						}
					}
				}
			}
		} else {
			// The first two consecutive failures leave every icon as it was. For example, flag
			// goes 0 to 1 to 2 with no change, and on the third failure, when flag reaches 3, all
			// ports turn to alarm.
			flag++;
			if(flag >2){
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
