/*
 * Shows the front panel of one OLT model and keeps its port icons in step with the device. The
 * panel is a fixed 1018 by 172 picture with a background image. Over it a port group of 24 ports,
 * each 35 by 24, is laid out from logical index 1 at point (39, -14). refresh alarms every item
 * when the OLT is offline. Otherwise it does one SNMP bulk read of the interface table, where
 * ifIndex is the key into the group's ports map, the operational status picks a normal or alarm
 * icon, and the description picks an icon variant and a shift in position.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

 public class Sicom3024P16T8SFP4GEConfiguration extends AbstractConfiguration
 {
     /**
      * Logical indices 1 to 24 come from the group's main loop and 25 to 28 from its four extra
      * ports. Keys 101 to 108 hold the group's FakePort items, which refresh looks up next to the
      * ports.
      */
     private AbstractPortGroup portGroup = new Sicom3024P16T8SFP4GEPortGroup(
             "port group", 24, 35, 24, 1, new Point(39, -14));
 
     /**
      * Width and height are fixed values and are not derived from the port layout.
      */
     private int X_DIMENSION = 1018;
 
     private int Y_DIMENSION = 172;
 
     /**
      * Built once per instance from getImagePath and the platform path separator.
      */
     private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
             + "background" + FileHelper.getPathSeparator() + "3024PV31.jpg";
 
     /**
      * Counts consecutive failed polls and is reset by a good one. Once more than five polls in a
      * row have failed, every later failure marks all ports alarmed.
      */
     private int flag = 0;
 
     public Sicom3024P16T8SFP4GEConfiguration(OltNode olt)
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
      * State carried between calls is the failure counter flag and whatever icons and bounds
      * earlier calls left on the items.
      */
     public void refresh()
     {
         // When offline, every entry in the ports map, FakePort items included, gets the alarm
         // icon, and flag is left unchanged.
         if (!((OltObject) getOlt().getNodeInfo()).isOnlined())
         {
             Collection col = getPortGroup().ports.values();
             Iterator it = col.iterator();
             while (it.hasNext())
             {
                 ShelfItem port = (ShelfItem) it.next();
                 port.setAlarmIcon();
                 port.setShowWithParent(true);
             }
         }
         else
         {
             // Filled by snmpGetBulk; its value array is read only when the call returns 0.
             StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
             int result = 1;
             // Requests ifIndex, ifOperStatus and ifDescr for each row of the interface table. A
             // return of 0 means success, and any other value counts as a failed poll.
             result = DesSnmpBasic
                     .snmpGetBulk(
                             getOlt().getNodeInfo().getId(),
                             SNMPRMId.IfTable,
                             new StrNameValueType(
                                     new String[] {

                                     },
                                     new String[] {

                                     }),
                             new String[] { "ifIndex", "ifOperStatus",
                                     "ifDescr" }, getData);
             if (result == 0)
             {
                 flag = 0;
                 Debugger
                         .getLogger()
                         .logDebug(
                                 "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
                 // The code reads values[0] as ifIndex, values[1] as ifOperStatus and values[2] as
                 // ifDescr. Rows whose ifIndex has no entry in the map are skipped. An ifIndex
                 // that is not an integer string makes new Integer throw NumberFormatException.
                 StrNameValueType[] data = getData.value;
                 for (int i = 0; i < data.length; i++)
                 {
 
                     ShelfItem port = getPortGroup().ports
                             .get(new Integer(data[i].values[0]));
                     if (null != port)
                     {
                         // A port that opens a row of four (ifIndex 1, 5, 9, 13, 17 or 21)
                         // switches the FakePort before it to the normal icon, whatever the port's
                         // own status. For example, ifIndex 9 gives (9 - 1) / 4 + 1 + 100 = 103.
                         // ifIndex 25 passes the % 4 test but fails < 6, so the next branch
                         // handles it.
                         if ((new Integer(data[i].values[0]).intValue() - 1)
                                 % 4 == 0
                                 && (new Integer(data[i].values[0]).intValue() - 1)
                                         / 4 < 6)
                         {
                             ShelfItem fakePort = getPortGroup().ports
                                     .get((new Integer(data[i].values[0])
                                             .intValue() - 1)
                                             / 4 + 1 + 100);
                             fakePort.setNormalIcon();
                             fakePort.setShowWithParent(true);
                         }
                         else if (new Integer(data[i].values[0]).intValue() == 25)
                         {
                             ShelfItem fakePort = getPortGroup().ports
                                     .get(107);
                             fakePort.setNormalIcon();
                             fakePort.setShowWithParent(true);
                         }
                         else if (new Integer(data[i].values[0]).intValue() == 27)
                         {
                             ShelfItem fakePort = getPortGroup().ports
                                     .get(108);
                             fakePort.setNormalIcon();
                             fakePort.setShowWithParent(true);
                         }
                         // In IF-MIB, ifOperStatus 1 is up and 2 is down, and the down case below
                         // gets alarm icons. Any other status leaves the port's icon and bound as
                         // they were.
                         if (Integer.valueOf(data[i].values[1]).intValue() == 1)
                         {// 绿灯

                             // Fibre descriptions get an icon by type and a bound shifted relative
                             // to the port's original bound.
                             if (data[i].values[2].contains("FX")
                                     || data[i].values[2].contains("S-S")
                                     || data[i].values[2].contains("M-S"))
                             {
                                 Rectangle2D bound = originalBound(port);
                                 // The shift is picked by i % 4, where i is the row's position in
                                 // the SNMP reply and not the ifIndex. Row 5 gives case 1 and
                                 // moves the port 23 left, while rows 0, 4 and 8 fall to default
                                 // and move 40 left. Every case moves the port 4 up and keeps its
                                 // size.
                                 switch (i % 4)
                                 {
                                 case 1:
                                     port.setBound(new Rectangle2D.Double(
                                             bound.getX() - 23, bound.getY() - 4,
                                             bound.getWidth(), bound.getHeight()));
                                     break;
                                 case 2:
                                     port.setBound(new Rectangle2D.Double(
                                             bound.getX() - 6, bound.getY() - 4,
                                             bound.getWidth(), bound.getHeight()));
                                     break;
                                 case 3:
                                     port.setBound(new Rectangle2D.Double(
                                             bound.getX() + 11, bound.getY() - 4,
                                             bound.getWidth(), bound.getHeight()));
                                     break;
                                 default:
                                     port.setBound(new Rectangle2D.Double(
                                             bound.getX() - 40, bound.getY() - 4,
                                             bound.getWidth(), bound.getHeight()));
                                 }
                                 port.setNormalIcon("FX");
                             }
                             else if (data[i].values[2].contains("GX"))
                             {
 
                                 // GX descriptions move the port 5 left and MX ones 14 left, both
                                 // 4 up. A description that matches several tests takes the first
                                 // one, so a description with both FX and GX is treated as FX.
                                 Rectangle2D bound = originalBound(port);
                                 port.setBound(new Rectangle2D.Double(
                                         bound.getX() - 5, bound.getY() - 4,
                                         bound.getWidth(), bound.getHeight()));
                                 port.setNormalIcon("GX");
                             }
                             else if (data[i].values[2].contains("MX"))
                             {
                                 Rectangle2D bound = originalBound(port);
                                 port.setBound(new Rectangle2D.Double(
                                         bound.getX() - 14, bound.getY() - 4,
                                         bound.getWidth(), bound.getHeight()));
                                 port.setNormalIcon("MX");
                             }
                             else
                             {
                                 port.setNormalIcon();
                             }
                             port.setShowWithParent(true);
 
                         }
                         else if (Integer.valueOf(data[i].values[1]).intValue() == 2)
                         {
                             // 黄灯
                             if (data[i].values[2].contains("FX")
                                     || data[i].values[2].contains("S-S")
                                     || data[i].values[2].contains("M-S"))
                             {
 
                                 // A down port gets the same bound as an up port with the same
                                 // description and row position; only the icon becomes the alarm
                                 // variant.
                                 Rectangle2D bound = originalBound(port);
                                 switch (i % 4)
                                 {
                                 case 1:
                                     port.setBound(new Rectangle2D.Double(
                                             bound.getX() - 23, bound.getY() - 4,
                                             bound.getWidth(), bound.getHeight()));
                                     break;
                                 case 2:
                                     port.setBound(new Rectangle2D.Double(
                                             bound.getX() - 6, bound.getY() - 4,
                                             bound.getWidth(), bound.getHeight()));
                                     break;
                                 case 3:
                                     port.setBound(new Rectangle2D.Double(
                                             bound.getX() + 11, bound.getY() - 4,
                                             bound.getWidth(), bound.getHeight()));
                                     break;
                                 default:
                                     port.setBound(new Rectangle2D.Double(
                                             bound.getX() - 40, bound.getY() - 4,
                                             bound.getWidth(), bound.getHeight()));
                                 }
 
                                 port.setAlarmIcon("FX");
                             }
                             else if (data[i].values[2].contains("GX"))
                             {
 
                                 Rectangle2D bound = originalBound(port);
                                 port.setBound(new Rectangle2D.Double(
                                         bound.getX() - 5, bound.getY() - 4,
                                         bound.getWidth(), bound.getHeight()));
                                 port.setAlarmIcon("GX");
                             }
                             else if (data[i].values[2].contains("MX"))
                             {
                                 Rectangle2D bound = originalBound(port);
                                 port.setBound(new Rectangle2D.Double(
                                         bound.getX() - 14, bound.getY() - 4,
                                         bound.getWidth(), bound.getHeight()));
                                 port.setAlarmIcon("MX");
                             }
                             else
                             {
                                 port.setAlarmIcon();
                             }
                             port.setShowWithParent(true);
 
                         }
 
                     }
 
                 }
 
             }
             else
             {
                 // For the first five failures in a row the icons keep whatever the last good poll
                 // set. From the sixth failure (flag 6) onward, each failure alarms every item in
                 // the map until a successful poll resets flag to 0.
                 flag++;
                 if (flag > 5)
                 {
                     Collection col = getPortGroup().ports.values();
                     Iterator it = col.iterator();
                     while (it.hasNext())
                     {
                         ShelfItem port = (ShelfItem) it.next();
                         port.setAlarmIcon();
                         port.setShowWithParent(true);
                     }
                 }
             }
         }
     }
 }
