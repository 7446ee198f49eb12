/*
 * Lays out 16 TD/TU ports in two-row columns, then six MH ports in three two-row columns, then two
 * GH ports on the lower row. initPorts moves the startP cursor in place. Each port's rectangle is
 * the cursor plus the group bound's x and y, and addPort registers the port under its logical
 * number.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom302416T6M2GPortGroup extends AbstractPortGroup
{
    /**
     * @param name String
     * @param txPortCount int
     * @param portWidth int
     * @param portHeight int
     * @param logicalFirstIndex int
     * @param startP Point
     */
    public Sicom302416T6M2GPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP){
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP){
        // Even i places a TD port and lifts the cursor 32. Odd i places a TU port above it, then
        // steps right portWidth + 5 and back down.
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
        // Leaves a gap of 12 before the MH columns.
        startP.translate(12, 0);
        // Even i places an MH port and lifts the cursor 50. Odd i places one above it, then steps
        // right portWidth + 28 and down. Six ports, 17 to 22, give three full columns and leave
        // the cursor on the lower row at x+189 for width 35.
        for (int i = 0; i < 6; i++){
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
            if (i % 2 == 0){
                MHPort port = new MHPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, -50);
            }
            if (i % 2 == 1)
            {
                MHPort port = new MHPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth + 28, 50);
            }

        }
        // One more column step plus 20 puts the GH pair at x+272, matching the five-MH group.
        startP.translate(portWidth + 28, 0);
        startP.translate(20, 0);
        // GH ports are numbered from 25
        logicalFirstIndex = 25;
        // Places GH ports 25 and 26 on the lower row, portWidth + 10 apart. Numbering jumps here
        // from 23 to 25.
        for (int i = 0; i < 2; i++){
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
            GHPort port = new GHPort("" + logicalFirstIndex);
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
            logicalFirstIndex++;
            startP.translate(portWidth + 10, 0);
        }

    }
}
