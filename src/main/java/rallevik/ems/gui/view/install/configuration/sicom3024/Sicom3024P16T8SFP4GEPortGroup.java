/*
 * Lays out the port icons of a Sicom3024 panel in two passes over a running point startP, which is
 * moved in place. The first pass walks txPortCount positions in blocks of eight, two rows of four
 * each. The first 16 positions alternate TU and TD and the rest are MH, with a FakePort item keyed
 * from 101 upward at the start of each row. The second pass adds four ports as two stacked TU/TD
 * pairs with FakePort items keyed 107 and 108. Logical indices carry on from the first pass into
 * the second.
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
import com.rallevik.graph.network.Sicom3024P_G_FakePort;
import com.rallevik.graph.network.Sicom3024P_H_FakePort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

 public class Sicom3024P16T8SFP4GEPortGroup extends AbstractPortGroup
 {
 
     public Sicom3024P16T8SFP4GEPortGroup(String name, int txPortCount,
             int portWidth, int portHeight, int logicalFirstIndex, Point startP)
     {
         super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                 startP);
     }
 
     public void initPorts(int txPortCount, int portWidth, int portHeight,
             int logicalFirstIndex, Point startP)
     {
         // With the configuration's 24 positions this gives three blocks. Logical indices 1 to 16
         // are TU/TD and 17 to 24 are MH, and FakePort keys 101 to 106 sit at i = 0, 4, ..., 20;
         // from i = 24 the switch adds no FakePort.
         for (int i = 0; i < txPortCount; i++)
         {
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
                     // Drawn 40 left and 10 up of the first port of the row.
                     fakePort.setBound(new Rectangle2D.Float((float) (startP
                                     .getX() + getBound().getX() - 40), (float) (startP
                                     .getY() + getBound().getY() - 10),
                             portWidth, portHeight));
                     addPort(fakePort, 100 + (i / 4 + 1));
                 }
             }
             // Positions 0 to 15 alternate TU (even) and TD (odd), and 16 to 23 are MH.
             if (i < 16)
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
             // Position i gets the starting logicalFirstIndex plus i. After the loop the index is
             // the start plus txPortCount, which is 25 for the configuration's start of 1 and 24
             // positions.
             logicalFirstIndex++;
             // At the end of a row of four, the top row (i % 8 == 3) sends the point back three
             // steps of portWidth + 5 and 50 down. The bottom row sends it 50 up and 113 right to
             // start the next block. With portWidth 35 a row spans 120, so the next block starts
             // 233 to the right.
             if (i % 4 == 3)
             {
                 if (i % 8 == 3)
 
                     startP.translate(-(portWidth + 5) * 3, 50);
                 else
                     startP.translate(113, -50);
 
             }
             else
             {
                 startP.translate(portWidth + 5, 0);
             }
         }
         // The last block's final move left the point 113 right of its last port, at top-row
         // height. It is nudged 20 right and 10 down before the extra ports.
         startP.translate(20, 10);
         // Four extra ports, logical 25 to 28 for the configuration. Even i is a TU port with a
         // FakePort item (i = 0 gives 107, i = 2 gives 108), and odd i is a TD port drawn 38 below
         // it.
         for (int i = 0; i < 4; i++)
         {
             if (i % 2 == 0)
             {
                 ShelfItem fakePort;
                 switch (i / 2)
                 {
                 case 0:
                     fakePort = new Sicom3024P_G_FakePort("" + (i / 2 + 1 + 106));
                     break;
                 case 1:
                     fakePort = new Sicom3024P_H_FakePort("" + (i / 2 + 1 + 106));
                     break;
                 default:
                     fakePort = null;
                 }
                 if (null != fakePort)
                 {
                     // Offset 10 left and 25 up from the TU port that is placed at the same point
                     // just after.
                     fakePort.setBound(new Rectangle2D.Float((float) (startP
                                     .getX() + getBound().getX() - 10), (float) (startP
                                     .getY() + getBound().getY() - 25),
                             portWidth, portHeight));
                     addPort(fakePort, 106 + (i / 2 + 1));
                 }
             }
 
             // The bound is taken before startP moves, so the translate places the next port.
             // After a TU the point goes down 38; after a TD it goes back up 38 and portWidth + 20
             // right. With portWidth 35 the second pair sits 55 right of the first.
             Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound()
                     .getX()), (float) (startP.getY() + getBound().getY()), portWidth,
                     portHeight);
             if (i % 2 == 1)
 
             {
                 startP.translate(portWidth + 20, -38);
                 TDPort port = new TDPort("" + logicalFirstIndex);
                 port.setBound(bound);
                 addPort(port, logicalFirstIndex);
             }
             else
             {
                 startP.translate(0, 38);
                 TUPort port = new TUPort("" + logicalFirstIndex);
                 port.setBound(bound);
                 addPort(port, logicalFirstIndex);
             }
             logicalFirstIndex++;
 
         }
 
     }
 }
