/*
 * Keeps the 3009A2FX4T shelf view of one OLT node in step with the device by SNMP polling, using
 * the Sicom3009A2FX4TPortGroup layout and the 3009A2FX4T.png background. The constructor reads
 * both power feeds, keys 201 and 202. Each refresh call alarms everything for an offline node.
 * Otherwise it sets alarm-summary port 205 from the alarm monitor and ring port 204 from two ring
 * tables. An interface-table walk then sets run port 203, the interface ports, port 206 as a
 * mirror of port 5, and the power feeds again. The flag field holds the count of consecutive
 * failed interface reads between calls.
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

public class Sicom3009A2FX4TConfiguration extends AbstractConfiguration {

    /**
     * Uses the Sicom3009A2FX4TPortGroup layout, so the keys 1–6 and 201–206 read below come from
     * that class.
     */
    private AbstractPortGroup portGroup = new Sicom3009A2FX4TPortGroup("port group", 9,
            24, 35, 1,
            new Point(-3,
                      100));
    /**
     * Returned by getWide; the 400 below is returned by getHigh.
     */
    private int X_DIMENSION = 148;
    private int Y_DIMENSION = 400;
    /**
     * Consecutive failed interface reads. A successful read resets it to 0, and the third failure
     * in a row alarms every port.
     */
    private int flag = 0;

    /**
     * Joined once at construction from the inherited getImagePath() and the background file name,
     * using the platform path separator.
     */
    private String bkImagePath = getImagePath() +
                                 FileHelper.getPathSeparator() + "background" +
                                 FileHelper.getPathSeparator() +
                                 "3009A2FX4T.png";

    public Sicom3009A2FX4TConfiguration(OltNode olt) {
        super(olt);
        // Runs after super(olt) and the field initializers, so portGroup already holds keys 201
        // and 202 when this reads them.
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

        // A single get keyed by getIndex(), where a result of 0 counts as success. values[0] holds
        // the master feed state and values[1] the backup, following the fieldnames order.
        result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip,
                                       SnmpDataTypeHelper.
                                       convertSNMPDataType(getIndex()),
                                       fieldnames, devgetData);

        ShelfItem powerPort1 = getPortGroup().ports.get(201);
        ShelfItem powerPort2 = getPortGroup().ports.get(202);

        if (0 == result0) {
            // Only "2" alarms a feed, so any other returned string, expected or not, shows as
            // normal.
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
            // A failed get alarms both feeds. They stay alarmed until a later successful refresh
            // calls this method again.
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
     * Single-row index: the node id as UInteger under rallevikDevNEId.
     */
    private SNMP_NameValueType getIndex() {
        return new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
                                      new Object[] { new UInteger(getOlt()
                .getNodeInfo()
                .getId()) });
    }

    @Override
    public void refresh() {
        // The node info must be an OltObject or the cast throws. An offline node gets every port
        // alarmed, no SNMP traffic, and no change to flag.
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

        // Keys 203 to 206 are fixed: run state, ring state, alarm summary, and the mirror of
        // interface port 5.
        ShelfItem runPort = getPortGroup().ports.get(203);

        ShelfItem ringPort = getPortGroup().ports.get(204);
        ShelfItem alarmPort = getPortGroup().ports.get(205);
        ShelfItem fx1Port = getPortGroup().ports.get(206);

        // Per-node counts from the shared DesAlarmMonitor. Entries 1 to 4 are tested and entry 0
        // is not, so {3,0,0,0,0} keeps the alarm port normal while {0,1,0,0,0} alarms it.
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
        // A bulk read of the DTRing table with an empty index. The first row whose role is "1"
        // sets ringflag1. A failed read leaves it false without alarming anything else.
        int ResultDTRing = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.DTRing,
                                                    new StrNameValueType(new String[] {},
                                                                         new String[] {}),
                FieldNamesDTRing, getDataDTRing);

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
        // A DrpState row with state "2" sets ringflag2. The ring port is normal if either flag is
        // set, and alarmed only when neither read finds a match.
        int ResultDRPRing = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.DrpState,
                                                     new StrNameValueType(new String[] {},
                                                                          new String[] {}),
                drpfieldnames, getDataDRPRing);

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
        // Each returned row carries values[0] = ifIndex, values[1] = ifOperStatus and values[2] =
        // ifType, in the order requested.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable,
                                          new StrNameValueType(new String[] {},
                                                               new String[] {}),
                                          new String[] { "ifIndex",
                                                         "ifOperStatus",
                                                         "ifType" }, getData);

        if (0 == result) {
            Debugger.getLogger().logDebug(
                                          "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
            // Success clears the failure count and re-reads the power feeds, restoring them after
            // any earlier alarm. Run port 203 turns normal only here.
            flag = 0;
            refreshPowerPorts();
            runPort.setNormalIcon();
            runPort.setShowWithParent(true);

            StrNameValueType[] data = getData.value;

            for (int i = 0; i < data.length; i++) {
                // A non-numeric type, index or status throws NumberFormatException out of refresh,
                // leaving later rows unprocessed.
                int type = new Integer(data[i].values[2]).intValue();

                // only ethernet interfaces; the port number is ifIndex minus 1000000
                if (type == 6) {
                    int num = new Integer(data[i].values[0]).intValue() - 1000000;

                    // Example: ifIndex 1000002 gives key 2. A result the port group does not
                    // define returns null, and the check below skips that row.
                    ShelfItem port = getPortGroup().ports.get(num);

                    if (port != null) {
                        // Status 1 (up) shows normal and 2 (down) shows alarm, per the standard
                        // interfaces MIB. Other statuses leave the icon unchanged.
                        if (((Integer.valueOf(data[i].values[1])).intValue() ==
                             1)) {
                            port.setNormalIcon();
                            port.setShowWithParent(true);

                            // Key 206 follows port 5 only when a row for port 5 is returned. If
                            // none is, 206 keeps its last icon.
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
            // Failures one and two change nothing further: flag 1, then flag 2. The third sets
            // flag 3, and every port is alarmed, overriding the alarm and ring icons set earlier
            // in this call.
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
