/*
 * Places the ports of a panel port group. All but the last two of txPortCount are drawn as
 * left/right pairs in rows that climb upward, and the final two are drawn as a GV pair above them.
 * Each position is startP walked by fixed pixel steps plus the group's own bound origin. Each port
 * is registered under a logical index counting up from logicalFirstIndex.
 */
package rallevik.ems.gui.view.install.configuration.sicom3010;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3010G8T2GPortGroup extends AbstractPortGroup {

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
    public Sicom3010G8T2GPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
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
        // Mutates the caller's Point; with the configuration's (7, 255) the first port lands at
        // (22, 277).
        startP.translate(15, 22);

        for (int i = 0; i < txPortCount - 2; i++) {
            Rectangle2D bound = new Rectangle2D.Float( (float) (startP.getX() + getBound().getX()),
                                                      (float) (startP.getY() + getBound().getY()), portWidth,
                                                      portHeight);

            // Even i draws the left port of a row and steps right 34 pixels. Odd i draws the right
            // port and steps back to the left column one row up, so with eight T ports the rows
            // sit at y 277, 231, 185 and 139.
            if (i % 2 == 0) {
                TLPort port = new TLPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(34, 0);
            } else {
                TRPort port = new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                // After the last T port (i = 7 for ten ports), the jump of (-38, -100) moves from
                // (56, 139) to (18, 39). The two GV ports are drawn there at x 18 and 52 and get
                // logical indices 9 and 10.
                if (i == txPortCount - 3) {
                    startP.translate(-38, -100);
                } else {
                    startP.translate(-34, -46);
                }
            }

            logicalFirstIndex++;
        }

        // GV ports
        for (int i = 0; i < 2; i++) {
            Rectangle2D bound = new Rectangle2D.Float( (float) (startP.getX() + getBound().getX()),
                                                      (float) (startP.getY() + getBound().getY()), portWidth,
                                                      portHeight);

            if (i % 2 == 0) {
                GVPort port = new GVPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(34, 0);
            } else {
                GVPort port = new GVPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate( -34, -85);
            }

            logicalFirstIndex++;
        }
    }

}
