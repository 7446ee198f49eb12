/*
 * Builds and refreshes the front-panel view of one OLT node. The constructor reads the node's
 * device type, picks FE, FX and GX port counts, and lays out a SICOM3000APortGroup with them, with
 * every port first shown as alarmed. refresh then polls the device over SNMP: first the two power
 * states for the row keyed by the node id, then the interface table. It sets each port's icon from
 * those results and from the node's alarm counts. Data ports are looked up by interface index from
 * 1 upward, and status ports by the fixed indices 201 to 205 that the port group assigns. Two
 * things carry over between refreshes: a failure counter, and the set of ports already nudged for
 * the GX icon.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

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

/**
 *
 *  SICOM3000A configuration panel Class
 */
public class SICOM3000AConfiguration extends AbstractConfiguration{
  /**
   * Replaced in the constructor by a group built with the device's own port counts.
   */
  private SICOM3000APortGroup portGroup = new SICOM3000APortGroup("port group", 12, 24, 35, 1, new Point(0, 100));
  /**
   * Panel width and height, handed out unchanged by getWide and getHigh.
   */
  private int X_DIMENSION = 270;
  private int Y_DIMENSION = 425;
  /**
   * Joins the base image folder, a background subfolder and the file name with the platform path
   * separator.
   */
  private String bkImagePath = getImagePath()
                               + FileHelper.getPathSeparator()+"background"
                               + FileHelper.getPathSeparator()+"SICOM3000A.png";

  /**
   * Rises by one on each refresh whose interface-table bulk get fails, and goes back to 0 only
   * when the power-state get succeeds. Once it passes 2, every port is shown as alarmed.
   */
  private int flag = 0;

  /**
   * Ports whose bounds have already been moved 5 left and 4 up for the "GX" icon.
   */
  private Set shiftedPorts = new HashSet();

  /**
   * Chosen per device type in the constructor. feportnum also decides in refresh which ports get
   * the plain icons and which get the GX variant.
   */
  private int feportnum = 6;
  private int fxportnum = 0;
  private int gxportnum = 0;
  /**
   * Constructor
   * @param olt OltNode
   */
  public SICOM3000AConfiguration(OltNode olt){
    super(olt);

    // The OLT record is looked up with the node id as a string, and its device type code selects
    // the counts below.
    int oltid = olt.getNodeInfo().getId();
    OltObject obj = DesOlt.createSingleton().getOltObject(oltid + "");
    int devicetype = obj.getDeviceType();
    System.out.println("devicetype =" + devicetype);
    // port counts (FE / FX / GX) per device type
    switch (devicetype) {
      case 4097:
        feportnum = 8;
        fxportnum = 0;
        gxportnum = 0;
        break;
      case 4098:
        feportnum = 7;
        fxportnum = 1;
        gxportnum = 0;
        break;
      case 4099:
        feportnum = 6;
        fxportnum = 2;
        gxportnum = 0;
        break;
      case 4100:
        feportnum = 4;
        fxportnum = 2;
        gxportnum = 0;
        break;
      case 4101:
        feportnum = 6;
        fxportnum = 3;
        gxportnum = 0;
        break;
      case 4102:
        feportnum = 8;
        fxportnum = 0;
        gxportnum = 1;
        break;
      case 4104:
        feportnum = 6;
        fxportnum = 0;
        gxportnum = 3;
        break;
      case 4105:
        feportnum = 6;
        fxportnum = 2;
        gxportnum = 1;
        break;
      case 4353:
        feportnum = 8;
        fxportnum = 0;
        gxportnum = 0;
        break;
      case 4354:
        feportnum = 7;
        fxportnum = 1;
        gxportnum = 0;
        break;
      case 4355:
        feportnum = 6;
        fxportnum = 2;
        gxportnum = 0;
        break;
      case 4356:
        feportnum = 4;
        fxportnum = 2;
        gxportnum = 0;
        break;
      case 4357:
        feportnum = 6;
        fxportnum = 3;
        gxportnum = 0;
        break;
      case 4358:
        feportnum = 8;
        fxportnum = 0;
        gxportnum = 1;
        break;
      case 4360:
        feportnum = 6;
        fxportnum = 0;
        gxportnum = 3;
        break;
      case 4361:
        feportnum = 6;
        fxportnum = 2;
        gxportnum = 1;
        break;
      case 4609:
        feportnum = 8;
        fxportnum = 0;
        gxportnum = 1;
        break;
      case 4611:
        feportnum = 6;
        fxportnum = 0;
        gxportnum = 3;
        break;
      case 4612:
        feportnum = 6;
        fxportnum = 2;
        gxportnum = 1;
        break;
      case 4616:
        feportnum = 6;
        fxportnum = 0;
        gxportnum = 0;
        break;
      case 4617:
        feportnum = 8;
        fxportnum = 0;
        gxportnum = 0;
        break;
      case 4618:
        feportnum = 4;
        fxportnum = 1;
        gxportnum = 0;
        break;
      case 4620:
        feportnum = 6;
        fxportnum = 2;
        gxportnum = 0;
        break;
      case 8767:
        feportnum = 6;
        fxportnum = 2;
        gxportnum = 0;
        break;
      case 4621:
        feportnum = 4;
        fxportnum = 2;
        gxportnum = 0;
        break;
      case 8768:
        feportnum = 4;
        fxportnum = 2;
        gxportnum = 0;
        break;
      case 4622:
        feportnum = 6;
        fxportnum = 0;
        gxportnum = 0;
        break;
      case 4623:
        feportnum = 8;
        fxportnum = 0;
        gxportnum = 0;
        break;
      case 4624:
        feportnum = 4;
        fxportnum = 1;
        gxportnum = 0;
        break;
      case 4625:
        feportnum = 4;
        fxportnum = 2;
        gxportnum = 0;
        break;
      case 4626:
        feportnum = 6;
        fxportnum = 2;
        gxportnum = 0;
        break;
      case 4628:
        feportnum = 6;
        fxportnum = 0;
        gxportnum = 0;
        break;
      case 4629:
        feportnum = 8;
        fxportnum = 0;
        gxportnum = 0;
        break;
      case 4630:
        feportnum = 4;
        fxportnum = 1;
        gxportnum = 0;
        break;
      case 4631:
        feportnum = 4;
        fxportnum = 2;
        gxportnum = 0;
        break;
      case 4632:
        feportnum = 6;
        fxportnum = 2;
        gxportnum = 0;
        break;
        // A code not listed keeps the field defaults of 6 FE, 0 FX and 0 GX ports.
        default:
        break;
    }
    // initPorts reads the counts stored on the group, not its first argument, so the 12 passed
    // below has no effect on the layout.
    portGroup = new SICOM3000APortGroup("port group", feportnum, fxportnum, gxportnum, 24, 35, 1, new Point(0, 100));

    portGroup.setTxPortCount(feportnum);
    portGroup.setFxPortCount(fxportnum);
    portGroup.setGxPortCount(gxportnum);
    // A fresh Point is passed because initPorts moves the point it is given while walking the
    // layout.
    portGroup.initPorts(12, 24, 35, 1, new Point(0, 100));

    // Every port starts with the alarm icon until a refresh reports its real state.
    Collection col = this.getPortGroup().ports.values();
    for (Iterator it = col.iterator(); it.hasNext(); ) {
      ShelfItem port = (ShelfItem) it.next();
      port.setAlarmIcon();
      port.setShowWithParent(true);
    }
  }

  /**
   * getBkImagePath
   *
   * @return String
   */
  public String getBkImagePath(){
    return bkImagePath;
  }

  /**
   * getPortGroup
   *
   * @return AbstractPortGroup
   */
  public AbstractPortGroup getPortGroup(){
    return portGroup;
  }

  /**
   * getHigh
   *
   * @return int
   */
  public int getHigh(){
    return Y_DIMENSION;
  }

  /**
   * getWide
   *
   * @return int
   */
  public int getWide(){
    return X_DIMENSION;
  }

  /**
   * Row index for the device-level get: rallevikDevNEId set to this node's id as an unsigned value.
   */
  private SNMP_NameValueType getIndex(){
    return new SNMP_NameValueType(
            new String[]{"rallevikDevNEId"},
            new Object[]{new UInteger(this.getOlt().getNodeInfo().getId())}
            );
  }

  /**
   * Redraws port icons from live data. It makes two SNMP requests when the node is online and none
   * when it is offline.
   */
  public void refresh() {
    OltObject olt = (OltObject)this.getOlt().getNodeInfo();
    // For an offline node every port is drawn as alarmed and the method returns before any SNMP
    // request.
    if(!olt.isOnlined())
    {
      Collection col = this.getPortGroup().ports.values();
      for (Iterator it = col.iterator(); it.hasNext(); )
      {
        ShelfItem port = (ShelfItem) it.next();
        port.setAlarmIcon();
        port.setShowWithParent(true);
      }
      return;
    }
    int result0 = 1;
    StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
    String[] fieldnames = {
        "rallevikDevMasterPowerState",
        "rallevikDevBackupPowerState"};
    // Returns 0 on success. devgetData then holds values in fieldnames order, so index 0 is the
    // master power state and index 1 the backup.
    result0 = DesSnmpBasic.snmpGet(this.getOlt().getNodeInfo().getId(),
                                   SNMPRMId.OLTEquip,
                                   SnmpDataTypeHelper.convertSNMPDataType(this.
        getIndex()),
                                   fieldnames, devgetData);

    // Indices 201 to 205 match the status ports that the port group's initPorts adds after the
    // data ports.
    ShelfItem powerPort1 = this.getPortGroup().ports.
                        get(201);
    ShelfItem powerPort2 = this.getPortGroup().ports.
                          get(202);
    ShelfItem runPort = this.getPortGroup().ports.
                        get(203);
    ShelfItem ringPort = this.getPortGroup().ports.
                          get(204);
    ShelfItem alarmPort = this.getPortGroup().ports.
                        get(205);

    // The alarm port turns alarmed if any count at indices 1 to 4 of the node's alarm summary is
    // above zero. Index 0 is not checked.
    int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(
        this.getOlt().getNodeInfo().getId(), -1);
    if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0 || alarmSum[1] > 0)
    {
      alarmPort.setAlarmIcon();
      alarmPort.setShowWithParent(true);
    } else {
      alarmPort.setNormalIcon();
      alarmPort.setShowWithParent(true);
    }

    // A successful power-state get resets the failure counter and shows the run port as normal. A
    // failed get marks both power ports alarmed and leaves the run port and the counter unchanged.
    if(result0==0)
    {
      flag = 0;
      runPort.setNormalIcon();
      runPort.setShowWithParent(true);

      // A state value of "2" shows that supply as alarmed, and any other value shows it as normal.
      if(devgetData.value.values[0].equals("2"))
      {
        powerPort1.setAlarmIcon();
      }else{
        powerPort1.setNormalIcon();
      }
      powerPort1.setShowWithParent(true);

      if(devgetData.value.values[1].equals("2"))
      {
        powerPort2.setAlarmIcon();
      }else{
        powerPort2.setNormalIcon();
      }
      powerPort2.setShowWithParent(true);
    } else {
      powerPort1.setAlarmIcon();
      powerPort1.setShowWithParent(true);
      powerPort2.setAlarmIcon();
      powerPort2.setShowWithParent(true);
    }

    StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
    int result = 1;
    // Bulk walk of the interface table starting from an empty index. Each returned row's values
    // follow the requested column order: index, operational status, type.
    result = DesSnmpBasic.snmpGetBulk(this.getOlt().getNodeInfo().getId(),
                                      SNMPRMId.IfTable,
                                      new StrNameValueType(new String[0],
        new String[0]),
                                      new String[] {
                                      "ifIndex", "ifOperStatus", "ifType"},
                                      getData);
    if (result == 0)
    {
      Debugger.getLogger().logDebug(
          "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
      StrNameValueType[] data = getData.value;
      for (int i = 0; i < data.length; i++)
      {
        // Only rows with ifType 6 (ethernetCsmacd in IF-MIB) are mapped to panel ports.
        int type = (new Integer(data[i].values[2])).intValue();
        if (type == 6) {
          int num = (new Integer(data[i].values[0])).intValue();
          // An index above 1000000 is brought back into port range, so 1000003 becomes port 3.
          if(num>1000000)
          {
            num = num - 1000000;
          }
          // An index still above 300 returns from refresh at once. Later rows are then skipped and
          // the counter is left as it was.
          if(num>300)return;
          ShelfItem port = this.getPortGroup().ports.get(
              num);

          // A row whose index has no port in the group changes nothing.
          if (port != null)
          {
            // ifOperStatus: 1 = up, 2 = down
            if ( (Integer.valueOf(data[i].values[1])).intValue() == 1)
            {
              // Ports numbered up to feportnum use the plain icons and higher ones use the GX
              // variant. With 6 FE ports, port 4 gets the plain icon and port 7 the GX one.
              if(num<=feportnum)
              {
                port.setNormalIcon();
              }else{
                // add returns true only the first time a port is seen. The 5-left, 4-up shift
                // therefore happens once per port, however many refreshes follow.
                if (shiftedPorts.add(port)) {
                Rectangle2D bound = port.getBound();
                port.setBound(new Rectangle2D.Double(bound.getX() - 5 ,
                                                     bound.getY() - 4,
                                                     bound.getWidth(),
                                                     bound.getHeight()));
                }
                port.setNormalIcon("GX");
              }
            }
            else if ( (Integer.valueOf(data[i].values[1])).intValue() ==
                     2)
            {
              if(num<=feportnum)
              {
                port.setAlarmIcon();
              }else{
                // A down port above the FE range is drawn only if it lies within the FE+FX+GX
                // total. With 6+2+1, ports 7 to 9 get the GX alarm icon, while a down port 10
                // keeps its current icon.
                if(num<=(feportnum+fxportnum+gxportnum))
                {
                  if (shiftedPorts.add(port)) {
                  Rectangle2D bound = port.getBound();
                  port.setBound(new Rectangle2D.Double(bound.getX() - 5 ,
                                                       bound.getY() - 4,
                                                       bound.getWidth(),
                                                       bound.getHeight()));
                  }
                  port.setAlarmIcon("GX");
                }
              }

            }
            port.setShowWithParent(true);
          }
        }
      }
    }else{
      // Three refreshes with failed bulk gets and no successful power-state get between them push
      // flag to 1, 2 and 3. The third one turns every port alarmed.
      flag++;
      if(flag>2)
      {
        Collection col = this.getPortGroup().ports.values();
        for (Iterator it = col.iterator(); it.hasNext(); )
        {
          ShelfItem port = (ShelfItem) it.next();
          port.setAlarmIcon();
          port.setShowWithParent(true);
        }
        return;
      }
    }
  }
}
