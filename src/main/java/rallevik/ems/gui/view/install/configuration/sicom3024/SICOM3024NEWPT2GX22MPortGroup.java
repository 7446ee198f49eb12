/*
 * Creates 24 ports in two rows and registers each one under a logical index that rises by one per
 * port. The port's name is the same number as text. A cursor Point, startP, is moved in place
 * after each port, and each bound is that cursor offset by the group's getBound() origin. The
 * first row holds ten MHPorts followed by two GHPorts, and the second row holds twelve MHPorts.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM3024NEWPT2GX22MPortGroup extends AbstractPortGroup {
    public SICOM3024NEWPT2GX22MPortGroup(String name, int txPortCount, int portWidth,
                                         int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * The port count is fixed at 24, and txPortCount does not change it; startP is modified in
     * place. Example with width 35, start (5,17) and first index 1: row one runs x=5, 70, … 590 in
     * steps of 65. A wider gap of 73 then puts GHPorts 11 and 12 at x=663 and 728. Row two
     * restarts at (5,-18), and MHPorts 13 to 24 step 65 up to x=720.
     */
    public void initPorts(int txPortCount, int portWidth, int portHeight,
                             int logicalFirstIndex, Point startP) {
        for (int i = 0; i < 24; i++) {
            Rectangle2D bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()),
                portWidth, portHeight);

            if (i < 12) {
                if (i < 10) {
                    MHPort port = new MHPort("" + logicalFirstIndex);
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);

                    // After the tenth port the step is 8 wider than the usual portWidth + 30,
                    // which separates the two GHPorts from the MHPorts.
                    if (i == 9) {
                        startP.translate(portWidth + 38, 0);
                    } else {
                        startP.translate(portWidth + 30, 0);
                    }
                } else {
                    ShelfItem port = new GHPort("" + logicalFirstIndex);
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    startP.translate(portWidth + 30, 0);
                }

                // This runs after the port's own translate, so the cursor jumps to the start of
                // the second row instead of stepping right.
                if (i == 11) {
                    startP.setLocation(new Point(5, -18));
                }

                logicalFirstIndex++;
            } else {
                MHPort port = new MHPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth + 30, 0);
            }
        }
    }
}
