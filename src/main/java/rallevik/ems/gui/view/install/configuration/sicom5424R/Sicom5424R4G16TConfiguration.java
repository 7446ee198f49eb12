/*
 * Draws a shelf view for an OLT node and recolours its ports from live status. The port group
 * built at field initialisation holds ports under integer keys: 1 to 20 for interface ports and
 * 200 to 203 for the run, power and alarm lamps. Each refresh first checks whether the node is
 * online. It then reads the master and backup power states by SNMP get, sets the alarm lamp from
 * the alarm monitor's counts, and sets interface ports from a bulk read of ifIndex and
 * ifOperStatus. The flag field persists between refresh calls and counts bulk failures since the
 * last successful power read, and a large enough count marks every port as alarmed.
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

public class Sicom5424R4G16TConfiguration extends AbstractConfiguration
{
    /**
     * Each port rectangle is 24 by 35 pixels, logical indices start at 1, and the layout is built
     * from the start point (44,128).
     */
    private AbstractPortGroup portGroup =
            new Sicom5424R4G16TPortGroup("port group", 6, 24, 35, 1,
                                         new Point(44, 128));

    /**
     * getWide returns this width in pixels and getHigh returns the height below.
     */
    private int X_DIMENSION = 900;
    private int Y_DIMENSION = 311;

    /**
     * Computed once at construction; getBkImagePath returns this stored value.
     */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
            "background" + FileHelper.getPathSeparator() + "5424R4G16T.png";

    /**
     * Only a successful power read resets this to 0, so while power reads succeed a failed bulk
     * read raises it only to 1 and the all-alarm case is not reached.
     */
    private int flag = 0;

    public Sicom5424R4G16TConfiguration(OltNode olt)
    {
        super(olt);
    }

    public String getBkImagePath()
    {
        // Writes the JVM working directory to standard output each time before returning.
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
     * Index row for the device query: the node id as an unsigned value under rallevikDevNEId.
     */
    private SNMP_NameValueType getIndex()
    {
        return new SNMP_NameValueType(new String[]
                                      {"rallevikDevNEId"},
                                      new Object[]
                                      {new UInteger(getOlt().getNodeInfo().
                getId())});
    }

    public void refresh()
    {
        // 设备离线
        if (!((OltObject) getOlt().getNodeInfo()).isOnlined())
        {
            // With the node offline, all ports, lamps included, are shown as alarmed and the
            // method returns before any SNMP call.
            Collection col;
            Iterator it;
            com.rallevik.graph.network.ShelfItem port;
            col = getPortGroup().ports.values();

            for (it = col.iterator(); it.hasNext(); )
            {
                port = (com.rallevik.graph.network.ShelfItem) it.next();

                port.setAlarmIcon();
                port.setShowWithParent(true);
            }

            return;
        }
        // A return value of 0 is handled as success; every other value takes the failure branch.
        int result0 = 1;
        StrNameValueTypeHolder devgetData =
                new StrNameValueTypeHolder();
        // The order of this array decides how results are read: values[0] is the master power
        // state and values[1] the backup.
        String[] fieldnames =
                {"rallevikDevMasterPowerState", "rallevikDevBackupPowerState"};
        result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
                                       SNMPRMId.OLTEquip,
                                       SnmpDataTypeHelper.convertSNMPDataType(
                getIndex()), fieldnames, devgetData);

        // These keys match the ones Sicom5424R4G16TPortGroup registers for the lamps: 201 and 202
        // for power, 203 for alarm and 200 for run.
        com.rallevik.graph.network.ShelfItem powerPort1 =
                getPortGroup().ports.get(
                Integer.valueOf(201));
        com.rallevik.graph.network.ShelfItem powerPort2 =
                getPortGroup().ports.get(
                Integer.valueOf(202));
        com.rallevik.graph.network.ShelfItem alarmPort =
                getPortGroup().ports.get(
                Integer.valueOf(203));
        com.rallevik.graph.network.ShelfItem runPort =
                getPortGroup().ports.get(
                Integer.valueOf(200));
        if (result0 == 0)
        {
            // On a good power read the failure count goes back to 0 and the run lamp turns normal.
            flag = 0;
            runPort.setNormalIcon();
            runPort.setShowWithParent(true);

            // Only the string "2" shows alarm; any other value shows normal.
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
            // A failed power read shows both power lamps as alarmed and leaves the run lamp and
            // flag untouched.
            powerPort1.setAlarmIcon();
            powerPort1.setShowWithParent(true);
            powerPort2.setAlarmIcon();
            powerPort2.setShowWithParent(true);

        }

        // The result is indexed from 0 to 4, but only counts 1 to 4 turn the alarm lamp on.
        int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().
                getId(), -1);

        if (alarmSum[4] > 0 ||
            alarmSum[3] > 0 ||
            alarmSum[2] > 0 ||
            alarmSum[1] > 0)
        {
            alarmPort.setAlarmIcon();
            alarmPort.setShowWithParent(true);

        }
        else
        {
            alarmPort.setNormalIcon();
            alarmPort.setShowWithParent(true);

        }

        StrNameValueType_ListHolder getData =
                new StrNameValueType_ListHolder();
        int result = 1;
        // Requests ifIndex and ifOperStatus for the interface table, using an empty name/value
        // index.
        result = DesSnmpBasic.snmpGetBulk(
                getOlt().getNodeInfo().getId(),
                SNMPRMId.IfTable,
                new StrNameValueType(new String[0], new String[0]),
                new String[]
                {
                "ifIndex", "ifOperStatus"}, getData);
        if (result == 0)
        {
            Debugger.getLogger().logDebug(
                    "AbstractConfiguration::" +
                    "refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
            StrNameValueType[] data = getData.value;
            for (int i = 0; i < data.length; i++)
            {
                // ifIndex is parsed from its string form into the group's Integer key, and rows
                // with no matching port are ignored.
                com.rallevik.graph.network.ShelfItem port =
                        getPortGroup()
                        .ports.get(new Integer(data[i].values[0]));
                if (port != null)
                {
                    // Status 1 shows normal and 2 shows alarm; any other status leaves the icon
                    // unchanged.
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
            // Example: with power reads failing too, failed bulk reads take flag to 1, 2 and then
            // 3, and at 3 every port is set to alarm before returning.
            flag++;
            if (flag > 2)
            {
                Collection col;
                Iterator it;
                com.rallevik.graph.network.ShelfItem port;
                col = getPortGroup().ports.values();

                for (it = col.iterator(); it.hasNext(); )
                {
                    port = (com.rallevik.graph.network.ShelfItem) it.next();

                    port.setAlarmIcon();
                    port.setShowWithParent(true);
                }

                return;
            }
        }
    }
}
