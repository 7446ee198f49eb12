/*
 * Draws a single-row 24-port panel and colours its ports from a bulk ifIndex/ifOperStatus read. A
 * port item keyed 200 is shown as normal whenever the read succeeds. Offline nodes and failed
 * reads turn every item to alarm.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom6224Configuration extends AbstractConfiguration
{

    /**
     * The arguments are 24 ports, width 35, height 24, first index 1 and start (-6,23).
     */
    private AbstractPortGroup portGroup = new Sicom6224PortGroup("port group",
            24, 35, 24, 1, new Point(-6, 23));

    private int X_DIMENSION = 1018;

    private int Y_DIMENSION = 150;

    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
            + "background" + FileHelper.getPathSeparator() + "6224cbg.gif";

    public Sicom6224Configuration(OltNode olt)
    {
        super(olt);
    }

    public String getBkImagePath()
    {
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

    public void refresh()
    {
        /* 网元不在线时，所有端口显示告警 */
        if (!((OltObject) getOlt().getNodeInfo()).isOnlined())
        {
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

        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();

        int result;
        // 通过网元ID，操作号得到数据
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable,
                new StrNameValueType(new String[] {}, new String[] {}),
                new String[] {"ifIndex", "ifOperStatus"}, getData);

        if (result == 0)
        {
            // Key 200 is fetched without a null check, so the port group must contain it. It is
            // set to normal only here, and an offline node or a failed read turns it to alarm
            // along with the other ports.
            ShelfItem powerPort = getPortGroup().ports.get(200);
            powerPort.setNormalIcon();
            powerPort.setShowWithParent(true);
            Debugger.getLogger().logDebug(
                    "AbstractConfiguration::refresh:"
                            + "DesSnmpBasic.snmpGetBulk " + "receive OK! ");
            StrNameValueType[] data = getData.value;
            for (int i = 0; i < data.length; i++)
            {
                // Rows whose ifIndex has no port item are skipped. Status 1 gives normal, 2 gives
                // alarm, and other values leave the port unchanged.
                ShelfItem port = getPortGroup().ports.get(new Integer(
                        data[i].values[0]));
                if (port != null)
                {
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
            // A single failed read sets every item, key 200 included, to alarm; no failure count
            // is kept between refreshes.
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
