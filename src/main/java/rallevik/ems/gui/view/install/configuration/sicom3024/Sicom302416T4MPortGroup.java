/*
 * Lays out one panel's ports: TD/TU ports in two-row columns, then a single row of MH ports.
 * initPorts moves the startP cursor in place. Each port's rectangle is the cursor plus the group
 * bound's x and y, and addPort registers the port under its logical number.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom302416T4MPortGroup extends AbstractPortGroup
{
    /**
     * @param name String
     * @param txPortCount int
     * @param portWidth int
     * @param portHeight int
     * @param logicalFirstIndex int
     * @param startP Point
     */
    public Sicom302416T4MPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP){
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP){
        // Even i places a TD port and lifts the cursor 32. Odd i places a TU port above it, then
        // steps right portWidth + 5 and back down. From index 1, TD ports get odd numbers and TU
        // ports even ones.
        for (int i = 0; i < txPortCount; i++){
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
            if (i % 2 == 0){
                TDPort port = new TDPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, -32);
            }
            if (i % 2 == 1){
                TUPort port = new TUPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth + 5, 32);
            }
        }
        // Leaves a gap of 12 before the MH row. An odd txPortCount would leave the cursor 32 up
        // here, which raises the whole row.
        startP.translate(12, 0);
        for (int i = 0; i < 4; i++){
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
            MHPort port = new MHPort("" + logicalFirstIndex);
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
            // Steps by two, so after 16 ports the MH ports are 17, 19, 21 and 23.
            logicalFirstIndex += 2;
            startP.translate(portWidth + 28, 0);
        }
    }
}
