/*
 * Describes the shelf view for a mixed panel: a 1018 by 144 background and a
 * Sicom6424M8T16SPortGroup. refresh turns interface state into port icons. When the node is
 * offline or the SNMP bulk get fails, every port gets the alarm icon. On success only
 * interface-table rows set icons, and key 200 is never looked up, which matches a port group that
 * adds nothing under that key.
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

public class Sicom6424M8T16SConfiguration extends AbstractConfiguration {
  /**
   * Built with width 35, height 24, first key 1 and start point (44,-8). The group leaves a gap of
   * four keys after its first sixteen ports.
   */
  private AbstractPortGroup portGroup = new Sicom6424M8T16SPortGroup(
      "port group", 24, 35, 24, 1, new Point(44, -8));
  /**
   * getWide and getHigh return these two values.
   */
  private int X_DIMENSION = 1018;
  private int Y_DIMENSION = 144;
  private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
                               "background" + FileHelper.getPathSeparator() +
                               "6424M8T16Sbackground.gif";

  public Sicom6424M8T16SConfiguration(OltNode olt) {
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
     // Offline: every port gets the alarm icon and refresh returns before any SNMP traffic.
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

     // A zero result means the holder was filled. Any other value reaches the all-alarm loop
     // below.
     if (result == 0) {
       Debugger.getLogger().logDebug(
           "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
       // 取状态值的ifIndex与周边设备对应
       StrNameValueType[] data = getData.value;
       // values[0] is the ifIndex used as the port key, and values[1] is its ifOperStatus. With
       // begInd 1, rows for ifIndex 17 to 20 find no port and are skipped.
       for(int i = 0; i < data.length; i++) {
         ShelfItem port = getPortGroup().ports.get(
             new Integer(data[i].values[0]));
         if (port != null) {
           // In IF-MIB, 1 means up and 2 means down. Other codes keep the current icon. A
           // non-numeric value throws NumberFormatException.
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
