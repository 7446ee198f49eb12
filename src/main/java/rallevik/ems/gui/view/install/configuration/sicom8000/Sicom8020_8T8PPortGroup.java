/*
 * Lays out the 8020-8T8P panel items by moving one Point step by step and registering each item
 * under its index, with bounds relative to the group's own bound origin. Sixteen SolePointPort
 * items fill a 4x4 grid numbered 1 to 16. A 2x2 cluster then holds run 200, power 201 and 202, and
 * alarm 203.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom8020_8T8PPortGroup
    extends AbstractPortGroup {

    public Sicom8020_8T8PPortGroup(String name, int txPortCount, int portWidth,
                                   int portHeight, int logicalFirstIndex,
                                   Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
              startP);
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight,
                          int logicalFirstIndex, Point startP) {

        // initPorts moves the caller's Point in place; from the configuration's start of (22,21)
        // this gives (288,276), the bottom of the first column.
        startP.translate(266, 255);
        int x = startP.x;
        int y = startP.y;

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() +
                        getBound().getX()), (float) (startP.getY() + getBound().getY()),
                        portWidth, portHeight);
                SolePointPort port = new SolePointPort(""
                        + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                // Each step goes 73 pixels up, so index rises from bottom to top within a column:
                // port 1 sits at y 276 and port 4 at y 57.
                startP.translate(0, -73);
            }
            // The 292 down-step undoes the four 73-pixel up-steps, returning to the bottom row one
            // column further right; port 5 lands at (382,276).
            if (i==3)
                startP.translate(95, 292);
            else
                startP.translate(94, 292);
        }

        //定位运行、电源及告警端口位置
        startP.setLocation(x, y);
        // From the saved grid origin (288,276) this reaches (159,60) for the run item. The next
        // steps go left 31, down 16 and right 31. That puts power 1 at (128,60), power 2 at
        // (128,76) and alarm at (159,76).
        startP.translate( -129, -216);

        Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() +
                getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth,
                                                  portHeight);
        SolePointPort port = new SolePointPort("200");
        port.setBound(bound);
        addPort(port, 200);

        startP.translate( -31, 0);
        bound = new Rectangle2D.Float((float) (startP.getX() +
                                          getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                   portWidth, portHeight);
        PowerPort port1 = new PowerPort("201");
        port1.setBound(bound);
        addPort(port1, 201);

        startP.translate(0, 16);
        bound = new Rectangle2D.Float((float) (startP.getX() +
                                  getBound().getX()), (float) (startP.getY() + getBound().getY()),
                           portWidth, portHeight);
        PowerPort port2 = new PowerPort("202");
        port2.setBound(bound);
        addPort(port2, 202);

        startP.translate(31, 0);
        bound = new Rectangle2D.Float((float) (startP.getX() +
                          getBound().getX()), (float) (startP.getY() + getBound().getY()),
                   portWidth, portHeight);
        AlarmPort port3 = new AlarmPort("203");
        port3.setBound(bound);
        addPort(port3, 203);

    }
}
