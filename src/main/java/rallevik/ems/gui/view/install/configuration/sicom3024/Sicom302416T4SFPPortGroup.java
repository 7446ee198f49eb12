/*
 * Lays out 16 TD/TU ports in two-row columns, followed by a 2 by 2 block of GH ports. initPorts
 * moves the startP cursor in place. Each port's rectangle is the cursor plus the group bound's x
 * and y, and addPort registers the port under its logical number.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom302416T4SFPPortGroup extends AbstractPortGroup
{

    /**
     * @param name String
     * @param txPortCount int
     * @param portWidth int
     * @param portHeight int
     * @param logicalFirstIndex int
     * @param startP Point
     */
    public Sicom302416T4SFPPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP){
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /*
     * 初始化所有端口
     */
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP){
        // Even i places a TD port and lifts the cursor 32. Odd i places a TU port above it, then
        // steps right portWidth + 3, which is 38 for width 35, and back down.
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
                startP.translate(portWidth + 3, 32);
            }
        }
        // Jumps 214 right and 1 up to where the GH block starts.
        startP.translate(214, -1);
        // Even i places a port and steps right portWidth + 32. Odd i places its neighbour, then
        // steps back left and up 41. With 17 coming in, ports 17 and 18 form the lower row and 19
        // and 20 the row above.
        for (int i = 0; i < 4; i++){
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
            if (i % 2 == 0){
                GHPort port = new GHPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth + 32, 0);
            }
            if (i % 2 == 1){
                GHPort port = new GHPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(-(portWidth + 32), -41);
            }
        }

    }
}
