/*
 * Lays out the port icons of a Sicom3024 panel for one port group. initPorts walks txPortCount
 * positions in order and gives each a logical index counting up from logicalFirstIndex. It
 * registers each item with addPort under that index. An item's bound is the running point startP
 * plus the origin of the group's own bound, and startP is moved in place after every position, so
 * the caller's Point ends past the last port. Every fourth position also gets a FakePort item,
 * keyed from 101 upward.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.Sicom3024P_A_FakePort;
import com.rallevik.graph.network.Sicom3024P_B_FakePort;
import com.rallevik.graph.network.Sicom3024P_C_FakePort;
import com.rallevik.graph.network.Sicom3024P_D_FakePort;
import com.rallevik.graph.network.Sicom3024P_E_FakePort;
import com.rallevik.graph.network.Sicom3024P_F_FakePort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

 public class Sicom3024P16SFP8TPortGroup extends AbstractPortGroup
 {
 
     public Sicom3024P16SFP8TPortGroup(String name, int txPortCount,
             int portWidth, int portHeight, int logicalFirstIndex, Point startP)
     {
         super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                 startP);
     }
 
     /**
      * Positions fill blocks of eight as two rows of four. After the fourth position of a block (i
      * % 8 == 3) the point goes back to the block's left edge, one row (50) down. After the eighth
      * (i % 8 == 7) it climbs back up and jumps 113 right of the last port. With portWidth 35 the
      * ports in a row are 40 apart, so block two starts at x0 + 120 + 113 = x0 + 233.
      */
     public void initPorts(int txPortCount, int portWidth, int portHeight,
             int logicalFirstIndex, Point startP)
     {
         for (int i = 0; i < txPortCount; i++)
         {
             // Positions 0, 4, 8, 12, 16 and 20 each get a FakePort item, one at the start of
             // every row of four. Its key runs from 101 for i = 0 to 106 for i = 20. From i = 24
             // the switch falls to default, and no item is added.
             if (i % 4 == 0)
             {
                 ShelfItem fakePort;
                 switch (i / 4)
                 {
                 case 0:
                     fakePort = new Sicom3024P_A_FakePort("" + (i / 4 + 1 + 100));
                     break;
                 case 1:
                     fakePort = new Sicom3024P_B_FakePort("" + (i / 4 + 1 + 100));
                     break;
                 case 2:
                     fakePort = new Sicom3024P_C_FakePort("" + (i / 4 + 1 + 100));
                     break;
                 case 3:
                     fakePort = new Sicom3024P_D_FakePort("" + (i / 4 + 1 + 100));
                     break;
                 case 4:
                     fakePort = new Sicom3024P_E_FakePort("" + (i / 4 + 1 + 100));
                     break;
                 case 5:
                     fakePort = new Sicom3024P_F_FakePort("" + (i / 4 + 1 + 100));
                     break;
                 default:
                     fakePort = null;
                 }
                 if (null != fakePort)
                 {
                     // The item is sized like a port but shifted 40 left and 10 up. startP has not
                     // moved yet at this point, so it lines up with the first port of its row.
                     fakePort.setBound(new Rectangle2D.Float((float) (startP
                                     .getX() + getBound().getX() - 40), (float) (startP
                                     .getY() + getBound().getY() - 10),
                             portWidth, portHeight));
                     addPort(fakePort, 100 + (i / 4 + 1));
                 }
             }
             // Positions 0 to 7 alternate TU (even) and TD (odd), and 8 to 24 are MH. Past 24 no
             // port is added, but the index still advances.
             if (i < 8)
             {
 
                 if (i % 2 == 0)
                 {
                     TUPort port = new TUPort("" + logicalFirstIndex);
                     Rectangle2D bound = new Rectangle2D.Float((float) (startP
                             .getX() + getBound().getX()), (float) (startP
                             .getY() + getBound().getY()), portWidth, portHeight);
                     port.setBound(bound);
                     addPort(port, logicalFirstIndex);
                 }
                 else
                 {
                     TDPort port = new TDPort("" + logicalFirstIndex);
                     Rectangle2D bound = new Rectangle2D.Float((float) (startP
                             .getX() + getBound().getX()), (float) (startP
                             .getY() + getBound().getY()), portWidth, portHeight);
                     port.setBound(bound);
                     addPort(port, logicalFirstIndex);
 
                 }
             }
             else if (i <= 24)
             {
                 MHPort port = new MHPort("" + logicalFirstIndex);
                 Rectangle2D bound = new Rectangle2D.Float((float) (startP
                         .getX() + getBound().getX()), (float) (startP.getY() + getBound()
                         .getY()), portWidth, portHeight);
                 port.setBound(bound);
                 addPort(port, logicalFirstIndex);
             }
             // The index advances for every position, including ones that got no port, so position
             // i always gets the starting logicalFirstIndex plus i.
             logicalFirstIndex++;
             if (i % 4 == 3)
             {
                 if (i % 8 == 3)
 
                     startP.translate(-(portWidth + 5) * 3, 50);
                 else
                     startP.translate(113, -50);
 
             }
             else
             {
                 // Within a row, consecutive ports sit portWidth + 5 apart.
                 startP.translate(portWidth + 5, 0);
             }
         }
     }
 }
