/*
 * Places a port group's ports as left/right pairs in rows climbing up the panel. It walks startP
 * by fixed steps and offsets each bound by the group's own origin. Ports are registered under
 * logical indices counting up from logicalFirstIndex.
 */
package rallevik.ems.gui.view.install.configuration.sicom3010;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3010G8TPortGroup extends AbstractPortGroup {

    private static final long serialVersionUID = 1L;

    /**
     * <p>Description: 端口组构造器</p>
     * @param name String
     * @param txPortCount int
     * @param portWidth int
     * @param portHeight int
     * @param logicalFirstIndex int
     * @param startP Point
     */
    public Sicom3010G8TPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
                                 Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * @param txPortCount int
     * @param portWidth int
     * @param portHeight int
     * @param logicalFirstIndex int
     * @param startP Point
     */
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        // Mutates the caller's Point; from (7, 255) the first port sits at (22, 277).
        startP.translate(15, 22);
        for (int i = 0; i < txPortCount; i++) {
            Rectangle2D bound = new Rectangle2D.Float( (float) (startP.getX() + getBound().getX()),
                                                      (float) (startP.getY() + getBound().getY()), portWidth,
                                                      portHeight);

            if (i % 2 == 0) {
                TLPort port = new TLPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(34, 0);
            } else {
                TRPort port = new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                // Moves back to the left column one row (46 pixels) higher. For eight ports the
                // rows sit at y 277, 231, 185 and 139, with left ports at x 22 and right ones at x
                // 56. An odd count leaves the last row with only a TLPort.
                startP.translate( -34, -46);
            }

            logicalFirstIndex++;
        }
    }

}
