/*
 * Builds the panel view of one switch node and keeps its port icons in step with the device over
 * SNMP. The constructor picks a background picture from the node's device type, lays out the port
 * group and marks every port as alarmed. Each refresh first handles an offline node. It then reads
 * the two power states with one SNMP get, sets the alarm port from the node's alarm counts, and
 * finally bulk-reads ifTable to set each port's icon from its operational status. The flag field
 * links successive refreshes: it counts failed bulk reads and is cleared by a successful power
 * read.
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
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class SICOM3000A20PortConfiguration
    extends AbstractConfiguration
{
  /**
   * Its ports are added when the constructor calls initPorts with the node's device type.
   */
  private SICOM3000A20PortGroup portGroup = new SICOM3000A20PortGroup("port group",12,
                      24, 35, 1, new Point(0, 100));
    /**
     * Width and height of the panel, returned by getWide and getHigh.
     */
    private int X_DIMENSION = 333;
    private int Y_DIMENSION = 425;//  面板高度根据实际而定不能超出SICOM的面板高度425
    /**
     * Default background, kept for any device type that the constructor's switch does not list.
     */
    private String bkImagePath = this.getImagePath() +
        FileHelper.getPathSeparator() + "background" +
        FileHelper.getPathSeparator() +
        "SICOM3000A-4GX16T.png";
     /**
      * Counts ifTable bulk reads that failed since the last successful power-state get; once it
      * passes 2, refresh forces every port to alarm.
      */
     private int flag=0;
     private int devicetype=4642;
    
    public SICOM3000A20PortConfiguration(final OltNode olt)
    {
        super(olt);
         // The node id also keys the DesOlt singleton, passed as a decimal string.
         int oltid = olt.getNodeInfo().getId();
         OltObject obj = DesOlt.createSingleton().getOltObject(oltid + "");
         int devicetype = obj.getDeviceType();
          System.out.println("devicetype ="+devicetype);
         // Types 4643 and 8765 share one picture; any type not listed keeps the path set by the
         // field initializer.
         switch (devicetype)
         {
           case 4642:
                 bkImagePath = this.getImagePath() +
                 FileHelper.getPathSeparator() + "background" +
                 FileHelper.getPathSeparator() +
              "SICOM3000A-4GX16T.png";
            break;
        case 4643:
        case 8765:
                  bkImagePath = this.getImagePath() +
                 FileHelper.getPathSeparator() + "background" +
                 FileHelper.getPathSeparator() +
              "SICOM3000A-4GX16GE.png";
            break;
          case 4646:
                   bkImagePath = this.getImagePath() +
                 FileHelper.getPathSeparator() + "background" +
                 FileHelper.getPathSeparator() +
              "SICOM3000A-12GX8GE.png";
            break;
           case 4649:
                     bkImagePath = this.getImagePath() +
                 FileHelper.getPathSeparator() + "background" +
                 FileHelper.getPathSeparator() +
              "SICOM3000A-4SFP16T.png";
            break;
          }
          // The same type goes to initPorts, with 24 by 35 port rectangles, keys starting at 1 and
          // the layout starting at (0,100).
          portGroup.initPorts(devicetype, 24, 35, 1, new Point(0, 100));
  
           // Until a refresh says otherwise, every port shows the alarm icon.
           Collection col = this.getPortGroup().ports.values();
            Iterator it;
            for (it = col.iterator(); it.hasNext(); )
            {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
   

         }


    public String getBkImagePath()
    {
        return bkImagePath;
    }


    public AbstractPortGroup getPortGroup()
    {
        return this.portGroup;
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
     * Built fresh on each call and converted by SnmpDataTypeHelper before it serves as the row
     * index of the OLTEquip get in refresh.
     */
    private SNMP_NameValueType getIndex()
    {
        // The row index is the node id under rallevikDevNEId, wrapped as an unsigned integer.
        return new SNMP_NameValueType(new String[] {"rallevikDevNEId"},
                                      new Object[] {new UInteger(this.getOlt().
            getNodeInfo().getId())});

    }


    public void refresh()
    {

        // An offline node gets no SNMP traffic: every port is set to alarm and refresh stops here,
        // leaving flag unchanged.
        if (! ( (OltObject) this.getOlt().getNodeInfo()).isOnlined())
        {
            Collection col = this.getPortGroup().ports.values();
            Iterator it;
            for (it = col.iterator(); it.hasNext(); )
            {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;

        } //end if



        // Starts non-zero, so only a zero return from snmpGet counts as success; result below
        // follows the same rule.
        int result0 = 1;
     //通过SNMP获取相应端口的状态
        StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();

        // The order of these names fixes the order of the returned values: values[0] answers the
        // first name and values[1] the second.
        String[] fieldnames ={"rallevikDevMasterPowerState","rallevikDevBackupPowerState"};

        result0 = DesSnmpBasic.
                            snmpGet(this.getOlt().getNodeInfo().getId(),
                            SNMPRMId.OLTEquip,
                            SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
                            fieldnames,
                            devgetData);


         // The status ports are found by the fixed keys 201 to 205.
         ShelfItem powerPort1 =this.getPortGroup().ports.get(201);
            ShelfItem powerPort2 =this.getPortGroup().ports.get(202);
            ShelfItem runPort =this.getPortGroup().ports.get(203);
            ShelfItem ringPort =this.getPortGroup().ports.get(204);
            ShelfItem alarmPort =this.getPortGroup().ports.get(205);


              int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(this.
                getOlt().getNodeInfo().getId(), -1);
              // The alarm port shows normal only when the counts at indices 1 to 4 are all zero or
              // less; one positive count among them switches it to alarm, and index 0 is not
              // checked.
              if ( (alarmSum[4] <= 0) && (alarmSum[3] <= 0) && (alarmSum[2] <= 0) &&(alarmSum[1]<=0))
              {
                alarmPort.setNormalIcon();
                alarmPort.setShowWithParent(true);
              }
              else
              {
                alarmPort.setAlarmIcon();
                alarmPort.setShowWithParent(true);
              }
            


            // A successful power read also clears flag, so bulk failures pile up only across
            // refreshes in which this get fails too.
            if (result0 == 0)
            {
               flag=0;
                runPort.setNormalIcon();
                runPort.setShowWithParent(true);
                // Only the exact string "2" marks a power supply as alarmed; any other returned
                // value shows it as normal.
                if(devgetData.value.values[0].equals("2"))
                {
                powerPort1.setAlarmIcon();
                }
                else
                {
                powerPort1.setNormalIcon();
                }
                powerPort1.setShowWithParent(true);
                if(devgetData.value.values[1].equals("2"))
                {
                powerPort2.setAlarmIcon();
                }
                else
                {
                powerPort2.setNormalIcon();
                }
                powerPort2.setShowWithParent(true);
            }

           else 
           {
                 // When the get fails, both power ports turn alarmed, while RUN keeps whatever
                 // icon it had before.
                 powerPort1.setAlarmIcon();
                 powerPort1.setShowWithParent(true);
                 powerPort2.setAlarmIcon();
                 powerPort2.setShowWithParent(true);
            }


       StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();

       int result = 1;
       // The empty index makes the bulk read walk the whole ifTable. Each row returns ifIndex,
       // ifOperStatus and ifType in that order, which is why values[0], values[1] and values[2]
       // are read below.
       result = DesSnmpBasic.
                                      snmpGetBulk(this.
                    getOlt().getNodeInfo().
                    getId(),
                    SNMPRMId.IfTable,
                    new StrNameValueType(new String[] {}, new String[] {}),
                    new String[] {"ifIndex", "ifOperStatus", "ifType"},
                    getData);


        if (result == 0)
        {
            Debugger.getLogger().logDebug(
                    "AbstractConfiguration::refresh:" +
                    "DesSnmpBasic.snmpGetBulk receive OK! ");
            StrNameValueType[] data = getData.value;

            for (int i = 0; i < data.length; i++)
            {
                // Rows whose ifType is not 6 are skipped, so only those interfaces can change a
                // port icon.
                int type = new Integer(data[i].values[2]).intValue();
                if (type != 6)
                {
                    continue;
                }
                int num = new Integer(data[i].values[0]).intValue();
                // Indexes above 1000000 are folded back by subtracting 1000000, so ifIndex 1000003
                // drives port key 3; smaller indexes are used as they are.
                if (num > 1000000)
                {
                    num = num - 1000000;
                }

                ShelfItem port = this.getPortGroup().ports.
                                 get(num);
                // Rows whose index matches no port key are ignored.
                if (port != null)
                {
                    // ifOperStatus 1 (up) shows normal and 2 (down) shows alarm; any other status
                    // leaves the icon as it was, but the port is still shown.
                    if(Integer.valueOf(data[i].values[1]).intValue()==1)
                    {
                        port.setNormalIcon();
                    }
                    else if(Integer.valueOf(data[i].values[1]).intValue()==2)
                    {
                        port.setAlarmIcon();
                    }
                                        
                    port.setShowWithParent(true);
                }
            }//end for
        }

        else
        {
            // If the power get also failed this time, flag keeps rising: 1, then 2 with no change,
            // then 3 and all ports alarm. If the power get succeeded, flag was reset first and
            // only reaches 1.
            flag++;
            if(flag>2)
            {
            // Every port, status ports included, is forced to alarm, overriding the power and
            // alarm icons set earlier in this call.
            Collection col = this.getPortGroup().ports.values();
            Iterator it;
            for (it = col.iterator(); it.hasNext(); )
            {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
                return;

            } //end if
            }
        }//end refresh
    

}
