/*
 * Builds a device panel view from a background image, a fixed picture size and a port group.
 * refresh() sets each port's icon from the node's live state. If the OLT is offline, or the SNMP
 * bulk read of the interface table fails, every port gets the plain alarm icon. Otherwise each
 * returned row is matched to a port by its interface index. Its operational status and description
 * then pick a normal or alarm icon and its variant.
 */
package rallevik.ems.gui.view.install.configuration.sicom3016;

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

/**
 * The configuration face manage object class.
 */
public class Sicom3016BAConfiguration extends AbstractConfiguration
{
    /**
     * The port group's ports map is keyed by logical index, starting at 1 here. refresh() looks
     * ports up in it by the device's ifIndex, so those numberings must agree.
     */
    private AbstractPortGroup portGroup = new Sicom3016BAPortGroup("port group",16,24,35,1, new Point(7, 105));

    /**
     * These fixed sizes are what getWide and getHigh report for the picture.
     */
    private int X_DIMENSION     = 481;
    private int Y_DIMENSION     = 196;
    /**
     * The path is the inherited image directory, then the separator, "background", the separator
     * and the image file name.
     */
    private String bkImagePath     = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "3016BA12T.jpg";

    /**
     * Construct the configuration for the given OLT node.
     */
    public Sicom3016BAConfiguration(OltNode olt)
    {
        super(olt);
    }

    /**
     * Get background image path.
     *
     * @return The background image path.
     */
    public String getBkImagePath()
    {
        return this.bkImagePath;
    }

    /**
     * Get the corresponding port group.
     *
     * @return The port group object.
     */
    public AbstractPortGroup getPortGroup()
    {
        return this.portGroup;
    }

    /**
     * Get the higth of the picture
     *
     * @return The higth of the picture
     */
    public int getHigh() {
        return this.Y_DIMENSION;
    }

    /**
     * Get the wide of the picture
     *
     * @return The wide of the picture
     */
    public int getWide()
    {
        return this.X_DIMENSION;
    }

    /**
     * refresh the state of the configuration
     */
    public void refresh() {
        //test whether the host is online
        if (!((OltObject)this.getOlt().getNodeInfo()).isOnlined()) {
            //set the unconnect icon to all ports
            Collection col = this.getPortGroup().ports.values();
            // Offline host: every port is marked with the generic alarm icon and kept visible. The
            // early return means no SNMP request is sent to an unreachable node.
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem)it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }

        // snmpGetBulk fills the holder's value array with one row per interface. Each row's values
        // follow the column order requested below.
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result = 1;
        // The request asks for three columns of the interface table with an empty name/value
        // filter. The code treats a result of 0 as success and anything else as failure.
        result = DesSnmpBasic.snmpGetBulk(this.getOlt().getNodeInfo().getId(),
                   SNMPRMId.IfTable,
                   new StrNameValueType(new String[]{}, new String[]{}),
                   new String[]{"ifIndex", "ifOperStatus", "ifDescr"},getData);

        //if receive data OK, set the config face
        if (result == 0) {
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
            StrNameValueType[] data = getData.value;
            for (int i = 0; i < data.length; i++) {
                // values[0] is the ifIndex. A non-numeric index makes new Integer throw
                // NumberFormatException, and an index with no matching port is skipped.
                ShelfItem port = this.getPortGroup().ports.get(new Integer(data[i].values[0]));
                if (port != null) {
                    // ifOperStatus: 1 = up, 2 = down
                    if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
                        // The tests run in order, so a description containing both "FX" and "GE"
                        // gets the FX variant. For example, status 1 with "GE1" gives
                        // setNormalIcon("GX"). An up port matching no keyword keeps its old icon
                        // but is still shown.
                        if (data[i].values[2].contains("FX") ||
                            data[i].values[2].contains("S-S") ||
                            data[i].values[2].contains("M-S")) {
                            port.setNormalIcon("FX");
                        }
                        else if (data[i].values[2].contains("GX") ||
                            data[i].values[2].contains("GE")) {
                            port.setNormalIcon("GX");
                        }
                        else if (data[i].values[2].contains("FE")) {
                            port.setNormalIcon();
                        }
                        port.setShowWithParent(true);
                    }
                    else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
                        // The down branch defaults to the generic alarm icon. A status other than
                        // 1 or 2 leaves the port untouched.
                        if (data[i].values[2].contains("FX") ||
                            data[i].values[2].contains("S-S") ||
                            data[i].values[2].contains("M-S")) {
                            port.setAlarmIcon("FX");
                        }
                        else if (data[i].values[2].contains("GX") ||
                            data[i].values[2].contains("GE")) {
                            port.setAlarmIcon("GX");
                        }
                        else {
                            port.setAlarmIcon();
                        }
                        port.setShowWithParent(true);
                    }
                }
            }
        }
        else {
            //set the unconnect icon to all ports
            Collection col = this.getPortGroup().ports.values();
            // A failed SNMP read is handled like an offline host, so no port keeps a stale normal
            // icon.
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem)it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
        }
    }

}
