/*
 * Draws the chassis panel of a four-slot switch node and colours its ports from an SNMP
 * interface-table read. The port group supplies ports 1–28 plus slot items 101–104. Each refresh
 * makes a slot item visible when the first port of that slot is reported, and picks the icon
 * variant and position of each port from its ifDescr. Offline nodes and failed reads turn every
 * item to alarm.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom6000Configuration extends AbstractConfiguration
{

    /**
     * The arguments are 28 ports, width 35, height 24, first index 1 and start (120,-18). With 28
     * ports the group creates exactly four slot items, 101–104.
     */
    private AbstractPortGroup portGroup = new Sicom6000PortGroup("port group",
            28, 35, 24, 1, new Point(120, -18));

    private int X_DIMENSION = 558;

    private int Y_DIMENSION = 455;

    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
            + "background" + FileHelper.getPathSeparator() + "6000withoutsolt"
            + ".gif";

    public Sicom6000Configuration(OltNode olt)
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

    /**
     * Unlike the 24-port panel, there is no failure counter: a single failed read sets everything
     * to alarm at once.
     */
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

        int result = 1;
        // 通过网元ID，操作号得到数据
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable,
                new StrNameValueType(new String[] {}, new String[] {}),
                new String[] {"ifIndex", "ifOperStatus", "ifDescr"}, getData);

        if (result == 0)
        {
            Debugger.getLogger().logDebug(
                    "AbstractConfiguration::refresh:"
                            + "DesSnmpBasic.snmpGetBulk " + "receive OK! ");
            StrNameValueType[] data = getData.value;
            for (int i = 0; i < data.length; i++)
            {
                // 每8个端口的首个端口出现时，显示对应的slot
                if ((new Integer(data[i].values[0]).intValue() - 1) % 8 == 0
                        && (new Integer(data[i].values[0]).intValue() - 1) / 8 < 4)
                {
                    ShelfItem slot = getPortGroup().ports.get((new Integer(
                            data[i].values[0]).intValue() - 1) / 8 + 1 + 100);
                    slot.setShowWithParent(true);
                }

                // The ifIndex string is parsed to an int and autoboxed back to Integer for the map
                // lookup. Indexes without a port item fall through the null check.
                int portIndex = new Integer(data[i].values[0]);
                ShelfItem port = getPortGroup().ports.get(portIndex);
                if (port != null)
                {
                    if (Integer.valueOf(data[i].values[1]).intValue() == 1)
                    {

                        // A description containing "Giga" or "GX" selects the GX icon variant and
                        // a shifted bound. Anything else keeps the default icon and the current
                        // bound.
                        String desc = data[i].values[2].trim();
                        // 根据获取的snmp的ifDescr来设置 Tx,GX 图标
                        if (desc.contains("Giga") || desc.contains("GX"))
                        {
                            Rectangle2D bound = originalBound(port);
                            // Ports 25–28 form the column that the port group places 168 lower, so
                            // they move up 171 from the bound originalBound returns; other GX
                            // ports move up only 4. Both cases move 1 to the left. For example,
                            // port 26 takes the 171 shift and port 9 the 4 shift.
                            if (24 < portIndex && portIndex < 29)
                            {
                                port.setBound(new Rectangle2D.Double(bound.getX() - 1,
                                        bound.getY() - 171, bound.getWidth(),
                                        bound.getHeight()));
                            }
                            else
                            {
                                port.setBound(new Rectangle2D.Double(bound.getX() - 1,
                                        bound.getY() - 4, bound.getWidth(),
                                        bound.getHeight()));
                            }

                            port.setNormalIcon("GX");
                        }
                        else
                        {
                            port.setNormalIcon();
                        }
                        port.setShowWithParent(true);
                    }
                    else if (Integer.valueOf(data[i].values[1]).intValue() == 2)
                    {
                        String desc = data[i].values[2].trim();
                        // 同上
                        if (desc.contains("Giga") || desc.contains("GX"))
                        {
                            Rectangle2D bound = originalBound(port);
                            if (24 < portIndex && portIndex < 29)
                            {
                                port.setBound(new Rectangle2D.Double(bound.getX() - 1,
                                        bound.getY() - 171, bound.getWidth(),
                                        bound.getHeight()));
                            }
                            else
                            {
                                port.setBound(new Rectangle2D.Double(bound.getX() - 1,
                                        bound.getY() - 4, bound.getWidth(),
                                        bound.getHeight()));
                            }
                            port.setAlarmIcon("GX");
                        }
                        else
                            port.setAlarmIcon();
                        port.setShowWithParent(true);
                    }
                }
            }
        }
        else
        {
            // 获取失败时，所有端口显示告警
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
