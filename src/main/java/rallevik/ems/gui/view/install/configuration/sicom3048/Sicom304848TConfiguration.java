/*
 * Shows port status for the plain 48T panel. It keeps a Sicom304848TPortGroup built from fixed
 * sizes and an origin, a fixed 1018 by 250 size, and a background image path. refresh returns
 * early for an offline node. Otherwise it bulk-reads ifIndex, ifOperStatus and ifDescr, then
 * updates only ports whose key equals a returned ifIndex. When the request returns anything but 0,
 * every port gets its alarm icon.
 */
package rallevik.ems.gui.view.install.configuration.sicom3048;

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

public class Sicom304848TConfiguration extends AbstractConfiguration {

    /**
     * Passes 24 as the pair count, a 35 by 24 port size, first number 1 and start (-6, 23). These
     * match the arguments given to the T2G and T4G groups.
     */
    private AbstractPortGroup portGroup = new Sicom304848TPortGroup("port group", 24, 35, 24, 1, new Point(-6, 23));

    private int X_DIMENSION = 1018;

    private int Y_DIMENSION = 250;

    /**
     * getImagePath() is called while fields are initialized, which happens after super(olt)
     * returns.
     */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
            + FileHelper.getPathSeparator() + "3048_48T_4Gcbg.gif";

    public String getBkImagePath() {
        return bkImagePath;
    }

    public Sicom304848TConfiguration(OltNode olt) {
        super(olt);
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

    public void refresh() {
        if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {
            Collection col = this.getPortGroup().ports.values();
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
        // Results arrive in getData.value only when the call returns 0. The holder's contents are
        // not read on the failure path.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(new String[] {}, new String[] {}),
                new String[] { "ifIndex", "ifOperStatus", "ifDescr" }, getData);

        if (result == 0) {
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! "); //$NON-NLS-1$
            StrNameValueType[] data = getData.value;

            for (int i = 0; i < data.length; i++) {
                // new Integer throws NumberFormatException if values[0] is not numeric text, which
                // aborts the rest of the loop.
                ShelfItem port = this.getPortGroup().ports.get(new Integer(data[i].values[0]));
                if (port != null) {
                    // Statuses 1 and 2 each set an icon and make the port show with its parent.
                    // Any other value skips the row.
                    if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
                        // A description containing FX, S-S or M-S gets the FX icon, and the port's
                        // original bound is moved 14 left and 4 up.
                        if (data[i].values[2].contains("FX") || data[i].values[2].contains("S-S") || data[i].values[2].contains("M-S")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        {
                            // Example: an original bound of (300, 80, 35, 24) becomes (286, 76,
                            // 35, 24).
                            Rectangle2D bound = originalBound(port);
                            port.setBound(new Rectangle2D.Double(bound.getX() - 14, bound.getY() - 4, bound.getWidth(), bound.getHeight()));
                            port.setNormalIcon("FX"); //$NON-NLS-1$
                        } else {
                            // The bound is left as it is, so an earlier FX shift is not undone
                            // here.
                            port.setNormalIcon();
                        }
                        port.setShowWithParent(true);

                    } else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
                        if (data[i].values[2].contains("FX") || data[i].values[2].contains("S-S") || data[i].values[2].contains("M-S")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        {
                            Rectangle2D bound = originalBound(port);
                            port.setBound(new Rectangle2D.Double(bound.getX() - 14, bound.getY() - 4, bound.getWidth(), bound.getHeight()));
                            port.setAlarmIcon("FX"); //$NON-NLS-1$
                        } else {
                            port.setAlarmIcon();
                        }
                        port.setShowWithParent(true);
                    }
                }
            }
        } else {
            // A failed read leaves no port in a normal state, because each one is switched to its
            // alarm icon.
            Collection col = this.getPortGroup().ports.values();
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }
    }

}
