/*
 * Places sixteen MHPorts in two rows of eight, then eight GHPorts in a two-row block to their
 * right. Each port is registered under a logical index that rises by one per port. A single cursor
 * Point, startP, is moved in place and jumped between rows with setLocation. Every bound is that
 * cursor offset by the group's getBound() origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM3024NEWPT8GX16MPortGroup extends AbstractPortGroup {
    public SICOM3024NEWPT8GX16MPortGroup(String name, int txPortCount, int portWidth,
                                         int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * The counts 16 and 8 are fixed; txPortCount does not change them. Example with width 35,
     * start (5,17) and first index 1: MHPorts 1 to 8 sit at x=5 to 460 in steps of 65 on y=17, and
     * MHPorts 9 to 16 on y=-18. GHPorts 17 to 20 then sit at x=530 to 725 on y=-18, and 21 to 24
     * on y=17.
     */
    public void initPorts(int txPortCount, int portWidth, int portHeight,
                             int logicalFirstIndex, Point startP) {
        for (int i = 0; i < 16; i++) {
            Rectangle2D bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()),
                portWidth, portHeight);

            if (i < 8) {
                MHPort port = new MHPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;

                startP.translate(portWidth + 30, 0);

                // After the eighth port's step, the cursor moves back to the start of the second
                // row.
                if (i == 7) {
                    startP.setLocation(new Point(5, -18));
                }
            } else {
                MHPort port = new MHPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;

                startP.translate(portWidth + 30, 0);
            }
        }

        // The GHPort block always starts at x=530 on the y=-18 row, whatever position the cursor
        // held.
        startP.setLocation(new Point(530, -18));

        for (int i = 0; i < 8; i++) {
            Rectangle2D bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()),
                portWidth, portHeight);

            if (i <= 3) {
                ShelfItem port = new GHPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                // The fourth GHPort sends the cursor to the y=17 row instead of stepping right.
                if (i == 3) {
                    startP.setLocation(new Point(530, 17));
                } else {
                    startP.translate(portWidth + 30, 0);
                }
            } else {
                ShelfItem port = new GHPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                startP.translate(portWidth + 30, 0);
            }

            logicalFirstIndex++;
        }
    }
}
