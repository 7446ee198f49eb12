/*
 * Shows the live state of one OLT on a 645 by 419 view whose ports come from
 * Aquam8010_2G8TPortGroup. Every port starts in alarm. Each refresh checks that the node is
 * online, then reads the two power states by SNMP get and sets the alarm indicator from the node's
 * alarm counts. Last, it walks the interface table to set the numbered ports from ifOperStatus.
 * The field flag carries failed walks across refreshes, so one failure does not turn every port to
 * alarm at once.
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

public class Aquam8010_2G8TConfiguration extends AbstractConfiguration {
    // 端口组
    private AbstractPortGroup portGroup =
            new Aquam8010_2G8TPortGroup(
                    "port group",

                    // 端口数
                    12,

                    // 端口大小
                    35,
                    24,

                    // 起始逻辑索引
                    1,

                    // 起始点
                    new Point(303, 254)
            );

    // 视图的大小
    private int X_DIMENSION = 645;
    private int Y_DIMENSION = 419;

    /**
     * Built once, when the object is created, from the inherited image directory plus background
     * and 8010-8T-2G.png, joined with the platform separator.
     */
    private String bkImagePath = getImagePath() +
            FileHelper.getPathSeparator() +
            "background" +
            FileHelper.getPathSeparator() +
            "8010-8T-2G.png";
    // 端口状态连续获取失败的次数
    private int flag = 0;

    public Aquam8010_2G8TConfiguration(
            OltNode olt
    ) {
        super(olt);

        // Field initializers, portGroup among them, run as soon as super(olt) returns, so the
        // group exists here. Every port, the indicators included, stays in alarm until a refresh
        // changes it.
        java.util.Collection c = getPortGroup().ports.values();
        Iterator it = c.iterator();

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

    /**
     * @return int
     */
    @Override
    public int getHigh() {
        return Y_DIMENSION;
    }

    /**
     * @return int
     */
    @Override
    public int getWide() {
        return X_DIMENSION;
    }

    /**
     * 得到索引。
     */
    private SNMP_NameValueType getIndex() {
        // The node id is sent as an unsigned integer under rallevikDevNEId. It serves as the index
        // of the power-state get.
        return new SNMP_NameValueType(
                new String[]{"rallevikDevNEId"},
                new Object[]{
                        new UInteger(getOlt().getNodeInfo().getId())}
        );
    }

    /**
     * 刷新自己。
     */
    @Override
    public void refresh() {
        // An offline node shows every port in alarm and sends no SNMP request. flag is not touched
        // on this path.
        if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {
            java.util.Collection c = getPortGroup().ports.values();
            Iterator it = c.iterator();

            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }
        // 第一步：获取电源状态，

        // 获取失败时，电源告警
        int powerResult = 1;

        StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
        String[] fieldnames = new String[2];
        fieldnames[0] = "rallevikDevMasterPowerState";
        fieldnames[1] = "rallevikDevBackupPowerState";

        // A return of 0 counts as success; any other value sends both power ports to alarm. The
        // run port is set only on success, so after a failed get it keeps whatever the last
        // refresh gave it.
        powerResult =
                DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
                        SNMPRMId.OLTEquip, SnmpDataTypeHelper.convertSNMPDataType(
                                getIndex()), fieldnames, devgetData
                );

        // These keys are the ones initPorts registered; the int literals are autoboxed to Integer
        // map keys.
        ShelfItem powerPort1 = getPortGroup().ports.get(201);
        ShelfItem powerPort2 = getPortGroup().ports.get(202);
        ShelfItem alarmPort = getPortGroup().ports.get(203);
        ShelfItem runPort = getPortGroup().ports.get(200);

        // flag is reset only here, when the power get succeeds. A successful bulk walk later on
        // does not reset it.
        if (powerResult == 0) {
            // 成功，重置失败计数
            flag = 0;
            runPort.setNormalIcon();
            runPort.setShowWithParent(true);
            // 电源状态
            if (devgetData.value.values[0].equals("2")) {
                // The values are read by position, in fieldnames order: master first, then backup.
                // Only the string "2" means alarm, and any other value shows normal.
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
            // 两个电源都告警
            powerPort1.setAlarmIcon();
            powerPort1.setShowWithParent(true);

            powerPort2.setAlarmIcon();
            powerPort2.setShowWithParent(true);
        }

        // 第二步：获取告警总值
        int[] alarmSum =
                DesAlarmMonitor.getInstance().getAlarmCount(
                        getOlt().getNodeInfo().getId(), -1
                );


        // Slot 0 of the count array is not checked. A count above zero in any of slots 1 to 4
        // lights the alarm indicator; otherwise it shows normal.
        if ((alarmSum[4] > 0) ||
                (alarmSum[3] > 0) ||
                (alarmSum[2] > 0) ||
                (alarmSum[1] > 0)
        ) {
            alarmPort.setAlarmIcon();
            alarmPort.setShowWithParent(true);
        } else {
            alarmPort.setNormalIcon();
            alarmPort.setShowWithParent(true);
        }

        // 第三步：端口级别显示
        StrNameValueType_ListHolder getData =
                new StrNameValueType_ListHolder();
        // The bulk walk asks for ifIndex and ifOperStatus and passes empty name and value arrays
        // as its index.
        int result = 1;

        // 获取端口状态，连续失败超过两次时全部端口告警
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
                SNMPRMId.IfTable, 
                new StrNameValueType(new String[0], 
                        new String[0]), 
                new String[]{
                        "ifIndex", "ifOperStatus"
                }, getData
        );

        if (result == 0) {
            Debugger.getLogger().logDebug(
                    "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! "
            );

            StrNameValueType[] data = getData.value;

            // Each row's first value is parsed as a port key, and rows with no matching port are
            // skipped. An ifIndex of 200 to 203 would match an indicator. A non-numeric value
            // makes new Integer throw NumberFormatException, which ends the refresh.
            for (int i = 0; i < data.length; i++) {
                // 获取第一列，与端口号吻合
                ShelfItem port = getPortGroup().ports.get(
                        new Integer(data[i].values[0]
                        )
                );

                // ifOperStatus 1 shows normal and 2 shows alarm. Any other status leaves the
                // port's icon as it was.
                if (port != null) {
                    // 更改端口显示
                    if (Integer.valueOf(
                            data[i].values[1]).intValue() == 1
                    ) {
                        port.setNormalIcon();
                        port.setShowWithParent(true);
                    } else if (Integer.valueOf(
                            data[i].values[1]).intValue() == 2
                    ) {
                        port.setAlarmIcon();
                        port.setShowWithParent(true);
                    }
                }

            }
        } else {
            // 错误的处理
            flag++;
            // Example: if the power get and the walk both fail on three refreshes in a row, flag
            // becomes 1, then 2, then 3. Only the third failure turns every port, the indicators
            // included, to alarm.
            if (flag > 2) {
                java.util.Collection c = getPortGroup().ports.values();
                Iterator it = c.iterator();

                while (it.hasNext()) {
                    ShelfItem port = (ShelfItem) it.next();
                    port.setAlarmIcon();
                    port.setShowWithParent(true);
                }

            }
        }
    }

}
