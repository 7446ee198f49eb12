/*
 * Drives the shelf view of a single-port device. It picks a background image from the node's
 * device type and exposes a one-port group and a fixed 163 by 372 size, and refresh() repaints
 * that port from live state. refresh() first checks whether the node is online. It then bulk-reads
 * ifIndex, ifOperStatus and ifDescr over SNMP and maps each row to a port by its index. If the
 * node is offline or the read fails, every port gets the alarm icon.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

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
 * <p>Description: PTC1000 Configuration</p>
 *
 */

public class Ptc1000Configuration
    extends AbstractConfiguration {
    /**
     * Holds one port at (7, 15) with logical index 1, so only an interface row whose ifIndex is 1
     * can change the display.
     */
    private AbstractPortGroup portGroup = new Ptc1000PortGroup("port group", 6, 24, 35, 1,
        new Point(7, 15));
    private int X_DIMENSION = 163;
    private int Y_DIMENSION = 372;

    /**
     * This is the default background. The constructor body runs after this initializer, so its
     * replacement for two specific device types wins.
     */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
        "background" + FileHelper.getPathSeparator() +
        "3024pt.jpg";

    /**
     *
     * @param olt OltNode
     */
    public Ptc1000Configuration(OltNode olt) {

        super(olt);

        // Any device type other than these two keeps the default image.
        if (olt.getDeviceType() == 917520) {
            bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" +
                          FileHelper.getPathSeparator() + "ptc1000fx.jpg";
        }
        else if (olt.getDeviceType() == 917521) {
            bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" +
                          FileHelper.getPathSeparator() + "ptc1000.jpg";
        }

    }

    /**
     * getBkImagePath
     *
     * @return String
     */
    public String getBkImagePath() {
        return bkImagePath;
    }

    /**
     * getPortGroup
     *
     * @return AbstractPortGroup
     */
    public AbstractPortGroup getPortGroup() {

        return portGroup;
    }

    /**
     * getHigh
     *
     * @return int
     */
    public int getHigh() {

        return Y_DIMENSION;
    }

    /**
     * getWide
     *
     * @return int
     */
    public int getWide() {
        return X_DIMENSION;

    }
    /**
     * Sets each port's icon from the node's online flag and an SNMP interface-table read. Ports
     * with no matching row keep their current icon.
     */
    public void refresh(){
       OltObject oltObject = (OltObject)getOlt().getNodeInfo();
       // An offline node is not queried: all ports show as alarmed and the method returns.
       if (!oltObject.isOnlined()) {
           Collection col = getPortGroup().ports.values();
           for (Iterator it = col.iterator(); it.hasNext(); ) {
               ShelfItem port = (ShelfItem) it.next();
               port.setAlarmIcon();
               port.setShowWithParent(true);
           }
           return;
       }
       StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
       int result = 1;
       // The bulk get is passed empty index arrays and three column names. Each returned row
       // carries their values in that order in values[0] to values[2], as the loop below reads
       // them.
       result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
                                         SNMPRMId.IfTable,
                                         new StrNameValueType(new String[]{}, new String[]{}),
                                         new String[]{"ifIndex",
                                         "ifOperStatus", "ifDescr"}, getData);
       // Only 0 counts as success; any other result marks every port as alarmed, as in the offline
       // case.
       if(result!=0){
           Collection col = getPortGroup().ports.values();
           for (Iterator it = col.iterator(); it.hasNext(); ) {
               ShelfItem port = (ShelfItem) it.next();
               port.setAlarmIcon();
               port.setShowWithParent(true);
           }
           return;
       }
       Debugger.getLogger().logDebug(
                "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
       StrNameValueType[] data = getData.value;
       for (int i = 0; i < data.length; i++) {
           // Row values are strings. new Integer parses the ifIndex and throws
           // NumberFormatException if it is not numeric. Rows with no registered port are skipped.
           ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));
           if (port != null) {
               // ifOperStatus: 1 = up, 2 = down
               if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
                   // The ifDescr substrings are tested in the order FX, GX, MX, so a description
                   // containing both FX and GX gets the FX icon. A description with none of them
                   // gets the plain icon.
                   if(data[i].values[2].contains("FX")){
                       port.getBound();
                       port.setNormalIcon("FX");
                   }else if(data[i].values[2].contains("GX")){
                       port.getBound();
                       port.setNormalIcon("GX");
                   }else if(data[i].values[2].contains("MX")){
                       port.getBound();
                       port.setNormalIcon("MX");
                   }else{
                       port.setNormalIcon();
                   }
                   port.setShowWithParent(true);
               }
               else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
                   // The same variant choice applies to a down port. For example, a row with
                   // values 1, 2 and a description containing GX gives port 1 the GX alarm icon. A
                   // status other than 1 or 2 leaves the port untouched.
                   if(data[i].values[2].contains("FX")){
                       port.getBound();
                       port.setAlarmIcon("FX");
                   }else if(data[i].values[2].contains("GX")){
                       port.getBound();
                       port.setAlarmIcon("GX");
                   }else if(data[i].values[2].contains("MX")){
                       port.getBound();
                       port.setAlarmIcon("MX");
                   }else{
                       port.setAlarmIcon();
                   }

                   port.setShowWithParent(true);
               }

           }
       }
     }
}
