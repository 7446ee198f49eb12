/*
 * Supplies the shelf picture, drawing size and port layout for an OltNode, and keeps the port
 * icons in step with the device. The constructor builds a port group whose ports are keyed by
 * number. Each refresh call reads the device's interface table over SNMP and applies every
 * matching row to the port of the same number. The failure counter in flag survives between
 * refresh calls, so earlier polls decide what a failed poll does.
 */
package rallevik.ems.gui.view.install.configuration.sicom3448;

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
 * <p>Title: 机框配置</p>
 */


public class Sicom3448GC4X20G28GEConfiguration extends AbstractConfiguration {

  private AbstractPortGroup portGroup;
  /**
   * Drawing width and height, handed back unchanged by getWide and getHigh.
   */
  private int X_DIMENSION = 1018;
  private int Y_DIMENSION = 210;
  /**
   * Built once per instance during field initialisation, which runs after super(olt) has returned,
   * so getImagePath is called on the already constructed superclass part.
   */
  private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
                               "background" +
                               FileHelper.getPathSeparator() +
                               "3448G_4XG20G28GE.png";
  /**
   * Set back to 0 by every successful poll and left alone while the device is offline; it keeps
   * counting past 4, so every failed poll after the fourth in a row also turns all ports to alarm.
   */
  private int flag=0;  //连续查询失败的次数,大于3时将所有端口置为告警

  /**
   * Ports are 35 wide and 24 high, numbered from 1, with the first placed at (23, 13); the group's
   * own initPorts decides how many ports there are and where the rest go.
   */
  public Sicom3448GC4X20G28GEConfiguration(OltNode olt) {
    super(olt);
    portGroup = new Sicom3448GC4X20G28GEPortGroup("port group", 16, 35, 24, 1,
        new Point(23 , 13));

  }

  /**
   * Three outcomes: online with a good poll updates single ports; online with a failed poll raises
   * the failure count; offline marks every port as alarm at once.
   */
  public void refresh() {
    if (((OltObject) getOlt().getNodeInfo()).isOnlined()) {
      StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
      int result = 1;
      // Asks for the ifIndex, ifOperStatus and ifType columns of this device's interface table;
      // only a result of 0 counts as success.
      result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
                                      SNMPRMId.IfTable,
                                      new StrNameValueType(new String[0],
          new String[0]),
                                      new String[] {"ifIndex", "ifOperStatus", "ifType"
      }, getData);
      if (result == 0) {
        flag=0;
        Debugger.getLogger().logDebug(
              "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
        StrNameValueType[] data = getData.value;
        for (int i = 0; i < data.length; i++) {
          // Columns come back in the requested order, so values[0] is ifIndex, values[1]
          // ifOperStatus and values[2] ifType; a non-numeric value makes the Integer constructor
          // throw NumberFormatException out of refresh.
          int type = new Integer(data[i].values[2]).intValue();
          // Only rows whose ifType is 6 are matched to ports; every other interface is ignored.
          if (type == 6) {
            // Port number is ifIndex minus 1000000, so ifIndex 1000005 gives port 5, the key
            // addPort stored it under.
            int num = new Integer(data[i].values[0]).intValue() - 1000000;
            ShelfItem port = this.getPortGroup().ports.get(num);
            // Numbers with no port in this layout, such as 53 where ports stop at 52, are skipped.
            if (port == null) {
              continue;
            } else {
              // Status 1 shows the normal icon and 2 the alarm icon; any other status leaves the
              // icon as it was.
              if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
                port.setNormalIcon();
                port.setShowWithParent(true);
              } else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
                port.setAlarmIcon();
                port.setShowWithParent(true);
              }
            }
          }
        }
      } else {
        flag++;
        // Only the fourth and later failures in a row act; the first three keep the icons from the
        // last good poll.
        if(flag>3){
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
    } else {
      // An offline device is not polled at all, and flag is not touched.
      Collection col = this.getPortGroup().ports.values();
      Iterator it = col.iterator();
      while (it.hasNext()) {
        ShelfItem port = (ShelfItem) it.next();
        port.setAlarmIcon();
        port.setShowWithParent(true);
      }
    }
  }


  public AbstractPortGroup getPortGroup() {
    return portGroup;
  }

  public int getWide() {
    return X_DIMENSION;
  }

  public int getHigh() {
    return Y_DIMENSION;
  }

  public String getBkImagePath() {
    return bkImagePath;
  }
}
