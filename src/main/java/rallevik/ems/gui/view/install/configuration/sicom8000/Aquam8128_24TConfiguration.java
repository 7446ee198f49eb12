/*
 * Same panel view as the 28-port configuration, but fixed to the 24-data-port group and its
 * background, with no port-count walk in the constructor. The constructor stores the node's device
 * type in intdevicetype, which refresh later uses to map interface indexes to port keys, and
 * starts every port as alarmed. refresh paints all ports alarmed when the node is offline.
 * Otherwise it sets the alarm port from the alarm monitor, the run and power ports from a scalar
 * SNMP get, and the data ports from a bulk interface-table walk. flag counts failed walks across
 * calls.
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
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Aquam8128_24TConfiguration extends AbstractConfiguration {

    /**
     * Passes 28 as txPortCount, but Aquam8128_24TPortGroup does not read it and creates data ports
     * 1..24 plus keys 200..203 only.
     */
    private Aquam8128_24TPortGroup portGroup = new Aquam8128_24TPortGroup("port group", 28, 24, 35, 1, new Point(0, 0));
    private int X_DIMENSION = 1059;
    private int Y_DIMENSION = 555;
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "Aquam8628-24.png";
    private int flag = 0;
    /**
     * Holds this default until the constructor stores the device type looked up from DesOlt.
     * refresh reads it to decide the index offset.
     */
    int intdevicetype = 8300;
    public Aquam8128_24TConfiguration(OltNode olt) {
        super(olt);
//添加判断设备类型的代码
        int oltid=olt.getNodeInfo().getId();
        OltObject obj=  DesOlt.createSingleton().getOltObject(oltid+"");
        int devicetype=obj.getDeviceType();
        System.out.println("devicetype ="+ devicetype);
        intdevicetype=devicetype;

        // All ports, including the power, alarm and run keys, start alarmed, so nothing shows
        // normal before refresh has data.
        Collection col = getPortGroup().ports.values();
        for (Iterator it = col.iterator(); it.hasNext();) {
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
     * SNMP index for the scalar get: the node id as an unsigned rallevikDevNEId.
     */
    private SNMP_NameValueType getIndex() {
        return new SNMP_NameValueType(new String[]{"rallevikDevNEId"},
                                      new Object[]{new UInteger(this.getOlt().getNodeInfo().getId())});
    }

    @Override
    public void refresh() {
        // Reads only the node's cached online state. When offline, no SNMP request is sent and
        // every port is alarmed.
        if (!((OltObject) this.getOlt().getNodeInfo()).isOnlined()) {
            Collection col = getPortGroup().ports.values();
            for (Iterator it = col.iterator(); it.hasNext();) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }
        int result0 = 1 ;
        StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
        String[] fieldnames = new String[]{
                                           "rallevikDevMasterPowerState",
                                           "rallevikDevBackupPowerState"};

        //从设备中得到变量的值
        result0 = DesSnmpBasic.snmpGet(this.
                                       getOlt().getNodeInfo().getId(),
                                       SNMPRMId.OLTEquip,
                                       SnmpDataTypeHelper.
                                       convertSNMPDataType(getIndex()),
                                       fieldnames,
                                       devgetData);


        ShelfItem powerPort1 = this.getPortGroup().ports.get(201);
        ShelfItem powerPort2 = this.getPortGroup().ports.get(202);
        ShelfItem runPort = this.getPortGroup().ports.get(200);
        ShelfItem alarmPort = this.getPortGroup().ports.get(203);

        int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(this.
                getOlt().getNodeInfo().getId(), -1);
        // The alarm port is lit when the monitor reports a positive count at any index from 1 to 4
        // for this node.
        if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0 ||
            alarmSum[1] > 0) {
            alarmPort.setAlarmIcon();
            alarmPort.setShowWithParent(true);
        }
        else {
            alarmPort.setNormalIcon();
            alarmPort.setShowWithParent(true);
        }

        // Success resets flag and shows the run port normal. Failure alarms both power ports while
        // the run port keeps its last icon.
        if (result0 == 0) {
            flag = 0;
            runPort.setNormalIcon();
            runPort.setShowWithParent(true);

            // Only the string "2" shows a supply as alarmed; e.g. "1" or "3" shows normal.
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

            //将根据需要设置图像
            powerPort1.setAlarmIcon();
            powerPort1.setShowWithParent(true);

            powerPort2.setAlarmIcon();
            powerPort2.setShowWithParent(true);

        }

        StrNameValueType_ListHolder getData = new
                StrNameValueType_ListHolder();
        int result = 1 ;

        // Requests ifIndex, ifOperStatus and ifType, so each row's values are read at positions 0,
        // 1 and 2 in that order.
        result = DesSnmpBasic.snmpGetBulk(this.getOlt().getNodeInfo().getId(),
                                          SNMPRMId.IfTable
                                          ,
                                          new StrNameValueType(new String[] {},
                new String[] {}),
                                          new String[] {"ifIndex",
                                          "ifOperStatus", "ifType"}, getData);
        if (result == 0) {
            Debugger.getLogger().logDebug(
                "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! " );
            StrNameValueType[] data = getData.value;
            for (int i = 0; i < data.length; i++) {
                int type = new Integer(data[i].values[2]).intValue();
                // Rows with any ifType other than 6 are ignored. A non-numeric field throws
                // NumberFormatException out of refresh.
                if (type != 6) {
                    continue;
                }
                else {

                    int num = new Integer(data[i].values[0]).intValue();
                    // The offset is subtracted whenever the stored device type passes isKynet7,
                    // whatever the index size. ifIndex 1000007 becomes port 7, while ifIndex 7
                    // becomes -999993, finds no port and is skipped.
                    if (DeviceType.isKynet7(intdevicetype)) {
                        num = num - 1000000;
                    }
                    ShelfItem port = this.getPortGroup().ports.
                                     get(num);
                    if (port != null) {
                        // ifOperStatus 1 gives the normal icon and 2 the alarm icon. Other values
                        // leave the icon as it was.
                        if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
                            port.setNormalIcon();
                        }
                        else if (Integer.valueOf(data[i].values[1]).intValue() == 2){
                            port.setAlarmIcon();
                        }
                    }
                }
            }

        }
        else {
            // flag reaches 3 only after three failed walks with no successful power get in
            // between. The first two failures return and keep the previous data-port icons; the
            // third paints every port alarmed.
            flag++;
            if (flag > 2) {
                Collection col = getPortGroup().ports.values();
                for (Iterator it = col.iterator(); it.hasNext();) {
                    ShelfItem port = (ShelfItem) it.next();
                    port.setAlarmIcon();
                    port.setShowWithParent(true);
                }
            }
            else {
                return;
            }

        }
    }
}
