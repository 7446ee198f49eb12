/*
 * Lays out six ports of a shelf drawing at fixed pixel offsets: two MVPort items in a column,
 * three TRPort items stacked below them, and one TLPort beside that stack. initPorts walks one
 * Point down the panel and builds each port's bound from that Point plus the group's own bound
 * origin. Each port is registered with addPort under consecutive logical indices, which also serve
 * as the port names.
 */
package rallevik.ems.gui.view.install.configuration.sicom3005;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3005_4T_2MPortGroup extends AbstractPortGroup {

    public Sicom3005_4T_2MPortGroup(String name, int txPortCount,
            int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP);
    }

    /**
     * Six ports are always built, whatever txPortCount is. startP is moved in place with translate
     * and setLocation, so the caller's Point ends at the last port's position and should not be
     * reused for another group.
     */
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {
        // Holds the spot for the sixth port, recorded when the second port is placed.
        int locationx = 0;
        int locationy = 0;
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                // Example with startP (7,30): this port sits at (7,30) and the second at (7,107),
                // both offset by the group bound origin.
                ShelfItem port = new MVPort("" + logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth,
                        portHeight);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                ++logicalFirstIndex;
                startP.translate(0, 77);
            } else if (i == 1) {
                ShelfItem port = new MVPort("" + logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth,
                        portHeight);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                ++logicalFirstIndex;
                // The step of 5 right and 90 down opens the gap before the stacked ports; from
                // (7,107) startP becomes (12,197) and the saved spot is (82,197).
                startP.translate(5, 90);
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
                // Each stacked port sits portHeight plus 3 pixels below the previous one; with
                // height 35 the three land at y 197, 235 and 273.
                startP.translate(0, portHeight + 3);
            } else {
                // Jumps back to the spot saved at index 1, so the last port sits 70 pixels right
                // of the top stacked port.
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
