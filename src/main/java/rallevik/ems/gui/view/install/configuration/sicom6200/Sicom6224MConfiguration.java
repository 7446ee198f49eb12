/*
 * Lays out a 1005 by 250 device view and colours its shapes from the interface table, which is
 * read over SNMP. The port group built in the field initialiser holds the shapes, keyed by logical
 * index. refresh() maps each FastEthernet or GigaEthernet interface description onto one of those
 * indexes and sets a normal or alarm icon from its operational status. It then marks each reported
 * slot's module shape by whether that slot reports Fast or Giga interfaces. When the node is
 * offline or the bulk read fails, every shape in the group gets the alarm icon instead.
 */
package rallevik.ems.gui.view.install.configuration.sicom6200;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom6224MConfiguration extends AbstractConfiguration {

    /**
     * Starting from logical index 1, the group's layout creates shapes 1 to 31, which are the keys
     * refresh() looks up.
     */
    private AbstractPortGroup portGroup = new Sicom6224MPortGroup("port group", 24, 10, 28, 1, new Point(-6, 23));
    private int X_DIMENSION = 1005;
    private int Y_DIMENSION = 250;
    /**
     * Field initialisers run after super(olt) returns, so getImagePath() is called only once the
     * superclass constructor has completed.
     */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "6224Mbackground.gif";

    public Sicom6224MConfiguration(OltNode olt) {
        super(olt);
    }

    //背景图片路径
    public String getBkImagePath() {
        return this.bkImagePath;
    }

    //port group
    public AbstractPortGroup getPortGroup() {
        return this.portGroup;
    }

    //高度
    public int getHigh() {
        return this.Y_DIMENSION;
    }

    //长度
    public int getWide() {
        return this.X_DIMENSION;
    }

    //刷新设备配置
    public void refresh() {
        // An offline node gets no SNMP query: every shape is set to the alarm icon and shown, and
        // the method returns.
        if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {
            Collection col = getPortGroup().ports.values();
            for (Iterator it = col.iterator(); it.hasNext(); ) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }

        // Holds one row per interface. The code reads values[1] as the status and values[2] as the
        // description, following the order of the requested column names.
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();

        //snmpGetBulk方式获取
        int result = 1;

        //ifIndex ifOperStatus ifDescr
        result = DesSnmpBasic.snmpGetBulk(
                this.getOlt().getNodeInfo().getId(),
                SNMPRMId.IfTable,
                new StrNameValueType(new String[]{}, new String[]{}),
                new String[]{
                    "ifIndex", "ifOperStatus",
                    "ifDescr"
                },
                getData);

        if (result == 0) {
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
        } else {
            // Any non-zero result counts as a failure and is handled like the offline case.
            Collection col = getPortGroup().ports.values();
            for (Iterator it = col.iterator(); it.hasNext(); ) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }

        StrNameValueType[] data = getData.value;
        // slots maps a slot number to the last interface type seen in it. status maps a logical
        // index to its status string, so a later row with the same index overwrites an earlier
        // one.
        HashMap slots = new HashMap();
        HashMap status = new HashMap();
        for (int i = 0; i < data.length; i++) {
            String desc = data[i].values[2].trim();
            String state = data[i].values[1].trim();
            //FastEthernet0/1
            if (!desc.startsWith("FastEthernet") && !desc.startsWith("GigaEthernet")) {
                continue;
            }
            System.out.println(desc + "=============" + state);
            // Both prefixes are 12 characters long, so this leaves the slot/port part; for
            // example, "FastEthernet2/3" becomes "2/3".
            String port = desc.substring(12, desc.length());
            String[] portinfo = port.split("/");
            int index = 0;
            // Slots 4 and 5 each collapse to a single index, 25 and 26, whatever the port number.
            // Other slots hold eight ports each, so "2/3" gives (2 - 1) * 8 + 3 = 11 and "3/8"
            // gives 24.
            if (Integer.parseInt(portinfo[0]) == 4) {
                index = 25;
            } else if (Integer.parseInt(portinfo[0]) == 5) {
                index = 26;
            } else {
                index = (Integer.parseInt(portinfo[0]) - 1) * 8 + Integer.parseInt(portinfo[1]);
            }
            if (desc.startsWith("FastEthernet")) {
                slots.put(Integer.parseInt(portinfo[0]), "FastEthernet");
            }
            if (desc.startsWith("GigaEthernet")) {
                slots.put(Integer.parseInt(portinfo[0]), "GigaEthernet");
            }
            status.put(index, state);
        }

        Set indexKeySet = status.keySet();
        Iterator keyIt = indexKeySet.iterator();
        while (keyIt.hasNext()) {
            int portIndex = Integer.parseInt(keyIt.next().toString());
            // A non-numeric status string makes parseInt throw NumberFormatException out of
            // refresh().
            int portState = Integer.parseInt(status.get(portIndex).toString());
            ShelfItem port = getPortGroup().ports.get(new Integer(portIndex));
            // Indexes with no shape in the group are skipped.
            if (port == null) {
                continue;
            }
            // Status 1 shows the normal icon and 2 the alarm icon. Any other value leaves the
            // current icon in place but still shows the port.
            if (portState == 1) {
                port.setNormalIcon();
            } else if (portState == 2) {
                port.setAlarmIcon();
            }
            port.setShowWithParent(true);
        }
        // Slot i is drawn as shape i + 26: slots 1 to 3 land on the TXGroup shapes 27 to 29, and
        // slots 4 and 5 on the TXAndFX shapes 30 and 31. A slot whose last reported interface is
        // FastEthernet gets the alarm icon, and a GigaEthernet slot gets the normal one.
        for (int i = 1; i < 6; i++) {
            Object obj = slots.get(i);
            if (obj == null) {
                continue;
            }
            ShelfItem port = getPortGroup().ports.get(i + 26);
            if (obj.toString().equals("FastEthernet")) {
                port.setAlarmIcon();
            } else {
                port.setNormalIcon();
            }
            port.setShowWithParent(true);
        }
    }

}
