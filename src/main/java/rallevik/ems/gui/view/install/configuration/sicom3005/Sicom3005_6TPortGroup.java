/*
 * Lays out six ports of a shelf drawing: five TRPort items in a column and one TLPort beside the
 * lower part of that column. initPorts moves one Point through the panel and builds each bound
 * from that Point plus the group's bound origin. Each port is registered with addPort under
 * consecutive logical indices, which double as names.
 */
package rallevik.ems.gui.view.install.configuration.sicom3005;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3005_6TPortGroup extends AbstractPortGroup {

    public Sicom3005_6TPortGroup(String name, int txPortCount, int portWidth,
            int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP);
    }

    /**
     * Six ports are always built regardless of txPortCount; startP is moved in place, so the
     * caller's Point does not keep its starting value.
     */
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {
        // Holds the spot for the sixth port, recorded when the second port is placed.
        int locationx = 0;
        int locationy = 0;
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                ShelfItem port = new TRPort("" + logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth,
                        portHeight);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                ++logicalFirstIndex;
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
                // Example with startP (7,30): the first two ports sit at y 30 and 107, then startP
                // moves to (12,182) and the saved spot becomes (82,182).
                startP.translate(5, 75);
                locationx = startP.x + 70;
                locationy = startP.y;

            } else if (i > 1 && i < 5) {
                ShelfItem port = new TRPort("" + logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth,
                        portHeight);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                ++logicalFirstIndex;
                // Stacked ports are portHeight plus 3 apart; with height 35 they land at y 182,
                // 220 and 258.
                startP.translate(0, portHeight + 3);
            } else {
                // Returns to the saved spot so the TLPort sits level with the first stacked port,
                // 70 pixels to its right.
                startP.setLocation(locationx, locationy);
                ShelfItem port = new TLPort("" + logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth,
                        portHeight);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                ++logicalFirstIndex;

            }

        }

    }
}
