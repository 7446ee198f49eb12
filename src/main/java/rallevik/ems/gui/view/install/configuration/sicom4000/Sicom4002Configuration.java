/*
 * Supplies the shelf view for a second OLT model that shares the same 897 by 358 area, background
 * image and 24-port layout, but whose port group, Sicom4002PortGroup, adds four extra ports.
 * refresh reads ifIndex, ifOperStatus and ifDescr for the node over SNMP and uses each row to set
 * a port's icon, visibility and sometimes its height offset. An offline node or a failed poll puts
 * every item in the group's map into the alarm state.
 */
package rallevik.ems.gui.view.install.configuration.sicom4000;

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

public class Sicom4002Configuration extends AbstractConfiguration {

    /**
     * The group gets 24 ports of 35 by 24, logical indices from 1 and the start point (366, -7);
     * the indices it assigns are the keys refresh looks up by ifIndex.
     */
    private AbstractPortGroup portGroup = new Sicom4002PortGroup("port group", 24, 35, 24, 1,
                                                                 new Point(366, -7));

    /**
     * Returned by getWide, with Y_DIMENSION returned by getHigh, giving an 897 by 358 view.
     */
    private int X_DIMENSION = 897;

    private int Y_DIMENSION = 358;

    /**
     * Joined from getImagePath(), the platform path separator, the background folder and the file
     * name.
     */
    private String bkImagePath = getImagePath()
            + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator()
            + "4000withoutsolt.gif";

    public Sicom4002Configuration(OltNode olt) {
        super(olt);
    }

    public String getBkImagePath() {
        return bkImagePath;
    }

    public AbstractPortGroup getPortGroup() {
        return portGroup;
    }

    public int getHigh() {
        return Y_DIMENSION;
    }

    public int getWide() {
        return X_DIMENSION;
    }

    /**
     * 更新端口告警图标
     */
    public void refresh() {
        // 判断设备是否在线
        if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {
            // 设备不在线，将所有端口图标设置为告警状态并显示它们
            Collection col = getPortGroup().ports.values();
            // All map values, slots included, get the plain alarm icon and become visible, and the
            // return skips the poll.
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }
        // 设备在线，根据数据更新端口图标
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        // Only 0 counts as success, so this non-zero start value is replaced by the call's result.
        int result = 1;
        // Fetches the interface table rows for this node id through getData, with two empty arrays
        // as the name/value argument and three requested columns.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(
                                                                                                   new String[0],
                                                                                                   new String[0]),
                                          new String[] { "ifIndex", "ifOperStatus", "ifDescr" }, getData);
        if (result == 0) {
            Debugger
                    .getLogger()
                    .logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
            // values[0] is parsed as the integer key into the port map, values[1] is compared as
            // the status and values[2] is searched as the descriptor; unparsable numbers throw
            // NumberFormatException.
            StrNameValueType[] data = getData.value;
            for (int i = 0; i < data.length; i++) {
                // Indices 1, 5, 9, 13, 17 and 21 make their slot visible under key (index - 1) / 4
                // + 101, for example index 21 gives 5 + 101 = 106; indices from 25 up stop at the
                // < 6 test.
                if (((new Integer(data[i].values[0])).intValue() - 1) % 4 == 0
                    && ((new Integer(data[i].values[0])).intValue() - 1) / 4 < 6) {
                    ShelfItem slot = getPortGroup().ports
                            .get(new Integer(
                                             ((new Integer(data[i].values[0])).intValue() - 1) / 4 + 1
                                                     + 100));// 槽口序号从逻辑序号101开始
                    slot.setShowWithParent(true);// 显示这个槽口
                }
                // Rows whose index is not a key in the map return null and are ignored.
                ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));
                if (port != null) {
                    // IF-MIB ifOperStatus uses 1 for up and 2 for down; any other value leaves the
                    // port untouched.
                    if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
                        // For FX, S-S or M-S descriptors the port is drawn 8 higher than the bound
                        // from originalBound, for example y 111 becomes 103, and uses the FX icon
                        // variant.
                        if (data[i].values[2].contains("FX") || data[i].values[2].contains("S-S")
                            || data[i].values[2].contains("M-S")) {
                            Rectangle2D bound = originalBound(port);
                            port.setBound(new Rectangle2D.Double(bound.getX(), (bound.getY() - 8),
                                                                 bound.getWidth(), bound
                                                                         .getHeight()));
                            port.setNormalIcon("FX");
                        } else {
                            port.setNormalIcon();
                        }
                        port.setShowWithParent(true);
                    } else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
                        if (data[i].values[2].contains("FX") || data[i].values[2].contains("S-S")
                            || data[i].values[2].contains("M-S")) {
                            Rectangle2D bound = originalBound(port);
                            port.setBound(new Rectangle2D.Double(bound.getX(), (bound.getY() - 8),
                                                                 bound.getWidth(), bound
                                                                         .getHeight()));
                            port.setAlarmIcon("FX");
                        } else {
                            port.setAlarmIcon();
                        }
                        port.setShowWithParent(true);
                    }
                }
            }
        } else {
            // When the poll fails, every item in the map is shown in alarm, as for an offline
            // node.
            Collection col = getPortGroup().ports.values();
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
        }
    }

}
