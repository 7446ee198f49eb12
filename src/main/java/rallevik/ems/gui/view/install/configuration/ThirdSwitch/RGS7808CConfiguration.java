/*
 * Builds the switch's front-panel view for the configuration screen. It picks the port group,
 * background image and panel height from the port count and module list read over SNMP. refresh
 * then colours each port from the interface table. The constructor decides the layout once and the
 * getters return what it chose; refresh only changes icons on ports the chosen group holds, looked
 * up by ifIndex.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class RGS7808CConfiguration
    extends AbstractConfiguration {
  /**
   * Defaults that stay in place when the device is offline or reports 128 or more interfaces: a
   * 128-port group, 1306 wide and 890 high.
   */
  private AbstractPortGroup portGroup = new SICOM6896G16X16GX96GEPortGroup("port group", 128, 35, 32, 1,
      new Point(0, 0));
  private int X_DIMENSION = 1306;
  private int Y_DIMENSION = 890;
  private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" +
      FileHelper.getPathSeparator() + "6896G-128.png";
  public RGS7808CConfiguration(OltNode olt) {
    super(olt);
    int ifnumber = 128;
    // An offline device is assumed to have 128 ports, so it gets the default layout without a port
    // count query.
    if (((OltObject) getOlt().getNodeInfo()).isOnlined()) {
     ifnumber = getPortnum();
    }
   // Queried even when the device is offline; the result is an empty list when the walk returns
   // nothing.
   LinkedList<String> list = getModules();
   if (ifnumber >= 128){
     Y_DIMENSION = 890;
    // Only this exact module order in the first three entries reaches this branch, and it sets the
    // image and port group to the same values the fields started with.
    if (list!=null&&list.size()>=3&&list.get(0).contains("M7800C-48GT4XS-EA")&&list.get(1).contains("M7800C-48GT4XS-EA")&&list.get(2).contains("M7800C-16SFP8XS-EA")){
      bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" +
      FileHelper.getPathSeparator() + "6896G-128.png";
      portGroup = new SICOM6896G16X16GX96GEPortGroup("port group", 128, 35, 32, 1,
          new Point(0, 0));
    }
  }else{
    // Fewer than 128 interfaces switches to an 80-port group, the SICOM6896G image and a 640-pixel
    // height; the module list is not checked here.
    portGroup = new RGS7808CPortGroup("port group", 80, 35, 32, 1,
        new Point(0, 0));
    bkImagePath =  getImagePath() + FileHelper.getPathSeparator() + "background" +
        FileHelper.getPathSeparator() + "SICOM6896G.png";
    Y_DIMENSION = 640;
  }
  }
  /**
   * 取得交换机端口个数
   * @return 交换机端口个数
   */
  public int getPortnum() {
    OltObject obj = (OltObject) getOlt().getNodeInfo();
    String[][] array = DesAutotopBasic.getwalkarray(obj.getIpAddr(),
        obj.getSnmpGetCommunity(), "1.3.6.1.2.1.2.1");
    if(array != null&&array.length>0){
      // Column 1 of the first walk row is the count; Integer.valueOf throws NumberFormatException
      // if that text is not a decimal number.
      return Integer.valueOf(array[0][1]);
    }else{
      return 128;
    }
  }
  /**
   * 取得交换机板卡列表
   * @return 交换机板卡列表
   */
  public LinkedList<String> getModules() {
    OltObject obj = (OltObject) getOlt().getNodeInfo();
    String[][] array = DesAutotopBasic.getwalkarray(obj.getIpAddr(),
        obj.getSnmpGetCommunity(), "1.3.6.1.2.1.47.1.1.1.1.2");
    LinkedList<String> list = new LinkedList<String>();
    if (array != null && array.length > 0) {
      for (int i = 0; i < array.length; i++) {
        String descr = array[i][1];
        // Keeps descriptions containing M7800C- except those containing M7800C-CM, in walk order,
        // so the constructor's position checks depend on the order the device reports them.
        if (descr.contains("M7800C-") &&!descr.contains("M7800C-CM")) {
          list.add(descr);
        }
      }
     
    }
    return list;
  }
  @Override
  public String getBkImagePath() {
    return bkImagePath;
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

  @Override
  public void refresh() {
    // Offline: every port gets the alarm icon and no SNMP query is made.
    if(!((OltObject) getOlt().getNodeInfo()).isOnlined()){
      Collection col = getPortGroup().ports.values();
      Iterator it = col.iterator();
      while (it.hasNext()) {
              ShelfItem sis = (ShelfItem) it.next();
              sis.setAlarmIcon();
              sis.setShowWithParent(true);
          }
      return;
    }
     int result = 1;
     // 查询交换机端口状态
     StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
     // Each returned row's values follow the requested column order: [0] ifIndex, [1]
     // ifOperStatus, [2] ifType. A result of 0 means success.
     result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable,
                                       new StrNameValueType(new String[0],
         new String[0]), new String[] {"ifIndex",
                                       "ifOperStatus", "ifType"},
                                       getData);
       if (result == 0) {
         Debugger.getLogger().logDebug(
             "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
         StrNameValueType[] data = getData.value;
         int type = 0;
         for (int i = 0; i < data.length; i++) {
           type = new Integer(data[i].values[2]).intValue();
           // Rows with any ifType other than 6 are skipped. Ports are looked up by ifIndex, so the
           // group's port keys must match the device's ifIndex values, and any index with no port
           // is ignored.
           if (type == 6) {
             int index = new Integer(data[i].values[0]).intValue();
             ShelfItem sis = getPortGroup().ports.get(index);
             if(sis != null){
               // An ifOperStatus of 1 (up) shows the normal icon and 2 (down) the alarm icon; any
               // other status leaves the icon unchanged.
               if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
                 sis.setNormalIcon();
                 sis.setShowWithParent(true);
               } else {
                 if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
                   sis.setAlarmIcon();
                   sis.setShowWithParent(true);
                 }
               }
             }
           }
         }
       }else{
         // A failed query marks every port as alarmed, just as in the offline case.
         Collection col = getPortGroup().ports.values();
         Iterator it = col.iterator();
         while (it.hasNext()) {
                 ShelfItem sis = (ShelfItem) it.next();
                 sis.setAlarmIcon();
                 sis.setShowWithParent(true);
             }
         return;
       }
  }
}
