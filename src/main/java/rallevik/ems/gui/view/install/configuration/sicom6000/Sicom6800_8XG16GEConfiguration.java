/*
 * Builds the shelf view for an OLT node. The constructor reads card ids and types over SNMP into a
 * digit string, falls back to a fixed default when the reply is unusable, and hands the string to
 * a port group that lays out the shelf. refresh then paints each port's icon from the interface
 * table's operational status, looking ports up by integer key in that group's ports map, with
 * compound ports at keys 101 to 104. When the node is offline or the interface query fails, every
 * port is shown with its alarm icon.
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

/**
 * 6800设备配置模板
 * 
 */
public class Sicom6800_8XG16GEConfiguration extends AbstractConfiguration {
    /**
     * Created once in the constructor and shared with refresh through getPortGroup.
     */
    private AbstractPortGroup portGroup = null;

    /**
     * Width and height of the drawing, returned by getWide and getHigh.
     */
    private int X_DIMENSION = 1200;

    private int Y_DIMENSION = 248;

    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
            + FileHelper.getPathSeparator() + "6800.png";

    public Sicom6800_8XG16GEConfiguration(OltNode olt) {
        super(olt);
        // Eight digits, one id/type pair per card. Eight is also the shortest length accepted
        // below.
        String cardv =  "20304050" ;
        final String defaultCardv = cardv;
        // obtain card infor
        if (((OltObject) getOlt().getNodeInfo()).isOnlined()) {
            String fieldnames[] = new String[3];
            fieldnames[0] = "rallevikCardId";
            fieldnames[1] = "rallevikCardType";
            fieldnames[2] = "rallevikCardAdState";

            StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
            boolean flag = false;
            // Only a return of 0 with a non-null list replaces the default string.
            int result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.rallevikCardInfoTable, new StrNameValueType(
                    new String[0], new String[0]), fieldnames, getData);
            if (result == 0) {
                if (getData.value != null) {
                    // Once a reply arrives, the default is dropped. If only the first entry comes
                    // back, cardv stays empty and the default is restored below.
                    cardv = "";
                    // the first entry is skipped; each remaining card adds its id and type
                     for (int j = 1; j < getData.value.length; j++) {
                         // Each card appends its id and then its type, so card 1 of type 2 adds
                         // "12", and four such cards give eight digits.
                         String strcardId = getData.value[j].values[0];
                         String strcardType = getData.value[j].values[1];
                         if (cardv.equals("")) {
                             cardv = strcardId + strcardType  ;
                         } else
                             cardv += strcardId + strcardType ;
                   }
                }
            }
        }
        int intcardvalue = 0;
        // A reply is kept only if it has at least eight characters and parses as an int. Anything
        // else falls back to the default, including a value too long for an int. For example,
        // "11223042" becomes 11223042.
        boolean validCardv = cardv.length() >= defaultCardv.length();
        if (validCardv) {
            try {
                intcardvalue = Integer.valueOf(cardv);
            } catch (NumberFormatException e) {
                validCardv = false;
            }
        }
        if (!validCardv) {
            cardv = defaultCardv;
            intcardvalue = Integer.valueOf(cardv);
        }
        // The digit string is passed as the group's name and its parsed number as the numeric
        // argument. Ports are sized 35 by 24, numbering starts at key 1, and the cursor starts at
        // (0, 0).
        this.portGroup = new Sicom6800_8XG16GEPortGroup(cardv, intcardvalue, 35, 24, 1, new Point(0, 0));

    }

    /**
     * 获取工程图片位置
     * 
     * @return 工程图片位置
     */
    public String getBkImagePath() {
        return bkImagePath;
    }

    /**
     * 获取配置图中的端口组
     * 
     * @return 端口组
     */
    public AbstractPortGroup getPortGroup() {
        return this.portGroup;
    }

    /**
     * 获取配置图高
     * 
     * @return 高
     */
    public int getHigh() {
        return this.Y_DIMENSION;
    }

    /**
     * 获取配置图宽
     * 
     * @return 宽
     */
    public int getWide() {
        return this.X_DIMENSION;
    }

    /**
     * 刷新
     * 
     */
    public void refresh() {

        // Offline nodes are not queried at all: every port is shown in alarm and the method
        // returns.
        if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {
            // if oltObject is not onLine, all icon should be show failed;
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
        // get ifortable information
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(
                new String[0], new String[0]), new String[] { "ifIndex", "ifOperStatus" }, getData);

        if (result == 0) {
            Debugger.getLogger().logDebug(
                    "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
            StrNameValueType data[] = getData.value;

            // one fake port per card of eight ports, keyed 101..104
            for (int j = 0; j < 32; j++) {
                if ((j % 8) == 0) {
                    ShelfItem fakePort = getPortGroup().ports.get(j / 8 + 1 + 100);
                    if (fakePort != null) {
                        fakePort.setNormalIcon();
                        fakePort.setShowWithParent(true);
                    }
                }
            }

            // Rows whose ifIndex has no port are ignored. Status 1 shows the normal icon and 2 the
            // alarm icon; any other status leaves the icon as it was.
            for (int j = 0; j < data.length; j++) {
                ShelfItem port = getPortGroup().ports.get(new Integer(data[j].values[0]));

                if (port == null)
                    continue;
                // the first port of each card after port 24 marks that card's fake port
                if ((((new Integer(data[j].values[0])).intValue()) > 24) && (((new Integer(
                        data[j].values[0])).intValue() - 24 - 1) % 8 == 0)
                        && (((new Integer(data[j].values[0])).intValue() - 24 - 1) / 8 < 4))
                {
                    // The test matches ifIndex 25, 33, 41 and 49. For example, 33 gives (33 - 25)
                    // / 8 = 1, so key 102 is marked normal.
                    ShelfItem fakePort = getPortGroup().ports
                            .get(((new Integer(data[j].values[0])).intValue() - 24 - 1) / 8 + 1 + 100);
                    fakePort.setNormalIcon();
                    fakePort.setShowWithParent(true);
                }

                if (Integer.valueOf(data[j].values[1]).intValue() == 1) {
                    port.setNormalIcon();
                    port.setShowWithParent(true);
                } else if (Integer.valueOf(data[j].values[1]).intValue() == 2) {
                    port.setAlarmIcon();
                    port.setShowWithParent(true);
                }
            }
        }

        else {

            // if the query failed, all icon should be show failed;
            Collection col = getPortGroup().ports.values();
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
