/*
 * Builds and refreshes the front-panel view of one OLT node: a port group of positioned ShelfItems
 * drawn over a background image of 1059 by 555. The constructor looks the node up in DesOlt. If
 * the device is online, reports type 8846 and walks a port count other than 28, the constructor
 * swaps in a 24-data-port group and a matching background. Every port then starts with the alarm
 * icon. Each refresh repaints icons from the node's online state, the alarm monitor's counts, a
 * scalar SNMP get of two power states and a bulk walk of the interface table, with flag carrying a
 * failure count between calls.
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
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Aquam8128Configuration extends AbstractConfiguration {

    /**
     * Default layout: 28 data ports from logical index 1, each 24 wide and 35 high. The
     * constructor may replace it before any icon is set.
     */
    private Aquam8128PortGroup portGroup = new Aquam8128PortGroup("port group", 28, 24, 35, 1, new Point(0, 0));
    private int X_DIMENSION = 1059;
    private int Y_DIMENSION = 555;
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "Aquam8628.png";
    /**
     * Counts failed interface-table walks since the last successful power-state get. Once it
     * passes 2, refresh paints every port as alarmed.
     */
    private int flag = 0;
    int intdevicetype = 8302;
    public Aquam8128Configuration(OltNode olt) {
        super(olt);
//添加判断设备类型的代码
        int oltid=olt.getNodeInfo().getId();
        OltObject obj=  DesOlt.createSingleton().getOltObject(oltid+"");
        int devicetype=obj.getDeviceType();
        System.out.println("devicetype ="+ devicetype);
        intdevicetype=devicetype;
        String community=obj.getSnmpGetCommunity();
        System.out.println("community ="+community);
        if(obj.isOnlined()){

            // Walks this OID on the device. The first row's second column is read below as the
            // number of ports.
            String [][] portnum = DesAutotopBasic.getwalkarray(obj.getIpAddr(), obj.getSnmpGetCommunity(), "1.3.6.1.2.1.17.1.2");
            System.out.println("portnum="+portnum);
            // Any failure here, such as a null or short result or a non-numeric count, is
            // swallowed and leaves the 28-port group and default background in place.
            try{
                int num = Integer.valueOf(portnum[0][1]);
                // Example: type 8846 reporting 24 ports gets the 24-port group, whose data ports
                // are 1..24 only. Type 8846 reporting 28, or any other type, keeps the default.
                if(devicetype==8846 && num!= 28 )
                {
                    portGroup = new Aquam8128PortGroup("port group", 24, 24, 35, 1, new Point(0, 0));
                    bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "Aquam8628-24.PNG";
                }
            }
            catch (Exception ex ) {
            }
        }




        // Every port, power, alarm and run included, starts alarmed until the first refresh sets
        // real states. This loop runs after any group swap, so it marks the ports actually shown.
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
        // Offline node: every port is painted alarmed and no SNMP request is made.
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


        // Fixed keys the port group gives the power, alarm and run ports. Data ports use keys from
        // 1 upward.
        ShelfItem powerPort1 = this.getPortGroup().ports.get(201);
        ShelfItem powerPort2 = this.getPortGroup().ports.get(202);
        ShelfItem runPort = this.getPortGroup().ports.get(200);
        ShelfItem alarmPort = this.getPortGroup().ports.get(203);

        // Any positive count at indexes 1 to 4 lights the alarm port. Index 0 is not checked.
        int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(this.
                getOlt().getNodeInfo().getId(), -1);
        if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0 ||
            alarmSum[1] > 0) {
            alarmPort.setAlarmIcon();
            alarmPort.setShowWithParent(true);
        }
        else {
            alarmPort.setNormalIcon();
            alarmPort.setShowWithParent(true);
        }

        // A successful get resets flag, so the failure count only climbs across refreshes where
        // this get also fails. When the get fails, both power ports turn alarmed and the run port
        // keeps its previous icon.
        if (result0 == 0) {
            flag = 0;
            runPort.setNormalIcon();
            runPort.setShowWithParent(true);

            // Only the string "2" shows a supply as alarmed. Any other value shows it as normal.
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

        // Bulk walk of the interface table with an empty index. Each row's values come in the
        // order ifIndex, ifOperStatus, ifType.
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
                // Only rows with ifType 6 are mapped to panel ports. A non-numeric value throws
                // NumberFormatException out of refresh.
                int type = new Integer(data[i].values[2]).intValue();
                if (type != 6) {
                    continue;
                }
                else {

                    int num = new Integer(data[i].values[0]).intValue();
                    // Indexes offset by 1000000 are folded back, e.g. ifIndex 1000005 maps to port
                    // 5. An index with no matching port key is skipped.
                    if (num >= 1000000) {
                        num = num - 1000000;
                    }
                    ShelfItem port = this.getPortGroup().ports.
                                     get(num);
                    if (port != null) {
                        // ifOperStatus 1 shows normal and 2 shows alarm. Any other value leaves
                        // the current icon.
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
            // Trace: three failed walks in a row, with the power get failing too, take flag to 1,
            // 2, then 3. Only the third paints all ports alarmed; the earlier failures keep the
            // last data-port icons.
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
