/*
 * Draws a 24-port switch shelf view for an OLT node and recolours its ports from SNMP polls. The
 * port group built at field initialisation holds a map of shelf items keyed by port number and by
 * marker keys 101..108, and refresh() looks items up in that map by the ifIndex read from the
 * device. Each refresh either alarms every item when the node is offline, or reads ifIndex,
 * ifOperStatus and ifDescr from the interface table and sets icons and positions row by row. A
 * failure counter kept across refresh calls delays the all-alarm state until several polls in a
 * row have failed.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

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

public class SicomNew3024PConfiguration extends AbstractConfiguration {

    /**
     * Built with 24 main ports of 35 by 24 pixels numbered from 1; the start point is handed to
     * the port group, whose layout code translates it in place while placing items.
     */
    private AbstractPortGroup portGroup = new SicomNew3024PPortGroup("port group", 24, 35, 24, 1, new Point(39, 26 - 40));
    private int X_DIMENSION = 1018;
    private int Y_DIMENSION = 172;

    /**
     * Built once per object, joined with FileHelper's path separator under the image path from
     * getImagePath().
     */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "3024p.gif";

    // Number of consecutive failed SNMP polls
    private int flag = 0;

    public SicomNew3024PConfiguration(OltNode olt) {
        super(olt);
    }

    public String getBkImagePath() {
        return bkImagePath;
    }

    @Override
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
     * Offline nodes skip SNMP entirely, while online nodes get one bulk request per call. Rows
     * whose ifIndex has no item in the port map are ignored. An ifOperStatus other than 1 or 2
     * leaves that port's icon and bound unchanged. Marker items are only updated from the rows for
     * ports 1, 5, 9, 13, 17, 21, 25 and 27.
     */
    public void refresh() {
        if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {
            Collection col = this.getPortGroup().ports.values();
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
        } else {

            // Filled by snmpGetBulk with one row per interface; the code reads values[0] as
            // ifIndex, values[1] as ifOperStatus and values[2] as ifDescr.
            StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
            int result = 1;
            result = DesSnmpBasic.snmpGetBulk(this.getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(new String[]{},
                    new String[]{}), new String[]{"ifIndex", "ifOperStatus", "ifDescr"}, getData);
            // Only a result of 0 counts as success and clears the failure counter; any other value
            // goes to the failure branch below.
            if (result == 0) {
                flag = 0;
                Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
                StrNameValueType[] data = getData.value;
                for (int i = 0; i < data.length; i++) {
                    // The ifIndex string is parsed into an Integer key; a non-numeric value throws
                    // NumberFormatException, which ends this refresh.
                    ShelfItem port = this.getPortGroup().ports.get(new Integer(data[i].values[0]));
                    if (port != null) {
                        // First port of each 4-port module drives the module's fake port (keys 101..106)
                        if ((new Integer(data[i].values[0]).intValue() - 1) % 4 == 0 && (new Integer(data[i].values[0]).intValue() - 1) / 4 < 6) {
                            // Example: ifIndex 9 gives (9-1)%4 = 0 and (9-1)/4 = 2, so the marker
                            // key is 2+1+100 = 103. ifIndex 25 gives (25-1)/4 = 6, fails the < 6
                            // test and is handled by the branch below. The marker is normal only
                            // when the module's first port description contains FX, S-S or M-S,
                            // otherwise it alarms, whatever that port's operational status is.
                            ShelfItem fakePort = this.getPortGroup().ports.get((new Integer(data[i].values[0]).intValue() - 1) / 4 + 1 + 100);
                            if (data[i].values[2].contains("FX") || data[i].values[2].contains("S-S") || data[i].values[2].contains("M-S")) {
                                fakePort.setNormalIcon();
                            } else {
                                fakePort.setAlarmIcon();
                            }
                            fakePort.setShowWithParent(true);
                        } else if (new Integer(data[i].values[0]).intValue() == 25) {
                            ShelfItem fakePort = this.getPortGroup().ports.get(107);
                            fakePort.setNormalIcon();
                            fakePort.setShowWithParent(true);
                        } else if (new Integer(data[i].values[0]).intValue() == 27) {
                            ShelfItem fakePort = this.getPortGroup().ports.get(108);
                            fakePort.setNormalIcon();
                            fakePort.setShowWithParent(true);
                        }

                        // In IF-MIB, ifOperStatus 1 means up and selects the normal icon variants;
                        // 2 means down and selects the alarm variants in the branch below.
                        if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
                            if (data[i].values[2].contains("FX") || data[i].values[2].contains("S-S") || data[i].values[2].contains("M-S")) {
                                // Offsets are added to originalBound(port), not to the item's
                                // current bound. The horizontal shift depends on the row position
                                // i in the returned array, not on the ifIndex.
                                Rectangle2D bound = originalBound(port);
                                // Example: the row at i = 6 gives 6 % 4 = 2, shifting x by -6;
                                // rows 0, 4 and 8 fall to the default and shift by -40. All four
                                // cases move the item up by 4 pixels.
                                switch (i % 4) {
                                    case 1:
                                        port.setBound(new Rectangle2D.Double(bound.getX() + (-23), bound.getY() + -4, bound.getWidth(), bound.getHeight()));
                                        break;
                                    case 2:
                                        port.setBound(new Rectangle2D.Double(bound.getX() + (-6), bound.getY() + -4, bound.getWidth(), bound.getHeight()));
                                        break;
                                    case 3:
                                        port.setBound(new Rectangle2D.Double(bound.getX() + (11), bound.getY() + -4, bound.getWidth(), bound.getHeight()));
                                        break;
                                    default:
                                        port.setBound(new Rectangle2D.Double(bound.getX() + (-40), bound.getY() + -4, bound.getWidth(), bound.getHeight()));
                                        break;
                                }
                                port.setNormalIcon("FX");
                            } else {
                                // GX shifts the item 5 left and MX 14 left, both 4 up; any other
                                // description keeps the current bound and uses the plain icon.
                                if (data[i].values[2].contains("GX")) {
                                    Rectangle2D bound = originalBound(port);
                                    port.setBound(new Rectangle2D.Double(bound.getX() + (-5), bound.getY() + (-4), bound.getWidth(), bound.getHeight()));
                                    port.setNormalIcon("GX");
                                } else if (data[i].values[2].contains("MX")) {
                                    Rectangle2D bound = originalBound(port);
                                    port.setBound(new Rectangle2D.Double(bound.getX() + (-14), bound.getY() + (-4), bound.getWidth(), bound.getHeight()));
                                    port.setNormalIcon("MX");
                                } else {
                                    port.setNormalIcon();
                                }
                            }

                            port.setShowWithParent(true);

                        } else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
                            if (data[i].values[2].contains("FX") || data[i].values[2].contains("S-S") || data[i].values[2].contains("M-S")) {
                                Rectangle2D bound = originalBound(port);
                                switch (i % 4) {
                                    case 1:
                                        port.setBound(new Rectangle2D.Double(bound.getX() + (-23), bound.getY() + -4, bound.getWidth(), bound.getHeight()));
                                        break;
                                    case 2:
                                        port.setBound(new Rectangle2D.Double(bound.getX() + (-6), bound.getY() + -4, bound.getWidth(), bound.getHeight()));
                                        break;
                                    case 3:
                                        port.setBound(new Rectangle2D.Double(bound.getX() + (11), bound.getY() + -4, bound.getWidth(), bound.getHeight()));
                                        break;
                                    default:
                                        port.setBound(new Rectangle2D.Double(bound.getX() + (-40), bound.getY() + -4, bound.getWidth(), bound.getHeight()));
                                        break;
                                }
                                port.setAlarmIcon("FX");
                            } else {
                                if (data[i].values[2].contains("GX")) {
                                    Rectangle2D bound = originalBound(port);
                                    port.setBound(new Rectangle2D.Double(bound.getX() + (-5), bound.getY() + (-4), bound.getWidth(), bound.getHeight()));
                                    port.setAlarmIcon("GX");
                                } else if (data[i].values[2].contains("MX")) {
                                    Rectangle2D bound = originalBound(port);
                                    port.setBound(new Rectangle2D.Double(bound.getX() + (-14), bound.getY() + (-4), bound.getWidth(), bound.getHeight()));
                                    port.setAlarmIcon("MX");
                                } else {
                                    port.setAlarmIcon();
                                }

                            }

                            port.setShowWithParent(true);
                        }
                    }
                }

            } else {
                // The count builds up across refresh calls and returns to 0 only after a
                // successful poll.
                flag++;
                // Example: failures one to five leave icons as they were; the sixth failed poll in
                // a row, and every later one, marks all items, markers included, as alarmed.
                if (flag > 5) {
                    Collection col = this.getPortGroup().ports.values();
                    Iterator it = col.iterator();
                    while (it.hasNext()) {
                        ShelfItem port = (ShelfItem) it.next();
                        port.setAlarmIcon();
                        port.setShowWithParent(true);
                    }
                }
            }
        }
    }
}
