/*
 * Draws one device model as a fixed frame, a background image and a port group, and refresh()
 * recolours the ports from the device's interface table. When the node is offline, every port is
 * alarmed; when it is online, ifIndex and ifOperStatus are polled over SNMP. The flag field counts
 * failed polls across calls and delays the all-alarm fallback.
 */
package rallevik.ems.gui.view.install.configuration.kien6000;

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

public class Kien6000Configuration extends AbstractConfiguration {
    /**
     * The count passed here is six, but Kien6000PortGroup's layout always adds eight ports, so
     * with start index 1 their keys are 1 to 8.
     */
    private AbstractPortGroup portGroup = new Kien6000PortGroup("port group", 6, 24, 35, 1, new Point(0, 0));
    //抽象网元构型的宽度和高度
    private  int X_DIMENSION = 163;

    private  int Y_DIMENSION = 372;
    private  String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "kien6000.gif";

    public Kien6000Configuration(OltNode olt) {
        super(olt);
    }

    private int flag = 0;

    public void  refresh() {
        

        if (!((OltObject)this.getOlt().getNodeInfo()).isOnlined()) {
          Collection col = this.getPortGroup().ports.values();

          for(Iterator it = col.iterator(); it.hasNext();) {
            ShelfItem port = (ShelfItem)it.next();
            port.setAlarmIcon();
            port.setShowWithParent(true);
          }
          return;
        }

       StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();

       String[] indexvalues = new String[]{"ifIndex", "ifOperStatus"};
       int result = 1;
       // Bulk-reads the ifIndex and ifOperStatus columns of the interface table into getData; only
       // a result of 0 counts as success.
       result = DesSnmpBasic.snmpV1GetBulk(
          this.getOlt().getNodeInfo().getId(),
           SNMPRMId.IfTable,
          new StrNameValueType(new String[0], new String[0]),
           indexvalues, getData);

        if (result == 0) {
          flag = 0;
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:"
                                          + "DesSnmpBasic.snmpGetBulk receive OK! ");

            StrNameValueType[] data = getData.value;
            for(int i = 0; i < data.length; i++) {
              // values[0] is the ifIndex, parsed into the map key, and non-numeric text throws
              // NumberFormatException. Rows without a matching port are skipped.
              ShelfItem port = this.getPortGroup().ports.get(new Integer(data[i].values[0]));
              if (port != null) {
                // Status 1 (up) shows the normal icon and status 2 (down) the alarm icon; any
                // other value leaves the icon unchanged.
                if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
                  port.setNormalIcon();
                  port.setShowWithParent(true);
                }
                else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
                   port.setAlarmIcon();
                    port.setShowWithParent(true);
                }
              }
            }
          }
         else {
            // Only a successful poll resets flag. Icons keep their state through five failures in
            // a row, and the sixth and later failures set every port to alarm; a sequence of fail,
            // fail, ok, fail never gets there.
            flag++;
            if (flag > 5) {
              Collection col = this.getPortGroup().ports.values();

              for(Iterator it = col.iterator(); it.hasNext();) {
                ShelfItem port = (ShelfItem)it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
              }
              return;
               }
         }
        }

    public String getBkImagePath() {
    	// Prints the working directory to standard output on each call.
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
