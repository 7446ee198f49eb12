/*
 * Builds the on-screen port layout for one panel: a first block of MHPort items in groups of four,
 * then four GHPort items in stacked pairs, each registered with addPort under its logical index.
 * Each position comes from the shared startP point, which the code moves with translate after
 * every port, offset by the group's own getBound() origin. The same startP object is changed in
 * place, so the caller's Point ends at the last position. Extra label items keyed 101–108 are
 * placed beside the first port of each group so a refresh can look them up by those keys.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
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

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024P24SFP4GXPortGroup extends AbstractPortGroup {
    public Sicom3024P24SFP4GXPortGroup(String name, int txPortCount,
            int portWidth, int portHeight, int logicalFirstIndex,
            Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP);
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {
        for (int i = 0; i < txPortCount; i++) {
            // The first port of each block of four also gets a label item, chosen by block number
            // i / 4.
            if ((i % 4) == 0) {
                ShelfItem fakePort = null;
                switch (i / 4) {
                case 0:
                    // The label and the addPort key are both 100 + block + 1; for example i = 8 is
                    // block 2, so the label is "103" and the key is 103.
                    fakePort = new Sicom3024P_A_FakePort(""
                            + ((i / 4) + 1 + 100));
                    break;
                case 1:
                    fakePort = new Sicom3024P_B_FakePort(""
                            + ((i / 4) + 1 + 100));
                    break;
                case 2:
                    fakePort = new Sicom3024P_C_FakePort(""
                            + ((i / 4) + 1 + 100));
                    break;
                case 3:
                    fakePort = new Sicom3024P_D_FakePort(""
                            + ((i / 4) + 1 + 100));
                    break;
                case 4:
                    fakePort = new Sicom3024P_E_FakePort(""
                            + ((i / 4) + 1 + 100));
                    break;
                case 5:
                    fakePort = new Sicom3024P_F_FakePort(""
                            + ((i / 4) + 1 + 100));
                    break;
                // Blocks from 6 upward (i >= 24) get no label item, so keys only reach 101–106
                // here.
                default:
                    fakePort = null;
                    break;
                }
                if (null != fakePort) {
                    // The label sits 40 left of and 10 above the port that starts the block, using
                    // the same width and height as a port.
                    fakePort.setBound(new Rectangle2D.Float(
                            (float) (startP.getX() + this.getBound().getX() - 40),
                            (float) (startP.getY() + this.getBound().getY() - 10),
                            portWidth,
                            portHeight));
                    addPort(fakePort, 100 + (i / 4 + 1));
                }
            }
            MHPort port1  = new MHPort("" + logicalFirstIndex);
            Rectangle2D bound1 = new Rectangle2D.Float(
                    (float) (startP.getX() + this.getBound().getX()),
                    (float) (startP.getY() + this.getBound().getY()), portWidth,
                    portHeight);
            port1.setBound(bound1);
            //添加Port
            addPort(port1,
                    logicalFirstIndex);

            // Each port gets the next logical index, so the block ports take consecutive keys
            // starting at the value passed in.
            logicalFirstIndex++;
            // Within a block, each step moves right by portWidth + 5. After the 4th port of an
            // even block (i % 8 == 3), the point goes back 3 steps and down 50, so the next block
            // sits under it. After an odd block it moves right 113 and up 50 to start the next
            // pair. With portWidth 35, after i = 3 it moves (-120, +50); after i = 7 it moves
            // (+113, -50).
            if (i % 4 == 3) {
                if (i % 8 == 3) {
                    startP.translate(-(portWidth + 5) * 3, 50);
                } else {
                    startP.translate(113, -50);
                }
            } else {
                startP.translate(portWidth + 5, 0);
            }
        }
        // This gap moves the point from the end of the first block to where the four GHPort items
        // start.
        startP.translate( 20, 10);
        for (int i = 0; i < 4; i++) {
            // Ports 0 and 2 of this block start a pair and get label items G and H, with labels
            // and keys 107 and 108.
            if (( i % 2 == 0)   ) {
                ShelfItem fakePort = null;
                switch (i / 2) {
                case 0:
                    fakePort = new Sicom3024P_G_FakePort(""
                            + ((i / 2)  + 1 + 106 ));
                    break;
                case 1:
                    fakePort = new Sicom3024P_H_FakePort(""
                            + ((i / 2) + 1 + 106));
                    break;
                default:
                    fakePort = null;
                    break;
                }
                if (null != fakePort) {
                    // The G/H labels sit 10 left of and 25 above the first port of their pair.
                    fakePort.setBound(new Rectangle2D.Float(
                            (float) (startP.getX() + this.getBound().getX() -10),
                            (float) (startP.getY() + this.getBound().getY() - 25),
                            portWidth,
                            portHeight));
                    addPort(fakePort, 106 + (i / 2 + 1));
                }
            }
            // The bound is captured before the translate below, so each GHPort is drawn at the
            // point as it was on entry to this pass.
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + this.getBound().getX()),
                    (float) (startP.getY() + this.getBound().getY()),	portWidth,portHeight);
            // An odd port ends a pair: move right portWidth + 20 and back up 38. An even port
            // moves down 38, so each pair is stacked vertically.
            if (i % 2 == 1) {
                startP.translate(portWidth + 20, -38);
                GHPort orginT = new GHPort(""+logicalFirstIndex);
                orginT.setBound(bound);
                addPort(orginT, logicalFirstIndex);
            } else {
                startP.translate(0, 38);
                GHPort orginT = new GHPort(""+logicalFirstIndex);
                orginT.setBound(bound);
                addPort(orginT, logicalFirstIndex);
            }
            logicalFirstIndex++;
        }
    }

}
