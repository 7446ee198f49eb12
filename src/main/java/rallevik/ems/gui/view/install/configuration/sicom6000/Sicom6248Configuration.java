/*
 * Describes one shelf view, with its background image, a 1018 by 250 size and a 48-port group, and
 * paints each port's state from the device. refresh first checks whether the node is online. If it
 * is, refresh reads ifIndex and ifOperStatus from the interface table with an SNMP bulk get and
 * sets the icon of the port whose key equals each row's ifIndex. If the node is offline or the
 * read fails, every port is marked alarmed.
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

public class Sicom6248Configuration extends AbstractConfiguration{
  /**
   * Built with width 35, height 24, first key 1 and start point (70,23). refresh finds ports by
   * ifIndex, so the keys counted from begInd must follow the device's interface numbering.
   */
  private AbstractPortGroup portGroup = new Sicom6248PortGroup("port group", 24,
      35, 24, 1, new Point(70, 23));

  /**
   * Returned unchanged by getWide and getHigh.
   */
  private int X_DIMENSION = 1018;
  private int Y_DIMENSION = 250;
  /**
   * Field initializers run after super(olt) has returned, so getImagePath is called at that point.
   */
  private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() +"background"
                               + FileHelper.getPathSeparator() + "6248cbg.gif";
  public Sicom6248Configuration(OltNode olt) {
    super(olt);
  }

  public String getBkImagePath() {
    return bkImagePath;
  }

  public AbstractPortGroup getPortGroup() {
    return portGroup;
  }

  public int getHigh(){
     return Y_DIMENSION;
   }

   public int getWide(){
     return X_DIMENSION;
   }

   public void refresh() {
     // Offline node: every port, the power light included, gets the alarm icon, and no SNMP
     // request is sent.
     if (!((OltObject)getOlt().getNodeInfo()).isOnlined()) {
       Collection col = getPortGroup().ports.values();
       for (Iterator it = col.iterator(); it.hasNext(); ) {
         ShelfItem port = (ShelfItem)it.next();
         port.setAlarmIcon();
         port.setShowWithParent(true);
       }
       return;
     }
     StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
     int result = 1;
     result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable,
                                       new StrNameValueType(new String[] {},
         new String[] {}), new String[]{"ifIndex", "ifOperStatus"}, getData);

     // Zero is success. Any other result falls through to the loop at the end, which marks every
     // port alarmed.
     if (result == 0) {
       // 增加电源点图标表示
       ShelfItem powerPort = getPortGroup().ports.get(200);
       powerPort.setNormalIcon();
       powerPort.setShowWithParent(true);
       Debugger.getLogger().logDebug(
           "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
       // 取状态值的ifIndex与周边设备对应
       StrNameValueType[] data = getData.value;
       // values[0] holds ifIndex and values[1] holds ifOperStatus. Both are parsed as integers, so
       // a non-numeric value throws NumberFormatException. A row whose ifIndex has no port is
       // skipped.
       for(int i = 0; i < data.length; i++) {
         ShelfItem port = getPortGroup().ports.get(
             new Integer(data[i].values[0]));
         if (port != null) {
           // In IF-MIB, 1 means up and 2 means down. Any other status, such as 3 (testing), leaves
           // the icon as it was. Example: row {"5","2"} gives port 5 the alarm icon.
           if(Integer.valueOf(data[i].values[1]).intValue()==1){
             port.setNormalIcon();
             port.setShowWithParent(true);
           }
           else if(Integer.valueOf(data[i].values[1]).intValue()==2){
             port.setAlarmIcon();
             port.setShowWithParent(true);
           }
         }
       }
       return;
     }
     Collection col = getPortGroup().ports.values();
     for (Iterator it = col.iterator(); it.hasNext(); ) {
       ShelfItem port = (ShelfItem)it.next();
       port.setAlarmIcon();
       port.setShowWithParent(true);
     }
   }


}
