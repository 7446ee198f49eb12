/*
 * Describes one switch panel for the install view and keeps its port icons in step with the
 * device. It supplies a 1016 by 657 background image and a port group whose numbering starts at
 * logical index 193. refresh() marks every port as alarmed when the node is offline or the bulk
 * SNMP read fails. Otherwise it reads ifIndex and ifOperStatus from the interface table and sets
 * the icon of each port whose number matches an ifIndex.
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

public class Sicom6448G24GEConfiguration extends AbstractConfiguration {

    /**
     * The arguments are name, port count, port width 35, port height 24, first logical index 193
     * and a start point of (0,0). With these values, Sicom6448G24GEPortGroup.initPorts numbers the
     * ports 193 to 216 and 257 to 280.
     */
    private AbstractPortGroup portGroup = new Sicom6448G24GEPortGroup("port group", 24, 35, 24, 193, new Point(0, 0));

    private int X_DIMENSION = 1016;

    private int Y_DIMENSION = 657;

    /**
     * Field initializers run after super(olt) returns, so getImagePath() is called on an already
     * constructed superclass. The image is read from a background subfolder of that path.
     */
    private String bkImagePath =
            this.getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() +
                    "6448G24GE.png";

    public Sicom6448G24GEConfiguration(OltNode olt) {
        super(olt);
    }

    @Override
    public String getBkImagePath() {
        return this.bkImagePath;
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
     * Updates the port icons from ifOperStatus (1 = up, 2 = down); all ports show
     * the alarm icon when the node is offline or the query fails.
     */
    @Override
    public void refresh() {
        // The cast requires the node info to be an OltObject, and any other type throws
        // ClassCastException. An offline node skips the SNMP query completely.
        if (!((OltObject) this.getOlt().getNodeInfo()).isOnlined()) {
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
        int iorg = 1;
        // Only the ifIndex and ifOperStatus columns are requested, with an empty name/value
        // filter. Rows arrive in getData.value, and a return value of 0 means success.
        iorg = DesSnmpBasic.snmpGetBulk(this.getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(new String[0],
                                                                                                      new String[0]),
                                        new String[]{"ifIndex", "ifOperStatus"}, getData);

        if (iorg == 0) {
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
            StrNameValueType[] data = getData.value;
            for (int ii = 0; ii < data.length; ii++) {

                // The code reads values[0] as the ifIndex, in the order the column names were
                // requested, and uses it as the key into the ports map. A non-numeric value throws
                // NumberFormatException, and an ifIndex outside the group's indexes finds no port
                // and is skipped.
                ShelfItem port = this.getPortGroup().ports.get(new Integer(data[ii].values[0]));
                if (port != null) {
                    // A status other than 1 or 2 leaves the port's icon and visibility as they
                    // were.
                    if (Integer.valueOf(data[ii].values[1]).intValue() == 1) {
                        port.setNormalIcon();
                        port.setShowWithParent(true);
                    } else if (Integer.valueOf(data[ii].values[1]).intValue() == 2) {
                        port.setAlarmIcon();
                        port.setShowWithParent(true);
                    }
                }
            }
        } else {

            // Any non-zero result from snmpGetBulk shows every port as alarmed, the same as the
            // offline case.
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
