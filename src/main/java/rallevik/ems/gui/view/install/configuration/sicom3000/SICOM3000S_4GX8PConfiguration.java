/*
 * Drives the front-panel view of one SICOM3000S-4GX8P node: it gives a 270×425 size, a background
 * image and a SICOM3012G_4GX8GEPortGroup, and refresh() recolours that group's ports from live
 * data. If the node is offline, refresh sets every port to alarm and stops. Otherwise it fetches
 * the master and backup power states by SNMP get, sets the alarm port from the node's alarm
 * counts, then bulk-reads the interface table and colours each mapped port by its operational
 * status. The flag field persists between refreshes, so repeated walk failures are needed before
 * all ports go to alarm.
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
 * 实现网络管理单元接口的 SICOM3000 - 4GX8P 
 */
public class SICOM3000S_4GX8PConfiguration extends AbstractConfiguration
{
  /**
   * refresh dereferences the ports at keys 201, 202, 203 and 205 without a null check, so this
   * group must register them; data ports start at key 1 to line up with interface numbers.
   */
  private AbstractPortGroup portGroup = new SICOM3012G_4GX8GEPortGroup("port group", 12, 24, 35, 1, new Point(0, 100));
  private int X_DIMENSION = 270;
  private int Y_DIMENSION = 425;

  private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "SICOM3000S-4GX8P.png";
  /**
   * Cleared when the power read succeeds and incremented when the interface walk fails; once it
   * passes 2, refresh sets every port to alarm.
   */
  private int flag = 0;
  
  
  
  public SICOM3000S_4GX8PConfiguration(OltNode olt)
  {
    super(olt);
  }

  public String getBkImagePath()
  {
    return bkImagePath;
  }
  
  public AbstractPortGroup getPortGroup()
  {
    return portGroup;
  }

  public int getHigh()
  {
    return Y_DIMENSION;
  }
  
  public int getWide()
  {
    return X_DIMENSION;
  }

  /**
   * Index for the device-level read: the node id as an unsigned rallevikDevNEId.
   */
  private SNMP_NameValueType getIndex()
  {
      // The node id goes out wrapped as UInteger, that is, as an unsigned value.
      SNMP_NameValueType index = new SNMP_NameValueType(new String[] {"rallevikDevNEId"}, new Object[]{new UInteger(getOlt().getNodeInfo().getId())});
      return index;
      
  }
  public void refresh()
  {
    
    // Offline nodes show every icon as alarm, and no SNMP request is made.
    if(!((OltObject)getOlt().getNodeInfo()).isOnlined())
    {
      Collection col = getPortGroup().ports.values();
      Iterator it = col.iterator();
      while(it.hasNext())
      {
        ShelfItem port = (ShelfItem)it.next();
        port.setAlarmIcon();
        port.setShowWithParent(true);
      }
      return;
    }  
    
    
    /** refresh powerPort and runPort */
    int result0 = 1;
    StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
    String[] fieldnames ={"rallevikDevMasterPowerState", "rallevikDevBackupPowerState"};
    // Zero means success; devgetData.value.values then holds the master state at index 0 and the
    // backup state at index 1, following fieldnames.
    result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip, SnmpDataTypeHelper.convertSNMPDataType (getIndex()), fieldnames, devgetData);
    ShelfItem powerPort1 = getPortGroup().ports.get(201);
    ShelfItem powerPort2 = getPortGroup().ports.get(202);
    ShelfItem runPort = getPortGroup().ports.get(203);
    ShelfItem ringPort = getPortGroup().ports.get(204);
    ShelfItem alarmPort = getPortGroup().ports.get(205);
    
    // The alarm port turns to alarm if any of the counts at indices 1 to 4 is positive; index 0 is
    // ignored.
    int alarmSum[] = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(),-1);
    //判断是否有告警
    if(alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0 || alarmSum[1]  > 0)
    {
      alarmPort.setAlarmIcon();
      alarmPort.setShowWithParent(true);
    }
    else
    {
      alarmPort.setNormalIcon();
      alarmPort.setShowWithParent(true);
    }

    
    if(result0 == 0)
    {
      flag = 0;

      runPort.setNormalIcon();
      runPort.setShowWithParent(true);
      // The literal "2" selects the alarm icon; every other value selects normal.
      if(devgetData.value.values[0].equals("2"))
      {
        powerPort1.setAlarmIcon();
      }
      else
        powerPort1.setNormalIcon();
      powerPort1.setShowWithParent(true);
      
      if(devgetData.value.values[1].equals("2"))
      {
        powerPort2.setAlarmIcon();
      }
      else
        powerPort2.setNormalIcon();
      powerPort2.setShowWithParent(true);
      
    }
    else
    {
      // On a failed power read both power ports show alarm, and the run port is left unchanged.
      powerPort1.setAlarmIcon();
      powerPort1.setShowWithParent(true);
      powerPort2.setAlarmIcon();
      powerPort2.setShowWithParent(true);
    }

    /** refresh logical port */
    StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
    int result = 1;
    // Each returned row holds the requested columns in order: values[0] ifIndex, values[1]
    // ifOperStatus, values[2] ifType.
    result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(new String[0], new String[0]), new String[] {"ifIndex",
        "ifOperStatus", "ifType"}, getData);
    
    if(result == 0)
    {
      Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
      StrNameValueType[] data = getData.value;
      for (int i =0; i < data.length; i++)
      {
        // A non-numeric field makes new Integer throw NumberFormatException, which stops the
        // refresh at that row.
        int type = new Integer(data[i].values[2]).intValue();
        // Only rows with ifType 6, ethernetCsmacd in the standard numbering, are drawn on the
        // panel.
        if(type == 6)
        {
          int ifindex = new Integer(data[i].values[0]).intValue();
          int num = 0;
          // Indices over 1000000 lose that offset: 1000005 becomes key 5, and 5 stays 5.
          if(ifindex > 1000000)
            num = new Integer(data[i].values[0]).intValue()-1000000;
          else
            num = ifindex;
          
          ShelfItem port = getPortGroup().ports.get(num);
          
          
          // If no port is registered under the key, the row is ignored.
          if(port != null)
          {
            // Status 1 (up) gives the normal icon and 2 (down) the alarm icon; any other status
            // keeps the current icon.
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
    }
    else
    {
      
      flag ++;
      
      // Example: with the power read and the walk both failing on three consecutive refreshes,
      // flag reaches 1, 2, then 3, and only that third call alarms all ports; a successful power
      // read resets the count.
      if(flag > 2)
      {
        Collection col = getPortGroup().ports.values();
        Iterator it = col.iterator();
        while(it.hasNext())
        {
          ShelfItem port = (ShelfItem)it.next();
          port.setAlarmIcon();
          port.setShowWithParent(true);
        }
      }

    }
  }
}
