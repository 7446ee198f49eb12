/*
 * Places trunk port icons only, alternating TDPort and TUPort in two-row columns. The number of
 * ports is taken from txPortCount. Each rectangle is the cursor startP plus the origin of
 * getBound(), sized portWidth by portHeight, and each port is added under the next logical index.
 * startP is moved in place.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024PV424TPortGroup extends AbstractPortGroup {
    public Sicom3024PV424TPortGroup(String name, int txPortCount,
            int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP);
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {

        // A txPortCount of zero adds nothing and leaves startP where it was. An odd count ends on
        // a TDPort, leaving the cursor 38 above the starting row.
        for (int i = 0; i < txPortCount; i++) {
            // Even i puts a TDPort at the cursor and moves up 38. Odd i puts a TUPort there, then
            // moves right by portWidth + 7 and down 38, so each pair is one column.
            if (i % 2 == 0) {
                TDPort port = new TDPort("" + logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth,
                        portHeight);
                port.setBound(bound);                
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, -38);
            } else {
                TUPort port = new TUPort("" + logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth,
                        portHeight);
                port.setBound(bound);                
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth + 7, 38);
            }
        }
    }
}
