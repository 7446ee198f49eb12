/*
 * Describes a 163 by 372 front-panel view of an OLT node, made of a background image and six port
 * shapes laid out by Sicom31722S2VPortGroup. refresh recolours those ports: all of them go to
 * alarm when the node is offline or the SNMP bulk read fails, and otherwise each one is set from
 * its ifOperStatus row.
 */
package rallevik.ems.gui.view.install.configuration.sicom3170;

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

public class Sicom31722S2VConfiguration extends AbstractConfiguration {

    /**
     * Gets its own new Point(0, 0), which the port layout moves; every port is 24 by 35 and the
     * first takes index 1.
     */
    private AbstractPortGroup portGroup = new Sicom31722S2VPortGroup("port group", 8, 24, 35, 1, new Point(0, 0));

    private int X_DIMENSION = 163;
    private int Y_DIMENSION = 372;

    /**
     * Initialized after the superclass constructor returns, so getImagePath() is read once, at
     * that point.
     */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
            + "background" + FileHelper.getPathSeparator() + "31722S2V.gif";

    public Sicom31722S2VConfiguration(OltNode olt) {
        super(olt);
    }


    public void refresh() {
        if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {
            Collection col = getPortGroup().ports.values();
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result = 1;
        // Reads only the ifIndex and ifOperStatus columns with an empty filter; a result of 0
        // means success, and the rows land in getData.value.
        result = DesSnmpBasic.snmpV1GetBulk(getOlt().getNodeInfo().getId(),
                SNMPRMId.IfTable, new StrNameValueType(new String[] {
                }, new String[] {
                }), new String[] {
                        "ifIndex", "ifOperStatus"
                }, getData);
        if (result == 0) {
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
    
            StrNameValueType data[] = getData.value;
            for (int i = 0; i < data.length; i++) {
                // values[0] is ifIndex, used as the port key, and values[1] is ifOperStatus, in
                // request order; a row with ifIndex 7 matches none of ports 1 to 6 and is skipped.
                ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));
                if (port != null) {
                    // Status 1 (up) gives the normal icon and 2 (down) the alarm icon; other
                    // statuses, and ports with no row, keep their current icon.
                    if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
                        port.setNormalIcon();
                        port.setShowWithParent(true);
                    } else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
                        port.setAlarmIcon();
                        port.setShowWithParent(true);
                    }
                }
            }
        } else {
            // A failed read is treated like an offline node.
            Collection col = getPortGroup().ports.values();
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
        }
    }

    public String getBkImagePath() {
        // Prints the working directory on every call.
        System.out.println(System.getProperty("user.dir"));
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
}
