/*
 * Lays out eight port widgets on a shelf drawing as four pairs stacked upward, registering each
 * under a consecutive logical index from logicalFirstIndex. initPorts moves the passed Point in
 * place as it goes. For each port's bound it adds the origin from getBound() to that point.
 */
package rallevik.ems.gui.view.install.configuration.sicom3016;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * <p>Description: PORT panel view for each port group</p>
 *
 */
public class Sicom3016_8TPortGroup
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
    public Sicom3016_8TPortGroup(String name, int txPortCount, int portWidth, int portHeight,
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
        // Even steps place a TLPort and move the point right by portWidth + 2. Odd steps put a
        // TRPort in the slot beside it, then move back left and up by portHeight + 3. With width
        // 24, height 35 and logicalFirstIndex 1, ports 1 and 2 share a row 26 apart, ports 3 and 4
        // sit 38 higher, and so on up to ports 7 and 8.
        for (int i = 0; i < 8; i++) {
            if (i % 2 == 0) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() +
                    getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                                          portWidth, portHeight);
                ShelfItem port = new TLPort("" + logicalFirstIndex);
                port.setBound(bound);
                // The same index names the port and is passed to addPort as its key.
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
                // Nothing moves the point back after the loop. The caller's Point stays displaced
                // by (1, 25 − 4 × (portHeight + 3)).
                startP.translate(-(portWidth + 2), -(portHeight + 3));

            }

        }

    }
}
