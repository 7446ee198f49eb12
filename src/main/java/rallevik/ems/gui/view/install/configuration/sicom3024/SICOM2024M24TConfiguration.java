/*
 * Drives a shelf view with a fixed 1018 by 139 size and a background image, and its refresh()
 * colours ports and lamps from alarm counts and two SNMP reads. refresh() first handles an offline
 * node. It then sets the alarm lamp from the node's alarm counts and reads the power states to set
 * the run lamp and two power lamps. Last, it bulk-reads the interface table to set each port. The
 * flag field carries a failure count between refresh calls, so a single failed interface read does
 * not turn every port to alarm.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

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
 *
 * <p>Description: SICOM2024M24TConfiguration</p>
 *
 */

public class SICOM2024M24TConfiguration
    extends AbstractConfiguration {
    /**
     * refresh() expects this group to hold interface ports under their port numbers and the four
     * lamps under keys 201 to 204.
     */
    private AbstractPortGroup portGroup = new Sicom2024M24TPortGroup("port group", 24, 35, 24, 1,
        new Point(50, 23));
    private int X_DIMENSION = 1018;
    private int Y_DIMENSION = 139;
    /**
     * Counts interface-table read failures since the power-state read last succeeded; refresh()
     * compares it with 2.
     */
    private int flag = 0;
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
        "background" + FileHelper.getPathSeparator() +
        "2024M-24T.png";

    /**
     *
     * @param olt OltNode
     */
    public SICOM2024M24TConfiguration(OltNode olt) {

        super(olt);

    }


    /**
     * getBkImagePath
     *
     * @return String
     */
    public String getBkImagePath() {

        return bkImagePath;
    }

    /**
     * getPortGroup
     *
     * @return AbstractPortGroup
     */
    public AbstractPortGroup getPortGroup() {

        return portGroup;
    }

    /**
     * getHigh
     *
     * @return int
     */
    public int getHigh() {

        return Y_DIMENSION;
    }

    /**
     * getWide
     *
     * @return int
     */
    public int getWide() {
        return X_DIMENSION;

    }

    /**
     * Builds the index for the power-state get: the node's own id, wrapped as a UInteger under
     * rallevikDevNEId.
     */
    private SNMP_NameValueType getIndex() {
        return new SNMP_NameValueType(new String[] {
                                      "rallevikDevNEId"},
                                      new Object[] {
                                      new UInteger(getOlt().getNodeInfo().getId())});
    }

    /**
     * Updates every lamp and port icon for the node. It is meant to be called repeatedly, because
     * the failure count in flag only reaches its threshold across calls.
     */
    public void refresh() {

        OltObject oltObject = (OltObject)getOlt().getNodeInfo();
        // Offline nodes skip both SNMP reads, and every entry in the port map, lamps included,
        // shows the alarm icon.
        if (!oltObject.isOnlined()) {
            Collection col = getPortGroup().ports.values();
            for (Iterator it = col.iterator(); it.hasNext(); ) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }

        //刷新powerport1,powerport2

        int result0 = 1;
        StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
        String[] fieldnames = new String[] {"rallevikDevMasterPowerState", "rallevikDevBackupPowerState"
        };

        // Reads the master and backup power states for this node, indexed by rallevikDevNEId. They
        // arrive in values[0] and values[1], in that order.
        result0 = DesSnmpBasic.
            snmpGet(getOlt().getNodeInfo().getId(),
                    SNMPRMId.OLTEquip,
                    SnmpDataTypeHelper.
                    convertSNMPDataType(
                        getIndex()),
                    fieldnames, devgetData);

        // These lookups need keys 201 to 204 in the port map. A missing key yields null, and the
        // icon calls below would throw NullPointerException.
        ShelfItem powerPort1 = getPortGroup().ports.get(201);
        ShelfItem powerPort2 = getPortGroup().ports.get(202);
        ShelfItem runPort = getPortGroup().ports.get(203);
        ShelfItem alarmPort = getPortGroup().ports.get(204);

        // The alarm lamp follows the alarm monitor, not SNMP. Any positive count at indexes 1 to 4
        // of the returned array lights it; index 0 is not consulted.
        int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
        if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0 ||
            alarmSum[1] > 0) {
            alarmPort.setAlarmIcon();
            alarmPort.setShowWithParent(true);
        }
        else {
            alarmPort.setNormalIcon();
            alarmPort.setShowWithParent(true);
        }

        // A successful power read also resets the interface-read failure count. A power state of
        // "2" shows that lamp alarmed and any other value shows it normal. For example, values "1"
        // and "2" give power lamp 1 normal and power lamp 2 alarmed.
        if (result0 == 0) {
            flag = 0;
            runPort.setNormalIcon();
            runPort.setShowWithParent(true);

            if (devgetData.value.values[0].equals("2")) {
                powerPort1.setAlarmIcon();
            }
            else {
                powerPort1.setNormalIcon();
            }

            powerPort1.setShowWithParent(true);

            if (devgetData.value.values[1].equals("2")) {
                powerPort2.setAlarmIcon();
            }
            else {
                powerPort2.setNormalIcon();
            }

            powerPort2.setShowWithParent(true);
        }
        else {
            // When the power read fails, both power lamps turn to alarm while the run lamp keeps
            // whatever icon it had.
            powerPort1.setAlarmIcon();
            powerPort1.setShowWithParent(true);

            powerPort2.setAlarmIcon();
            powerPort2.setShowWithParent(true);

        }


        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result = 1;
        // The three requested columns come back in values[0], values[1] and values[2] of each row,
        // in the listed order.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
                                          SNMPRMId.IfTable,
                                          new StrNameValueType(new String[] {

                                          }, new String[] {}),
                                          new String[] {"ifIndex",
                                          "ifOperStatus",
                                          "ifType"},
                                          getData);
        if (result != 0) {
            // ports are marked as alarmed only after repeated failures
            flag++;
            // Starting from 0, the first and second failures in a row just return and leave icons
            // as they were; the third sets every port to alarm. The count resets only on a
            // successful power read, so it restarts at 1 if the interface read fails in that same
            // call.
            if (flag > 2) {
                Collection col = getPortGroup().ports.values();
                for (Iterator it = col.iterator(); it.hasNext(); ) {
                    ShelfItem port = (ShelfItem) it.next();
                    port.setAlarmIcon();
                    port.setShowWithParent(true);
                }
                return;
            }else{
                return;
            }

        }
        Debugger.getLogger().logDebug(
            "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
        StrNameValueType[] data = getData.value;
        for (int i = 0; i < data.length; i++) {
            // Only rows with ifType 6 reach the port lookup; other rows are skipped, though their
            // ifType must still parse as an integer.
            int type = new Integer(data[i].values[2]).intValue();
            if(type == 6){
                int ifindex= new Integer(data[i].values[0]).intValue();
                int num=0;
                // indexes above 1000000 carry an offset over the port number
                if(ifindex>1000000){
                    // For example, ifIndex 1000005 maps to port 5, while 5 maps to itself. Exactly
                    // 1000000 is not above the threshold and stays unchanged.
                    num = new Integer(data[i].values[0]).intValue() -
                                       1000000;
                }else{
                    num = ifindex;
                }
                ShelfItem port = getPortGroup().ports.get(num);

                // Unknown port numbers are ignored. A known port whose status is neither 1 nor 2
                // keeps its icon but is still set to show with its parent.
                if (port != null) {
                    // ifOperStatus: 1 = up, 2 = down
                    if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
                        port.setNormalIcon();
                    }
                    else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
                        port.setAlarmIcon();
                    }
                    port.setShowWithParent(true);
                }
            }

        }

    }
}
