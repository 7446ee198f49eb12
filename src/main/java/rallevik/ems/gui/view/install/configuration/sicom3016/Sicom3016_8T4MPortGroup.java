/*
 * Lays out twelve port widgets on a shelf drawing and registers each under consecutive logical
 * indexes starting at logicalFirstIndex. initPorts moves a single Point in place through the
 * layout. It first places eight TLPort/TRPort items as four side-by-side pairs stacked upward,
 * then four SolePointPort items as two pairs further right and lower. Each bound is the current
 * point plus the origin returned by getBound() when initPorts runs, and the caller's Point is left
 * moved.
 */
package rallevik.ems.gui.view.install.configuration.sicom3016;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * <p>Description: PORT panel view for each port group</p>
 *
 */
public class Sicom3016_8T4MPortGroup
    extends AbstractPortGroup {
    /**
     *
     * @param name String
     * @param txPortCount int
     * @param portWidth int
     * @param portHeight int
     * @param logicalFirstIndex int
     * @param startP Point
     */
    public Sicom3016_8T4MPortGroup(String name, int txPortCount, int portWidth, int portHeight,
                            int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     *
     * @param txPortCount int
     * @param portWidth int
     * @param portHeight int
     * @param logicalFirstIndex int
     * @param startP Point
     */
    public void initPorts(int txPortCount, int portWidth, int portHeight,
                             int logicalFirstIndex, Point startP) {
//        得到对应的起始点
        startP.translate(1, 25);
        // Even steps place a TLPort and move right by portWidth + 2. Odd steps place a TRPort
        // beside it, then move back left and up by portHeight + 3. With width 24 and height 35,
        // each pair sits 26 apart and the next pair is 38 higher.
        for (int i = 0; i < 8; i++) {
            if (i % 2 == 0) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() +
                    getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                                          portWidth, portHeight);
                ShelfItem port = new TLPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth + 2, 0);
            }
            else {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() +
                    getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                                          portWidth, portHeight);
                ShelfItem port = new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(-(portWidth + 2), -(portHeight + 3));

            }

        }
        // Undoes the loop's four upward steps and returns to the first pair's row. With height 35
        // this moves down 4 × 38 = 152.
        startP.translate(0, -((portHeight + 3) * 4));
        // Fixed offset from the first pair to the lower-left slot of the four single ports.
        startP.translate(90, 169);
        for (int i = 0; i < 4; i++) {
            ShelfItem port = new SolePointPort("" + logicalFirstIndex);
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() +
                getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                                      portWidth,
                                                      portHeight);
            port.setBound(bound);
            // Indexes continue after the eight paired ports, so with logicalFirstIndex 1 these
            // four get 9 to 12.
            addPort(port, logicalFirstIndex++);
            // Even steps move right 18 to the neighbouring slot, and odd steps move back left 18
            // and up 152. The four ports therefore form two side-by-side pairs, the second pair
            // above the first.
            if (i % 2 == 0) {
                startP.translate(18, 0);
            }
            if (i % 2 == 1) {
                startP.translate(-18, -152);
            }
        }
    }
}
