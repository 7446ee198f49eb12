/*
 * Draws the front panel of an 8020-8T8P device on an 850x445 background and recolours its 20 items
 * on each refresh call. The port group lays out sixteen front ports numbered 1 to 16. It also adds
 * a run indicator (200), two power indicators (201, 202) and an alarm indicator (203). The
 * constructor starts every item in the alarm state. refresh checks whether the node is online,
 * reads power states by SNMP get, reads alarm counts from the alarm monitor and reads per-port
 * status by an SNMP bulk walk of the interface table, then maps each result onto an icon. The flag
 * field carries a failure count from one refresh call to the next.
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

public class Sicom8020_8T8PConfiguration extends AbstractConfiguration {

    /**
     * The layout always places sixteen front ports plus four indicators, so only the width 35,
     * height 24, first index 1 and start point shape the result.
     */
    private AbstractPortGroup portGroup = new Sicom8020_8T8PPortGroup(
            "port group", 24, 35, 24, 1, new Point(22, 21));


    private int X_DIMENSION = 850;
    private int Y_DIMENSION = 445;

    private String bkImagePath = getImagePath()
    + FileHelper.getPathSeparator() + "background"
    + FileHelper.getPathSeparator()+ "8020-8T8P.png";
    /**
     * Counts interface-table reads that failed since the last successful power read. refresh
     * resets it only when the power get succeeds, so the all-alarm fallback below needs several
     * consecutive refreshes in which both reads fail.
     */
    private int flag = 0;

    /**
     * Every item, indicators included, starts with the alarm icon until a refresh supplies real
     * state.
     */
    public Sicom8020_8T8PConfiguration(OltNode olt) {
        super(olt);

        Collection col = getPortGroup().ports.values();
        Iterator it = col.iterator();
        while (it.hasNext()) {
            ShelfItem port = (ShelfItem) it.next();

            port.setAlarmIcon();
            port.setShowWithParent(true);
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
     * Row index for the device scalars: this node's id as an unsigned rallevikDevNEId value.
     */
    private SNMP_NameValueType getIndex() {
        return new SNMP_NameValueType(new String[] {"rallevikDevNEId"},
                new Object[] {new UInteger(getOlt().getNodeInfo().getId())});
    }

    @Override
    public void refresh() {
        //如果设备监控为脱管状态，将所有的端口号显示为告警图标，
        //并且不再做其它刷新操作.
        boolean isOnlined = ((OltObject) getOlt().getNodeInfo()).isOnlined();
        if (!isOnlined) {
            Collection col = getPortGroup().ports.values();
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }

        //获得电源工作状态及运行状态
        int powerResult = 1;
        StrNameValueTypeHolder powerData = new StrNameValueTypeHolder();
        String[] fieldnames = {
                "rallevikDevMasterPowerState",
                "rallevikDevBackupPowerState"};
        // A return value of 0 means success; powerData.value.values then holds the two states in
        // the same order as fieldnames, master first.
        powerResult = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
                SNMPRMId.OLTEquip,
                SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
                fieldnames,
                powerData);

        // These keys match the indices the port group registers for the indicator items.
        ShelfItem powerPort1 = getPortGroup().ports.get(new Integer(201));
        ShelfItem powerPort2 = getPortGroup().ports.get(new Integer(202));
        ShelfItem alarmPort = getPortGroup().ports.get(new Integer(203));

        ShelfItem runPort = getPortGroup().ports.get(new Integer(200));

        //运行状态灯
        if (powerResult == 0) {
            flag = 0;
            
            //设置运行端口灯
            runPort.setNormalIcon();
            runPort.setShowWithParent(true);
            //电源1
            if (powerData.value.values[0].equals("2")) {//异常
                powerPort1.setAlarmIcon();
            } else {
                powerPort1.setNormalIcon();
            }
            powerPort1.setShowWithParent(true);
            //电源2
            if (powerData.value.values[1].equals("2")) {//异常
                powerPort2.setAlarmIcon();
            } else {
                powerPort2.setNormalIcon();
            }
            powerPort2.setShowWithParent(true);
        }else{
            //设置电源告警灯
            powerPort1.setAlarmIcon();
            powerPort1.setShowWithParent(true);
            powerPort2.setAlarmIcon();
            powerPort2.setShowWithParent(true);
        }

        //告警灯处理
        int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(
            getOlt().getNodeInfo().getId(), -1);
        // Only slots 1 to 4 of the returned counts are checked, so slot 0 never lights the
        // indicator: {5,0,0,0,0} shows normal, while {0,0,0,0,1} shows alarm.
        if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0 || alarmSum[1] > 0) {
            alarmPort.setAlarmIcon();
            alarmPort.setShowWithParent(true);
        }else{
            alarmPort.setNormalIcon();
            alarmPort.setShowWithParent(true);
        }

        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();

        int result = 1;

        // Walks ifIndex and ifOperStatus for every interface with an empty index filter; each row
        // carries the two values as strings in that order.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
                                          SNMPRMId.IfTable,
                                          new StrNameValueType(new String[0],
                new String[0]),
                new String[] {"ifIndex", "ifOperStatus"},
                getData);
        if (result == 0) {
            Debugger.getLogger().logDebug(
                    "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");

            //遍历所有端口，根据其状态打上不同的标签
            StrNameValueType[] data = getData.value;
            for (int i = 0; i < data.length; i++) {
                // ifIndex is used directly as the item key, so rows matching no registered key are
                // skipped; a non-numeric index would throw NumberFormatException.
                ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));

                if (port == null) {
                    continue;
                }

                // ifOperStatus 1 (up) shows normal and 2 (down) shows alarm; any other status
                // leaves the icon unchanged.
                if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
                    port.setNormalIcon();
                    port.setShowWithParent(true);
                }
                else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
                    port.setAlarmIcon();
                    port.setShowWithParent(true);
                }
            }
        }
        else {
        	// Example: over three refreshes in which both reads fail, flag goes 1, 2, 3, and only
        	// the third call switches every item, indicators included, to alarm.
        	flag++;
        	if (flag > 2) {
	            //获取数据失败，将所有的端口号都打上告警标签
	            Collection col = getPortGroup().ports.values();
	            Iterator it = col.iterator();
	            while (it.hasNext()) {
	                ShelfItem port = (ShelfItem) it.next();
	
	                port.setAlarmIcon();
	                port.setShowWithParent(true);
	            }
        	}
        }
    }
}
