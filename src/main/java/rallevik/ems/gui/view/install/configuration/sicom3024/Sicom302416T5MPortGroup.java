/*
 * Lays out 16 TD/TU ports in two-row columns, followed by five MH ports in the same up-then-across
 * pattern. initPorts moves the startP cursor in place. Each port gets a rectangle at the cursor
 * plus the group bound's x and y and is registered under its logical number.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom302416T5MPortGroup extends AbstractPortGroup
{
    /**
     * @param name String
     * @param txPortCount int
     * @param portWidth int
     * @param portHeight int
     * @param logicalFirstIndex int
     * @param startP Point
     */
    public Sicom302416T5MPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP){
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP){
        // Even i places a TD port and lifts the cursor 32. Odd i places a TU port above it, then
        // steps right portWidth + 5 and back down. TD ports get odd numbers and TU ports even
        // ones.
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
        // Leaves a gap of 12 between the TD/TU columns and the MH columns.
        startP.translate(12, 0);
        // MH ports 17 to 21 fill columns 63 apart for width 35, lower row first. With five ports
        // the last one stands alone, and the cursor, and so the caller's Point, ends 50 up.
        for (int i = 0; i < 5; i++){
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
            if (i % 2 == 0){
                MHPort port = new MHPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, -50);
            }
            if (i % 2 == 1){
                MHPort port = new MHPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth + 28, 50);
            }

        }

    }
}
