/*
 * Keeps the 5424R24T panel of the OltNode given to the constructor in step with the device, on a
 * 900 by 311 area drawn over its background image with a Sicom5424R24TPortGroup layout. A refresh
 * call runs four steps in order: an online check, an SNMP get of the two power states, the node's
 * alarm counts, and a bulk read of ifIndex and ifOperStatus for the port icons. Between calls,
 * flag remembers how many port-table reads have failed. refresh relies on the group holding items
 * keyed 200 to 203.
 */
package rallevik.ems.gui.view.install.configuration.sicom5424R;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * <p>
 * Title: Sicom5424R24TConfiguration
 * </p>
 */
public class Sicom5424R24TConfiguration
    extends AbstractConfiguration {
  /**
   * Group built with item size 24 by 35, first port number 1 and top-left point (44, 128).
   */
  private AbstractPortGroup portGroup = new Sicom5424R24TPortGroup(
      "port group", 6, 24, 35, 1, new Point(44, 128));
  private int X_DIMENSION = 900;
  private int Y_DIMENSION = 311;
  /**
   * Made once per instance from getImagePath(), a background folder and 5424R24T.png, joined with
   * the platform path separator.
   */
  private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
      "background" + FileHelper.getPathSeparator() + "5424R24T.png";

  /**
   * Incremented on each failed bulk port read and zeroed only by a successful power-state get, so
   * a good bulk read by itself keeps the count.
   */
  private int flag = 0;

  public Sicom5424R24TConfiguration(OltNode olt) {
    super(olt);
  }

  public String getBkImagePath() {
    // Writes the working directory to standard output each time the path is requested.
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

  /**
   * getIndex
   *
   * @return SNMP_NameValueType
   */
  private SNMP_NameValueType getIndex() {
    // Row index for the device-status get: the node id as an unsigned value under rallevikDevNEId.
    return new SNMP_NameValueType(new String[] {"rallevikDevNEId"},
                                  new Object[] {new UInteger(getOlt().
        getNodeInfo().getId())});
  }

  /**
   * Updates the run, power, alarm and port icons from the device state.
   */
  public void refresh() {

    // 设备是否离线
    if (! ( (OltObject) getOlt().getNodeInfo()).isOnlined()) {
      // While the node is offline, all items, the four indicators too, show alarm, and the method
      // returns before any query.
      Collection col = getPortGroup().ports.values();
      for (Iterator it = col.iterator(); it.hasNext(); ) {
        ShelfItem port = (ShelfItem) it.next();
        port.setAlarmIcon();
        port.setShowWithParent(true);
      }
      return;
    }

    // 设备状态信息（运行状态，电源状态)
    int devResult = 1;
    StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
    String[] fieldnames = {
        "rallevikDevMasterPowerState", "rallevikDevBackupPowerState"};
    // Zero means success; the code then takes values[0] as the master power state and values[1] as
    // the backup, in fieldnames order.
    devResult = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip,
                                     SnmpDataTypeHelper.
                                     convertSNMPDataType(getIndex()),
                                     fieldnames, devgetData);
    // The keys are 201 master power, 202 backup power, 203 alarm lamp and 200 run. Any of them
    // absent from the group leads to a NullPointerException below.
    ShelfItem powerPort1 = getPortGroup().ports.get(Integer.
        valueOf(201));
    ShelfItem powerPort2 = getPortGroup().ports.get(Integer.
        valueOf(202));
    ShelfItem alarmPort = getPortGroup().ports.get(Integer.
        valueOf(203));
    ShelfItem runPort = getPortGroup().ports.get(Integer.
        valueOf(200));

    if (devResult == 0) {
      flag = 0;
      runPort.setNormalIcon();
      runPort.setShowWithParent(true);
      // 主电源状态
      if (devgetData.value.values[0].equals("2")) {
        // A value of exactly "2" marks the supply faulty; anything else, for example "1", gives
        // the normal icon.
        powerPort1.setAlarmIcon();
      }
      else {
        powerPort1.setNormalIcon();
      }
      powerPort1.setShowWithParent(true);
      // 备用电源状态
      if (devgetData.value.values[1].equals("2")) {
        powerPort2.setAlarmIcon();
      }
      else {
        powerPort2.setNormalIcon();
      }
      powerPort2.setShowWithParent(true);
    }
    else {
      // When the get fails, both power items show alarm and the run item is left unchanged.
      powerPort1.setAlarmIcon();
      powerPort1.setShowWithParent(true);
      powerPort2.setAlarmIcon();
      powerPort2.setShowWithParent(true);
    }
    // 告警状态
    int alarmSum[] = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().
        getNodeInfo().getId(), -1);

    // 告警灯状态
    if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0 || alarmSum[1] > 0) {
      // Counts at indices 1 to 4 decide the lamp; index 0 plays no part.
      alarmPort.setAlarmIcon();
      alarmPort.setShowWithParent(true);
    }
    else {
      alarmPort.setNormalIcon();
      alarmPort.setShowWithParent(true);
    }
    // 端口状态
    StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
    int result = 1;
    result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable,
                                      new StrNameValueType(new String[] {},
        new String[] {}),
                                      new String[] {"ifIndex", "ifOperStatus"},
                                      getData);
    if (result == 0) {
      Debugger.getLogger().logDebug(
          "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
      StrNameValueType[] data = getData.value;
      for (int i = 0; i < data.length; i++) {
        //连接状态更新
        ShelfItem port = getPortGroup().ports.get(new Integer(data[
            i].values[0]));
        // ifIndex is parsed as a decimal Integer to find the item; rows without an item in the
        // group are ignored.
        if (port == null) {
          continue;
        }
        // ifOperStatus 1 gives normal and 2 gives alarm; other values, such as 3, keep the current
        // icon.
        if ( Integer.valueOf(data[i].values[1]).intValue() == 1) {
          port.setNormalIcon();
          port.setShowWithParent(true);
        }
        else if ( Integer.valueOf(data[i].values[1]).intValue() == 2) {
          port.setAlarmIcon();
          port.setShowWithParent(true);
        }
      }
    }
    else {
      // Example: with no successful power get in between, failed bulk reads raise flag to 1, 2 and
      // 3. From the third on, every item is set to alarm.
      flag++;
      if (flag > 2) {
        //连续3次接收不到端口连接状态，设为告警
        Collection col = getPortGroup().ports.values();
        for (Iterator it = col.iterator(); it.hasNext(); ) {
          ShelfItem port = (ShelfItem) it.next();
          port.setAlarmIcon();
          port.setShowWithParent(true);
        }
        return;
      }
    }
  }
}
