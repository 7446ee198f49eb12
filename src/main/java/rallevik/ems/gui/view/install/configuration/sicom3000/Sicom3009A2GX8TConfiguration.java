/*
 * Draws the live state of a Sicom3009A-2GX-8T panel. The port layout comes from
 * Sicom3009A2GX8TPortGroup, the size is fixed at 148 by 400, and the background is a single PNG.
 * refreshPowerPorts reads the two power-feed states for this node by SNMP get and colours ports
 * 201 and 202. refresh paints every port as alarm when the node is offline. Otherwise it sets the
 * alarm indicator from the node's alarm counts, the ring indicator from two ring tables, and the
 * data ports plus the run and gigabit indicators from the interface table. The flag field carries
 * the count of consecutive interface-table failures from one refresh call to the next, and from
 * the third failure in a row on, the whole panel turns to alarm.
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

/**
 * Sicom3009A-2GX-8T交换机端口分布规则
 */
public class Sicom3009A2GX8TConfiguration extends AbstractConfiguration {

    /**
     * Holds every drawable port, keyed by number: 1 to 8 for copper, 9 and 10 for gigabit, and 201
     * to 207 for panel indicators. refresh and refreshPowerPorts fetch ports by these keys, so
     * they must match the keys used in Sicom3009A2GX8TPortGroup.
     */
    private AbstractPortGroup portGroup = new Sicom3009A2GX8TPortGroup("port group", 9, 24, 35, 1, new Point(-3, 100));
    private int X_DIMENSION = 148;
    private int Y_DIMENSION = 400;
    /**
     * Counts consecutive failed interface-table reads in refresh. A successful read resets it to
     * 0, and once it exceeds 2, each further failure paints every port as alarm.
     */
    private int flag = 0;
    /**
     * Resolved once when the object is built, from getImagePath, with the platform separator
     * between the background folder and the file name.
     */
    private String bkImagePath =
            getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "3009A2GX8T.png";

    public Sicom3009A2GX8TConfiguration(OltNode olt) {
        super(olt);
        // Runs after the field initializers, so portGroup already holds ports 201 and 202 when the
        // power feeds are first coloured.
        refreshPowerPorts();
    }

    /**
     * Reads the two power feeds. Called at construction and again by refresh after each
     * successful interface read, so feeds set to alarm while reads failed are restored.
     */
    private void refreshPowerPorts() {
        int result = 1;//获取SNMP数据
        StrNameValueTypeHolder devData = new StrNameValueTypeHolder();
        String[] fieldnames = new String[]{"rallevikDevMasterPowerState", "rallevikDevBackupPowerState"};
        // Reads both fields from the row indexed by this node's id (see getIndex). values[0] and
        // values[1] follow the order of fieldnames, so reordering that array would swap the two
        // feeds.
        result = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip, SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames, devData);
        ShelfItem powerPort1 = getPortGroup().ports.get(201);
        ShelfItem powerPort2 = getPortGroup().ports.get(202);
        // A non-zero result means the read failed, and both feeds are then shown as alarm. On
        // success, any value other than "2" is drawn as normal.
        if (result == 0) {
            if (devData.value.values[0].equals("2")) {//主电源断
                powerPort1.setAlarmIcon();
            } else {
                powerPort1.setNormalIcon();
            }
            powerPort1.setShowWithParent(true);
            if (devData.value.values[1].equals("2")) {//备电源断
                powerPort2.setAlarmIcon();
            } else {
                powerPort2.setNormalIcon();
            }
            powerPort2.setShowWithParent(true);
        } else {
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

    private SNMP_NameValueType getIndex() {
        // Builds the row index for the device get: the single key rallevikDevNEId, carrying the
        // node id wrapped as a UInteger.
        return new SNMP_NameValueType(new String[]{"rallevikDevNEId"}, new Object[]{new UInteger(getOlt().getNodeInfo().getId())});
    }

    @Override
    public void refresh() {
        // An offline node gets no SNMP queries: every port, indicators included, is painted alarm
        // and the method returns.
        if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {
            Collection col = getPortGroup().ports.values();
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }
        // Fetches the indicator ports by their fixed keys from the port group: 203 run, 204 ring,
        // 205 alarm, and 206 and 207 mirroring gigabit ports 9 and 10.
        ShelfItem runPort = getPortGroup().ports.get(203);
        ShelfItem ringPort = getPortGroup().ports.get(204);
        ShelfItem alarmPort = getPortGroup().ports.get(205);
        ShelfItem gx1Port = getPortGroup().ports.get(206);
        ShelfItem gx2Port = getPortGroup().ports.get(207);

        // Only entries 1 to 4 of the count array are tested, and entry 0 has no effect. For
        // example, {7, 0, 0, 0, 0} leaves the alarm indicator normal, while {0, 0, 0, 1, 0} sets
        // it to alarm.
        int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
        if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0 || alarmSum[1] > 0) {
            alarmPort.setAlarmIcon();
            alarmPort.setShowWithParent(true);
        } else {
            alarmPort.setNormalIcon();
            alarmPort.setShowWithParent(true);
        }

        String[] dtRingFieldNames = new String[]{"rallevikDTRingCfgRole"};
        StrNameValueType_ListHolder dtRingData = new StrNameValueType_ListHolder();
        boolean ringflag1 = false;
        // Walks the whole DTRing table (empty index) for each row's role. Any row with role "1"
        // sets ringflag1, and a failed walk leaves it false.
        int dtRingResult = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.DTRing, new StrNameValueType(new String[0], new String[0]), dtRingFieldNames, dtRingData);
        if (dtRingResult == 0) {
            for (int i = 0; i < dtRingData.value.length; i++) {
                String rallevikDTRingCfgRole = dtRingData.value[i].values[0];
                if (rallevikDTRingCfgRole.equals("1")) {
                    ringflag1 = true;
                    break;
                }
            }
        }

        //获取DRP环信息的SNMP数据
        String[] drpFieldNames = new String[]{"rallevikDrpRoleState"};
        StrNameValueType_ListHolder drpRingData = new StrNameValueType_ListHolder();
        boolean ringflag2 = false;
        // Does the same walk over the DRP state table, where a row with role state "2" sets
        // ringflag2.
        int drpRingResult = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.DrpState, new StrNameValueType(new String[0], new String[0]), drpFieldNames, drpRingData);
        if (drpRingResult == 0) {
            for (int i = 0; i < drpRingData.value.length; i++) {
                String rallevikDRPRingCfgRole = drpRingData.value[i].values[0];
                if (rallevikDRPRingCfgRole.equals("2")) {
                    ringflag2 = true;
                    break;
                }
            }
        }
        // Either match is enough for a normal ring indicator. If both reads fail or neither finds
        // a match, the indicator shows alarm.
        if (ringflag1 || ringflag2) {
            ringPort.setNormalIcon();
            ringPort.setShowWithParent(true);
        } else {
            ringPort.setAlarmIcon();
            ringPort.setShowWithParent(true);
        }

        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();//获取SNMP数据
        int result = 1;
        // Walks the interface table. Each row's values arrive in the order ifIndex, ifOperStatus,
        // ifType, which the indices 0, 1 and 2 below rely on.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(new String[0], new String[0]), new String[]{"ifIndex", "ifOperStatus", "ifType"}, getData);
        if (result == 0) {
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
            // A good read clears the failure count before anything else, so the next failure
            // starts a fresh streak that needs three misses before the panel goes to alarm.
            flag = 0;
            refreshPowerPorts();

            runPort.setNormalIcon();
            runPort.setShowWithParent(true);
            StrNameValueType[] data = getData.value;
            for (int i = 0; i < data.length; i++) {
                // Only rows with ifType 6, ethernetCsmacd in the standard interfaces MIB, map to
                // drawn ports; rows of other types are skipped.
                int type = new Integer(data[i].values[2]).intValue();
                if (type == 6) {
                    // The drawn port number is ifIndex minus 1000000. ifIndex 1000009 gives port
                    // 9, which also drives gx1Port, and 1000010 gives port 10 for gx2Port; a
                    // number with no drawn port is skipped by the null check below.
                    int num = new Integer(data[i].values[0]).intValue() - 1000000;
                    ShelfItem port = getPortGroup().ports.get(num);
                    if (port != null) {
                        // In the interfaces MIB, ifOperStatus 1 is up and 2 is down. Any other
                        // status leaves the port and its indicator with their previous icon.
                        if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
                            port.setNormalIcon();
                            port.setShowWithParent(true);
                            if (num == 9) {
                                gx1Port.setNormalIcon();
                                gx1Port.setShowWithParent(true);
                            } else if (num == 10) {
                                gx2Port.setNormalIcon();
                                gx2Port.setShowWithParent(true);
                            }

                        } else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
                            port.setAlarmIcon();
                            port.setShowWithParent(true);
                            if (num == 9) {
                                gx1Port.setAlarmIcon();
                                gx1Port.setShowWithParent(true);
                            } else if (num == 10) {
                                gx2Port.setAlarmIcon();
                                gx2Port.setShowWithParent(true);
                            }
                        }

                    }
                }
            }
        } else {
            // On the first and second failure in a row nothing more is repainted, so every icon
            // except the alarm and ring indicators keeps its last state. From the third failure
            // on, the whole panel is painted alarm.
            flag++;
            if (flag > 2) {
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
