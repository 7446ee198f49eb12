/*
 * Shows the live state of one device by switching icons on the ports of a
 * Sicom3009A2FX6TPortGroup. The constructor and each successful refresh read the two power feeds.
 * refresh first checks whether the node is online. It then sets the alarm port from the alarm
 * monitor's counts, the ring port from two SNMP ring tables, and the run, numbered and mirrored
 * link ports from an ifTable walk. Ports are fetched by key from the group's ports map, so keys 1
 * to 8 and 201 to 206 from the port group must match the ones used here. The flag field carries
 * consecutive ifTable failures from one refresh call to the next.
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
 * Panel view for the 3009A2FX6T. refresh updates the power, indicator and link icons from SNMP
 * and the alarm monitor.
 */
public class Sicom3009A2FX6TConfiguration extends AbstractConfiguration
{
   /**
    * Built with first index 1 and start (-3,100), so the numbered ports get keys 1 to 8 next to
    * the fixed keys 201 to 206.
    */
   private AbstractPortGroup portGroup = new Sicom3009A2FX6TPortGroup(
       "port group", 9, 24, 35, 1, new Point( -3, 100));

   /**
    * getWide returns this as the panel width and getHigh returns Y_DIMENSION as the height, giving
    * 148 by 400.
    */
   private int X_DIMENSION = 148;

   private int Y_DIMENSION = 400;
   
   /**
    * Counts ifTable reads that failed in a row. A successful read resets it to 0, and refresh
    * compares it with 2.
    */
   private int flag = 0;

   private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
       + "background" + FileHelper.getPathSeparator() + "3009A2FX6T.png";

   /**
    * Reads the power states of ports 201 and 202.
    */
   public Sicom3009A2FX6TConfiguration(OltNode olt)
   {
      super(olt);
      // Field initializers have already run after super(olt), so portGroup is non-null when this
      // reads it.
      refreshPowerPorts();
   }

   /**
    * Reads the two power feeds. Called at construction and again by refresh after each
    * successful interface read, so feeds set to alarm while reads failed are restored.
    */
   private void refreshPowerPorts()
   {

      // 设置电源告警
      StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
      String[] fieldnames =
          {"rallevikDevMasterPowerState", "rallevikDevBackupPowerState"};
      int result = 1;
      // A result of 0 means success. The values then follow fieldnames order: index 0 is the
      // master feed and index 1 the backup.
      result = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip,
                                    SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
                                    fieldnames, devgetData);
      // Both keys must be present in the port group, because the icon calls below use these items
      // without a null check.
      ShelfItem powerPort1 = getPortGroup().ports.get(201);
      ShelfItem powerPort2 = getPortGroup().ports.get(202);
      // Only the string "2" sets the alarm icon. Any other reported value, including an unexpected
      // one, shows normal.
      if (result == 0)
      {
         // 主电源状态
         if (devgetData.value.values[0].equals("2"))
         {
             powerPort1.setAlarmIcon();
             powerPort1.setShowWithParent(true);
         }
         else
         {
        	 powerPort1.setNormalIcon();
        	 powerPort1.setShowWithParent(true);
         }
         // 备用电源状态
         if (devgetData.value.values[1].equals("2"))
         {
             powerPort2.setAlarmIcon();
             powerPort2.setShowWithParent(true);
         }
         else
         {
        	 powerPort2.setNormalIcon();
        	 powerPort2.setShowWithParent(true);
         }

      }
      else
      {
         // 读取失败时电源端口显示为告警
          powerPort1.setAlarmIcon();
          powerPort1.setShowWithParent(true);
          powerPort2.setAlarmIcon();
          powerPort2.setShowWithParent(true);
      }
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
    * Index row for the device-level get: rallevikDevNEId set to this node's id.
    */
   private SNMP_NameValueType getIndex()
   {
      return new SNMP_NameValueType(new String[]
                                    {"rallevikDevNEId"}, new Object[]
                                    {new UInteger(getOlt().getNodeInfo().getId())});

   }

   /**
    * Updates every indicator from the device. The offline check returns before any SNMP read, and
    * the ifTable result decides both the power refresh and the failure counter.
    */
   public void refresh()
   {
      // 判断olt 是否掉线， 若掉线，所有端口显示为告警
    if (!((OltObject)getOlt().getNodeInfo()).isOnlined())
    {
       Collection col = getPortGroup().ports.values();
       Iterator it = col.iterator();
       while(it.hasNext())
       {
          ShelfItem port = (ShelfItem)it.next();
          port.setAlarmIcon();
          port.setShowWithParent(true);
       }
       // Returns without touching flag, so the failure count carries on from where it was when the
       // node comes back online.
       return;
    }

      ShelfItem runPort = getPortGroup().ports.get(203);
      ShelfItem ringPort = getPortGroup().ports.get(204);
      ShelfItem alarmPort = getPortGroup().ports.get(205);
      ShelfItem fx1Port = getPortGroup().ports.get(206);

      // Only the counts at indices 1 to 4 are checked, and index 0 is ignored. For example
      // {5,0,0,0,0} leaves the alarm port normal, while {0,0,1,0,0} sets it to alarm.
      int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
      if ( (alarmSum[4] > 0) || (alarmSum[3] > 0) || (alarmSum[2] > 0) ||
          (alarmSum[1] > 0))
      {
    	  alarmPort.setAlarmIcon();
    	  alarmPort.setShowWithParent(true);
      }
      else
      {
    	  alarmPort.setNormalIcon();
    	  alarmPort.setShowWithParent(true);
      }


//DT
      String[] FieldNamesDTRing = {"rallevikDTRingCfgRole"};
      StrNameValueType_ListHolder getDataDTRing = new StrNameValueType_ListHolder();
     boolean ringflag1 =false;

     // Walks the whole DTRing table with an empty index. ringflag1 becomes true at the first row
     // whose role is "1".
     int ResultDTRing = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.DTRing, new StrNameValueType(
          new String[0], new String[0]), FieldNamesDTRing, getDataDTRing);
     if(ResultDTRing == 0)
     {
	       for(int i = 0;i < getDataDTRing.value.length;i++)
	       {
	    	   String rallevikDTRingCfgRole = getDataDTRing.value[i].values[0];
	    	   if(rallevikDTRingCfgRole.equals("1"))
	    	   {
	    		   ringflag1 = true;
	    		   break;
	    	   }
	       }
     }
//DRP
     String[] drpfieldnames = {"rallevikDrpRoleState"};
     StrNameValueType_ListHolder getDataDRPRing = new StrNameValueType_ListHolder();
     boolean ringflag2 =false;

     // Runs the same walk over DrpState, looking for role state "2".
     int ResultDRPRing = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.DrpState, new StrNameValueType(
          new String[0], new String[0]), drpfieldnames, getDataDRPRing);
     if(ResultDRPRing == 0)
     {
	       for(int i = 0;i < getDataDRPRing.value.length;i++)
	       {
	    	   String rallevikDRPRingCfgRole = getDataDRPRing.value[i].values[0];
	    	   if(rallevikDRPRingCfgRole.equals("2"))
	    	   {
	    		   ringflag2 = true;
	    		   break;
	    	   }
	       }
     }
     // A failed read counts the same as finding no matching row. The ring port therefore turns
     // alarm when both walks fail or both find nothing.
     if(ringflag1||ringflag2)
     {
    	 ringPort.setNormalIcon();
    	 ringPort.setShowWithParent(true);
     }
     else
     {
    	 ringPort.setAlarmIcon();
    	 ringPort.setShowWithParent(true);
     }


     StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
      int result = 1;
      // Walks the whole ifTable. Each row's values come back in the order ifIndex, ifOperStatus,
      // ifType.
      result = DesSnmpBasic
               .snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable ,
                            new StrNameValueType(new String[0], new String[0]),
                            new String[]
                            {"ifIndex", "ifOperStatus", "ifType"},
                            getData);
      if (result == 0)
      {
         Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
         // Success clears the failure counter and re-reads power, so the power icons change only
         // on refreshes whose ifTable read worked.
         flag = 0;
         refreshPowerPorts();
         // 若不掉线， running 点显示为正常
         runPort.setNormalIcon();
         runPort.setShowWithParent(true);
         
         
         StrNameValueType[] data = getData.value;
         int type;
         for (int i = 0; i < data.length; i++)
         {
            // new Integer throws NumberFormatException if the value is not a decimal string, which
            // ends this refresh early.
            type = (new Integer(data[i].values[2])).intValue();
            // Only rows with ifType 6 (ethernetCsmacd in the IANA ifType list) are mapped to shelf
            // ports.
            if (type == 6)
            {
               // The port key is ifIndex minus 1000000, so ifIndex 1000003 gives key 3. Rows whose
               // key has no port, such as key 9, are skipped by the null check.
               int num = (new Integer(data[i].values[0])).intValue() - 1000000;
               ShelfItem port = getPortGroup().ports.get(num);
               // 未对网管操作端口状态， 只对链路状态进行设置
               if (port != null)
               {
                  // ifOperStatus 1 means up and 2 means down. Any other status leaves the icon as
                  // it was.
                  if (Integer.valueOf(data[i].values[1]).intValue() == 1)
                  {
                     port.setNormalIcon();
                     port.setShowWithParent(true);
                     // Key 5 is mirrored onto port 206, so that indicator follows the same link.
                     if (num == 5)
                     {
                    	 fx1Port.setNormalIcon();
                    	 fx1Port.setShowWithParent(true);
                     }
                  }
                  else if (Integer.valueOf(data[i].values[1]).intValue() == 2)
                  {
                	  port.setAlarmIcon();
                	  port.setShowWithParent(true);
                    if (num == 5)
                    {
                    	fx1Port.setAlarmIcon();
                    	fx1Port.setShowWithParent(true);
                    }
                   
                  }

               }

            }
         }
      }
      else
      {
    	  // The first and second failures in a row keep the previous link, run and power icons.
    	  // Only the third failure (flag 3) marks every port as alarm, overriding the alarm and
    	  // ring icons set earlier in this call. Each later failure repeats this until a read
    	  // succeeds.
    	  flag++;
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
			  return ;
    	  }
      }
   }

}
