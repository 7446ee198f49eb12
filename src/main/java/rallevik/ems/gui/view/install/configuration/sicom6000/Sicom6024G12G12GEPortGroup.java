/*
 * Lays out 24 ports in two rows of twelve, alternating lower (TD) and upper (TU) port items. Each
 * bound adds the group's bound offset to the moving start point.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6024G12G12GEPortGroup extends AbstractPortGroup
{
    public Sicom6024G12G12GEPortGroup(String name, int txPortCount,
            int portWidth, int portHeight, int logicalFirstIndex, Point startP)
    {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP);
    }

    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP)
    {

        // The loop runs a fixed 24 times and ignores txPortCount. Each bound is computed before
        // the branch, so a port sits at the cursor position it had on entry.
        for (int i = 0; i < 24; i++)
        {
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + this.getBound().getX()),
                    (float) (startP.getY() + this.getBound().getY()), portWidth,
                    portHeight);
            if (i % 2 == 0)
            {

                TDPort port = new TDPort(logicalFirstIndex + "");

                port.setBound(bound);

                this.addPort(port, logicalFirstIndex);

                logicalFirstIndex++;

                // An even i places a TD port and then moves up 32. The next odd i places a TU port
                // directly above it and moves portWidth+8 right and 32 back down. With start
                // (21,22) and width 35, ports 1, 2 and 3 land at (21,22), (21,-10) and (64,22).
                startP.translate(0, -32);
            }
            if (i % 2 == 1)
            {

                TUPort port = new TUPort(logicalFirstIndex + "");

                port.setBound(bound);

                this.addPort(port, logicalFirstIndex);

                logicalFirstIndex++;

                startP.translate(portWidth + 8, 32);
            }
        }
    }

}
