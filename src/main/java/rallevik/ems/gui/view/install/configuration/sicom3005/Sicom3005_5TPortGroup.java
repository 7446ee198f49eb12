/*
 * Places the five TRPort items of a shelf drawing in one column at fixed pixel offsets. initPorts
 * moves a single Point down the panel and builds each port's bound from that Point plus the
 * group's bound origin. Each port is registered with addPort under consecutive logical indices,
 * which also serve as its name.
 */
package rallevik.ems.gui.view.install.configuration.sicom3005;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3005_5TPortGroup extends AbstractPortGroup {

    public Sicom3005_5TPortGroup(String name, int txPortCount, int portWidth,
            int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP);
    }

    /**
     * Exactly five ports are built whatever txPortCount is; startP is changed in place, so the
     * caller's Point ends below the last port instead of keeping its starting value.
     */
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                ShelfItem port = new TRPort("" + logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth,
                        portHeight);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                ++logicalFirstIndex;
                // Example with startP (7,30) and height 35: the first two ports land at y 30 and
                // 107, then the step of 5 right and 75 down moves startP to (12,182).
                startP.translate(0, 77);
            } else if (i == 1) {
                ShelfItem port = new TRPort("" + logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth,
                        portHeight);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                ++logicalFirstIndex;
                startP.translate(5, 75);
            } else {
                ShelfItem port = new TRPort("" + logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth,
                        portHeight);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                ++logicalFirstIndex;
                // The remaining three ports stack portHeight plus 3 apart, at y 182, 220 and 258
                // in that example.
                startP.translate(0, portHeight + 3);
            }
        }
    }
}
