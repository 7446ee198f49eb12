/*
 * Draws the front panel of a 24-port switch node and refreshes its indicators from SNMP data. The
 * port group built into a field supplies the port items, keyed 1–28 for data ports and 200–203 for
 * the run, power and alarm indicators. Each refresh checks whether the node is online, reads the
 * two power states, reads the node's alarm counts, then bulk-reads ifIndex and ifOperStatus to
 * colour each data port. The flag field carries failure counts between refreshes, so the result of
 * one refresh depends on earlier ones.
 */
package rallevik.ems.gui.view.install.configuration.sicom5424R;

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

public class Sicom5424R4G24TConfiguration extends AbstractConfiguration
{

    /**
     * The arguments are name, txPortCount 6, portWidth 24, portHeight 35, logicalFirstIndex 1 and
     * start point (44,128); the group's initPorts uses fixed loop counts and never reads
     * txPortCount.
     */
    private AbstractPortGroup portGroup = new Sicom5424R4G24TPortGroup(
            "port group", 6, 24, 35, 1, new Point(44, 128));

    private int X_DIMENSION = 900;

    private int Y_DIMENSION = 311;

    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
            + "background" + FileHelper.getPathSeparator() + "5424R4G24T.png";

    /**
     * Reset to 0 whenever the power read succeeds and incremented whenever the interface read
     * fails. So all ports turn to alarm only on the third refresh in a row in which the power read
     * has not succeeded and the interface read fails: 1, 2, then 3 > 2.
     */
    private int flag = 0;

    public Sicom5424R4G24TConfiguration(OltNode olt)
    {
        super(olt);
    }

    public String getBkImagePath()
    {
        // Prints the process working directory to standard output on every call.
        System.out.println(System.getProperty("user.dir"));
        return bkImagePath;
    }

    public AbstractPortGroup getPortGroup()
    {
        return portGroup;
    }

    public int getHigh()
    {
        return Y_DIMENSION;
    }

    public int getWide()
    {
        return X_DIMENSION;
    }

    /**
     * SNMP index that selects this node by its id under rallevikDevNEId.
     */
    private SNMP_NameValueType getIndex()
    {
        return new SNMP_NameValueType(new String[] {"rallevikDevNEId"},
                new Object[] {new UInteger(getOlt().getNodeInfo().getId())});
    }

    /**
     * The steps run in a fixed order: online check, power get, alarm count, interface bulk get.
     * Indicator ports are fetched by key without null checks, so the port group must contain keys
     * 200–203.
     */
    public void refresh()
    {
        /* 网元不在线时，所有端口显示告警 */
        if (!((OltObject) getOlt().getNodeInfo()).isOnlined())
        {
            // When the node is offline, every port, indicators included, is set to alarm, and the
            // method returns before any SNMP request is made.
            Collection col = getPortGroup().ports.values();
            Iterator it = col.iterator();
            while (it.hasNext())
            {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }
        // Starts at 1 so that only an explicit 0 returned by snmpGet counts as success.
        int powerResult = 1;
        StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
        String[] fieldnames =
        {"rallevikDevMasterPowerState", "rallevikDevBackupPowerState"};
        // 设置电源节点
        powerResult = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip,
                SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames,
                devgetData);
        // These keys match the ones the port group assigns: 200 run, 201 and 202 power, 203 alarm.
        ShelfItem powerPort1 = getPortGroup().ports.get(201);
        ShelfItem powerPort2 = getPortGroup().ports.get(202);
        ShelfItem alarmPort = getPortGroup().ports.get(203);
        ShelfItem runPort = getPortGroup().ports.get(200);

        if (powerResult == 0)
        {
            flag = 0;

            runPort.setNormalIcon();
            runPort.setShowWithParent(true);
            // values[0] and values[1] follow the order of fieldnames, master then backup. "2"
            // gives alarm and any other string gives normal; for example, ["1","2"] shows master
            // normal and backup alarm.
            if (devgetData.value.values[0].equals("2"))
            {
                powerPort1.setAlarmIcon();
            }
            else
            {
                powerPort1.setNormalIcon();
            }
            powerPort1.setShowWithParent(true);
            if (devgetData.value.values[1].equals("2"))
            {
                powerPort2.setAlarmIcon();
            }
            else
            {
                powerPort2.setNormalIcon();
            }
            powerPort2.setShowWithParent(true);
        }
        else
        {
            // On a failed power read the run indicator is not touched, so it keeps whatever icon
            // the last refresh gave it.
            powerPort1.setAlarmIcon();
            powerPort1.setShowWithParent(true);
            powerPort2.setAlarmIcon();
            powerPort2.setShowWithParent(true);
        }

        /* 告警显示的问题 */
        int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(
                getOlt().getNodeInfo().getId(), -1);

        // A nonzero count at any of indices 1 through 4 lights the alarm indicator; index 0 is
        // never consulted.
        if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0
                || alarmSum[1] > 0)
        {
            alarmPort.setAlarmIcon();
            alarmPort.setShowWithParent(true);
        }
        else
        {
            alarmPort.setNormalIcon();
            alarmPort.setShowWithParent(true);
        }

        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();

        int result = 1;

        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable,
                new StrNameValueType(new String[] {}, new String[] {}),
                new String[] {"ifIndex", "ifOperStatus"}, getData);

        if (result == 0)
        {
            Debugger.getLogger().logDebug(
                    "AbstractConfiguration::refresh:"
                            + "DesSnmpBasic.snmpGetBulk " + "receive OK! ");
            StrNameValueType[] data = getData.value;
            for (int i = 0; i < data.length; i++)
            {

                // ifIndex arrives as a string and becomes an Integer key. Rows whose index has no
                // port item, such as indexes above 28, are skipped by the null check. A
                // non-numeric value would throw NumberFormatException.
                ShelfItem port = getPortGroup().ports.get(new Integer(
                        data[i].values[0]));
                if (port != null)
                {
                    // ifOperStatus 1 (up in the IF-MIB) gives normal and 2 (down) gives alarm; any
                    // other status leaves the port's icon and visibility unchanged.
                    if (Integer.valueOf(data[i].values[1]).intValue() == 1)
                    {

                        port.setNormalIcon();

                        port.setShowWithParent(true);
                    }
                    else if (Integer.valueOf(data[i].values[1]).intValue() == 2)
                    {
                        port.setAlarmIcon();
                        port.setShowWithParent(true);
                    }
                }
            }
        }
        else
        {
            flag++;
            if (flag > 2)
            {
                Collection col = getPortGroup().ports.values();
                Iterator it = col.iterator();
                while (it.hasNext())
                {
                    ShelfItem port = (ShelfItem) it.next();

                    port.setAlarmIcon();
                    port.setShowWithParent(true);
                }
            }
        }
    }

}
