/*
 * Draws a shelf view of one OLT node and keeps its port icons in step with the device by SNMP
 * polling. The constructor reads the two power feeds once. Each refresh call, made from outside,
 * alarms every port and stops if the node is offline. Otherwise it sets the alarm-summary port
 * from the alarm monitor and the ring port from two ring tables, then sets the run, interface and
 * power ports from an interface-table walk. Ports are looked up by the keys
 * Sicom3009A1FX4TPortGroup registers, 1 to 5 and 201 to 206. The flag field carries the count of
 * consecutive failed interface reads from one call to the next.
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

public class Sicom3009A1FX4TConfiguration extends AbstractConfiguration {

    /**
     * Each port is 24 by 35, and numbering starts at logical index 1. The Point (-3, 100) is the
     * starting cursor, which initPorts moves in place. Keys the group does not add come back null,
     * which only the interface loop in refresh checks for.
     */
    private AbstractPortGroup portGroup = new Sicom3009A1FX4TPortGroup("port group", 9,
                                                                      24, 35, 1,
                                                                      new Point(-3,
                                                                                100));

    /**
     * Returned by getWide; Y_DIMENSION (400) is returned by getHigh, and together they size the
     * view.
     */
    private int X_DIMENSION = 148;

    private int Y_DIMENSION = 400;

    /**
     * Counts refresh calls in a row whose interface-table read failed. A successful read resets it
     * to 0, and a value above 2 turns every port to alarm.
     */
    private int flag = 0;

    /**
     * Built once at construction from the inherited getImagePath(), a background folder and the
     * 3009A1FX4T.png file, joined with FileHelper's path separator.
     */
    private String bkImagePath = getImagePath() +
                                 FileHelper.getPathSeparator() + "background" +
                                 FileHelper.getPathSeparator() +
                                 "3009A1FX4T.png";

    /**
     * Reads both power supply states (201 and 202).
     */
    public Sicom3009A1FX4TConfiguration(OltNode olt) {
        super(olt);
        // Field initializers run after super(olt) returns, so portGroup and its keys 201 and 202
        // exist by the time this lookup happens.
        refreshPowerPorts();
    }

    /**
     * Reads the two power feeds. Called at construction and again by refresh after each
     * successful interface read, so feeds set to alarm while reads failed are restored.
     */
    private void refreshPowerPorts() {

        int result0 = 1;

        StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();

        String[] fieldnames = new String[] { "rallevikDevMasterPowerState",
                                             "rallevikDevBackupPowerState" };

        // A single-row get keyed by getIndex(). The code treats 0 as success and anything else as
        // failure. Values return in fieldnames order, so values[0] is the master feed and
        // values[1] the backup.
        result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip,
                                       SnmpDataTypeHelper.
                                       convertSNMPDataType(getIndex()),
                                       fieldnames, devgetData);

        ShelfItem powerPort1 = getPortGroup().ports.get(201);
        ShelfItem powerPort2 = getPortGroup().ports.get(202);

        if (0 == result0) {
            // Only the string "2" alarms a feed; any other value shows it as normal. Example: "1"
            // gives normal, "2" gives alarm.
            if (devgetData.value.values[0].equals("2")) {
                powerPort1.setAlarmIcon();
            } else {
                powerPort1.setNormalIcon();
            }

            powerPort1.setShowWithParent(true);

            if (devgetData.value.values[1].equals("2")) {
                powerPort2.setAlarmIcon();
            } else {
                powerPort2.setNormalIcon();
            }

            powerPort2.setShowWithParent(true);
        } else {
            // On a failed read both feeds are shown as alarmed, not left at their last icons. The
            // next successful refresh calls this method again and can restore them.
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

    /**
     * Row index for the single-row get: the node id wrapped as UInteger under rallevikDevNEId.
     */
    private SNMP_NameValueType getIndex() {
        return new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
                                      new Object[] { new UInteger(getOlt()
                .getNodeInfo()
                .getId()) });
    }

    @Override
    public void refresh() {
        // Casts the node info to OltObject, so other node-info types throw ClassCastException. For
        // an offline node no SNMP read is made and flag is not changed.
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

        // Fixed keys: 203 reflects whether the interface read succeeded, 204 the ring state, 205
        // the node's alarm summary, and 206 mirrors interface port 5.
        ShelfItem runPort = getPortGroup().ports.get(203);

        ShelfItem ringPort = getPortGroup().ports.get(204);
        ShelfItem alarmPort = getPortGroup().ports.get(205);
        ShelfItem fx1Port = getPortGroup().ports.get(206);

        // Counts come from the shared DesAlarmMonitor instance for this node. Only entries 1 to 4
        // are tested and entry 0 is ignored. Example: {5,0,0,0,0} leaves the alarm port normal,
        // while {0,0,1,0,0} alarms it.
        int[] alarmSum = DesAlarmMonitor.getInstance()
                         .getAlarmCount(getOlt().getNodeInfo().getId(), -1);

        if ((alarmSum[4] > 0) || (alarmSum[3] > 0) || (alarmSum[2] > 0) ||
            (alarmSum[1] > 0)) {
            alarmPort.setAlarmIcon();
            alarmPort.setShowWithParent(true);
        } else {
            alarmPort.setNormalIcon();
            alarmPort.setShowWithParent(true);
        }

        String[] FieldNamesDTRing = new String[] { "rallevikDTRingCfgRole" };

        StrNameValueType_ListHolder getDataDTRing = new StrNameValueType_ListHolder();

        boolean ringflag1 = false;
        // Walks the DTRing table with an empty index. Any row whose role is "1" sets ringflag1,
        // and the loop stops at the first match. A failed read leaves the flag false.
        int ResultDTRing = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo()
                                                    .getId(), SNMPRMId.DTRing,
                                                    new StrNameValueType(new String[] {},
                new String[] {}), FieldNamesDTRing, getDataDTRing);

        if (0 == ResultDTRing) {
            for (int i = 0; i < getDataDTRing.value.length; i++) {
                String rallevikDTRingCfgRole = getDataDTRing.value[i].values[0];

                if (rallevikDTRingCfgRole.equals("1")) {
                    ringflag1 = true;

                    break;
                }
            }
        }

        String[] drpfieldnames = new String[] { "rallevikDrpRoleState" };

        StrNameValueType_ListHolder getDataDRPRing = new StrNameValueType_ListHolder();

        boolean ringflag2 = false;
        // Second, independent source for the same ring port: any DrpState row with state "2" sets
        // ringflag2. Either flag alone makes the ring port normal. It is alarmed only when neither
        // table read yields a matching row.
        int ResultDRPRing = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo()
                                                     .getId(), SNMPRMId.DrpState,
                                                     new StrNameValueType(new String[] {},
                new String[] {}), drpfieldnames, getDataDRPRing);

        if (0 == ResultDRPRing) {
            for (int i = 0; i < getDataDRPRing.value.length; i++) {
                String rallevikDRPRingCfgRole = getDataDRPRing.value[i].values[0];

                if (rallevikDRPRingCfgRole.equals("2")) {
                    ringflag2 = true;

                    break;
                }
            }
        }

        if (ringflag1 || ringflag2) {
            ringPort.setNormalIcon();
            ringPort.setShowWithParent(true);
        } else {
            ringPort.setAlarmIcon();
            ringPort.setShowWithParent(true);
        }

        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();

        int result = 1;

        // Requests ifIndex, ifOperStatus and ifType in that order, so values[0], values[1] and
        // values[2] of each returned row follow it.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable,
                                          new StrNameValueType(new String[] {},
                                                               new String[] {}),
                                          new String[] { "ifIndex",
                                                         "ifOperStatus",
                                                         "ifType" }, getData);

        if (0 == result) {
            Debugger.getLogger().logDebug(
                                          "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
            // Success resets the failure count and re-reads the power feeds, which undoes alarms
            // set on them by an earlier failed power read or by the three-failure sweep. Run port
            // 203 is set normal only on this path.
            flag = 0;
            refreshPowerPorts();
            runPort.setNormalIcon();
            runPort.setShowWithParent(true);

            StrNameValueType[] data = getData.value;

            for (int i = 0; i < data.length; i++) {
                // A non-numeric field makes the Integer constructor throw NumberFormatException,
                // which leaves refresh with the remaining rows unprocessed.
                int type = new Integer(data[i].values[2]).intValue();

                // only ethernet interfaces; the port number is ifIndex minus 1000000
                if (type == 6) {
                    int num = new Integer(data[i].values[0]).intValue() -
                              1000000;

                    // Example: ifIndex 1000003 gives key 3. ifIndex 1000009 gives 9, which the
                    // port group never adds, so the null check below skips that row.
                    ShelfItem port = getPortGroup().ports.get(num);

                    if (port != null) {
                        // In the standard interfaces MIB, ifOperStatus 1 is up and shows normal,
                        // and 2 is down and shows alarm. Any other status, such as 3 for testing,
                        // leaves the icon as it was.
                        if (((Integer.valueOf(data[i].values[1])).intValue() == 1)) {
                            port.setNormalIcon();
                            port.setShowWithParent(true);

                            // Port 5 is the group's MVPort, and its state is copied onto key 206,
                            // so both icons agree after any read that returns a row for port 5.
                            if (num == 5) {
                                fx1Port.setNormalIcon();
                                fx1Port.setShowWithParent(true);
                            }
                        } else if (((Integer.valueOf(data[i].values[1])).intValue() ==
                                    2)) {
                            port.setAlarmIcon();
                            port.setShowWithParent(true);

                            if (num == 5) {
                                fx1Port.setAlarmIcon();
                                fx1Port.setShowWithParent(true);
                            }
                        }
                    }
                }
            }
        } else {
            // The first two failures leave ports 1 to 5, 203 and the power feeds at their last
            // icons. Example: fail, fail gives flag 2 and nothing changes. A third fail gives flag
            // 3, and every port is alarmed, including the alarm and ring ports set earlier in this
            // call.
            flag++;

            // after three failed polls in a row, show every port as alarmed
            if (flag > 2)
            {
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
