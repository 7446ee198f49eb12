/*
 * Draws the front panel of an eight-port device and keeps its item icons in step with the live
 * node. The panel layout comes from a SICOM3000A_8GEPortGroup. refresh then reads the power states
 * by SNMP get, the node's alarm counts from DesAlarmMonitor and the interface table by SNMP bulk
 * get, and switches each ShelfItem between normal and alarm icons. An offline node skips every
 * read and turns all items to alarm. The flag field carries read failures from one refresh call to
 * the next, so one refresh's outcome depends on earlier calls.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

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
 * 功能描述：8 个 GE 的端口画图
 */

public class SICOM3000A_8GEConfiguration extends AbstractConfiguration {
  /**
   * Arguments are name, port count 12, port width 24, port height 35, first logical index 1 and
   * the start point. The front ports get keys counted up from index 1, while the power, status and
   * alarm items use the fixed keys 201 to 205 that refresh looks up directly.
   */
  private AbstractPortGroup portGroup = new SICOM3000A_8GEPortGroup("port group", 12, 24, 35, 1, new Point(0, 100));

  private int X_DIMENSION = 270;
  private int Y_DIMENSION = 425;
  /**
   * getImagePath is called during field initialisation, before the constructor body runs.
   */
  private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() +"SICOM3000A-8GE.png";
  private int flag = 0; //每次读不到端口状态表就加1，连续三次不成功则全部显示为告警


  public SICOM3000A_8GEConfiguration(OltNode olt) {
    super(olt);
  }

  /**
   * Method getBkImagePath.
   * @return String
   */
  @Override
  public String getBkImagePath() {
    return bkImagePath;
  }

  @Override
  public AbstractPortGroup getPortGroup() {
    return portGroup;
  }

  /**
   * Method getHigh.
   * 获取背板图象的高度
   * @return int
   */
  @Override
  public int getHigh() {
    return Y_DIMENSION;

  }

  /**
   * Method getWide.
   * 获取背板图象的宽度
   * @return int
   */
  @Override
  public int getWide() {
    return X_DIMENSION;

  }

  /**
   * Index row for the device-level get: the node id wrapped as an unsigned rallevikDevNEId value.
   */
  private SNMP_NameValueType getIndex() {
    return new SNMP_NameValueType(new String[]{"rallevikDevNEId"}, new Object[]{new UInteger(getOlt().getNodeInfo().getId())});
  }

  /***********************************************************************************************
   * 功能描述：更新图形的值，主要是端口的状态
   */
  @Override
  public void refresh() {
    // 如果 OLT 不是在线，就把所有端口显示为告警后直接退出。

    if (!((OltObject)getOlt().getNodeInfo()).isOnlined())
    {

      Collection col = getPortGroup().ports.values();
      for (Iterator it=col.iterator(); it.hasNext();)
      {
        ShelfItem port = (ShelfItem)it.next();
        port.setAlarmIcon();
        port.setShowWithParent(true);
      }
      return;
    }

    // Zero means the get succeeded; the initial 1 is overwritten, and any non-zero result is
    // handled as a failed read below.
    int powerResult = 1;
    StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
    String[] fieldnames = new String[2];
    fieldnames[0] = "rallevikDevMasterPowerState"; //主电源情况
    fieldnames[1] = "rallevikDevBackupPowerState"; //备用电源情况
    // Values come back in the order of fieldnames, so values[0] is read as the master power state
    // and values[1] as the backup state in the checks below.
    powerResult = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip, SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames, devgetData);

    // These fixed keys are the ones the port group registers for its two power items, two
    // single-point items and alarm item.
    ShelfItem powerPort1 = getPortGroup().ports.get(201);
    ShelfItem powerPort2 = getPortGroup().ports.get(202);
    ShelfItem runPort = getPortGroup().ports.get(203);
    ShelfItem ringPort = getPortGroup().ports.get(204);
    ShelfItem alarmPort = getPortGroup().ports.get(205);
    
    //alarm状态显示：需要显示严重，主要，次要，警告的告警，如果这几种告警都没有，则正常，否则告警
    int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(
        getOlt().getNodeInfo().getId(), -1);
    //获取总告警的数量，只要对应的告警数量为0就正常，否则告警
    if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0||alarmSum[1] > 0) {
      // Only the counts at indexes 1 through 4 are tested; index 0 of alarmSum has no effect on
      // the icon.
      alarmPort.setAlarmIcon();
      alarmPort.setShowWithParent(true);
    } else {
      alarmPort.setNormalIcon();
      alarmPort.setShowWithParent(true);
    }
    // The run item turns normal only on a successful power read. On a failed read its icon stays
    // as it was, while both power items are forced to alarm.
    if (powerResult == 0) {
      flag = 0; //读到电源状态就把flag值清零
      runPort.setNormalIcon();
      runPort.setShowWithParent(true);
      // Only the exact string "2" shows alarm; any other value, including an unexpected one, shows
      // normal.
      if (devgetData.value.values[0].equals("2")) {
        powerPort1.setAlarmIcon();
      } else {
        powerPort1.setNormalIcon();
      }
      powerPort1.setShowWithParent(true);

      if (devgetData.value.values[1].equals("2")) {
        powerPort2.setAlarmIcon();
      } else {
        powerPort2.setNormalIcon();
      }
      powerPort2.setShowWithParent(true);
      
    } else { //powerResult不为零，说明没有读到电源状态
      powerPort1.setAlarmIcon();
      powerPort1.setShowWithParent(true);
      powerPort2.setAlarmIcon();
      powerPort2.setShowWithParent(true);

    }

    StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
    int result = 1;
    // An empty index pair requests the whole interface table. Each returned row holds ifIndex,
    // ifOperStatus and ifType in the listed order, read below as values[0], [1] and [2].
    result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable,
                                      new StrNameValueType(new String[]{},
                                                           new String[]{}),
                                      new String[]{"ifIndex","ifOperStatus","ifType"}, getData);

    if(result == 0)
    {
        Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
        StrNameValueType[] data = getData.value;
        for (int i=0;i<data.length;i++)
        {
        	
            
          // In IF-MIB, ifType 6 is an Ethernet-like interface, and rows of other types are
          // ignored. new Integer throws NumberFormatException on non-numeric text, which ends
          // refresh.
          int type=new Integer(data[i].values[2]).intValue();
          if(type==6)//以太网口
          {
           
            // For example, ifIndex 1000003 becomes 3 and updates front port 3. An index with no
            // matching port key is skipped by the null check.
            int num = new Integer(data[i].values[0]).intValue();
            if(num>1000000) //从芯片来的端口给的是1000000、1000001、1000002、1000003，这里需要减去一百万
              num = num-1000000;
            ShelfItem port = getPortGroup().ports.get(num);
            if(port != null)
            {
              // In IF-MIB, ifOperStatus 1 (up) shows normal and 2 (down) shows alarm. Any other
              // status leaves the icon set by the previous refresh.
              if(Integer.valueOf(data[i].values[1]).intValue() == 1)
              {
                port.setNormalIcon();
                port.setShowWithParent(true);
              }
              else if(Integer.valueOf(data[i].values[1]).intValue() == 2)
              {
                port.setAlarmIcon();
                port.setShowWithParent(true);
              }
            }
          }
        
        }
      
    } else { //不为零，就是没读到端口状态
      // flag is reset only when the power read succeeds, so it counts failed table reads since the
      // last good power read. The first two failures leave the port icons unchanged. On the third
      // (flag 3 > 2), every item, power and alarm included, is forced to alarm.
      flag++;
      //连续三次读不到的话设成告警
    if(flag>2)
    {
        Collection col = getPortGroup().ports.values();
        for (Iterator it=col.iterator(); it.hasNext();)
          {
            ShelfItem port = (ShelfItem)it.next();
            port.setAlarmIcon();
            port.setShowWithParent(true);
          }
      return;
    }
    }
    
  }
}
