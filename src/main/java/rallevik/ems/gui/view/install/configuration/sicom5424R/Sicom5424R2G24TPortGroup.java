/*
 * Lays out the port rectangles for a shelf picture with 26 interface ports and four status lamps,
 * and registers each one with addPort under an integer key. With a first index of 1, ports 1 to 24
 * form eight columns of three and ports 25 and 26 continue along the bottom row. Keys 200 to 203
 * hold the run, power and alarm lamps that Sicom5424R2G24TConfiguration.refresh looks up. Every
 * position comes from moving the passed Point as a cursor, and each rectangle is offset by the
 * group's own bound origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom5424R;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom5424R2G24TPortGroup extends AbstractPortGroup
{
    public Sicom5424R2G24TPortGroup(String name, int txPortCount,
                                    int portWidth, int portHeight,
                                    int logicalFirstIndex, Point startP)
    {

        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
              startP);

    }

    /**
     * startP is moved as a cursor and is not restored, so on return the caller's Point holds the
     * last power lamp's position.
     */
    public void initPorts(int txPortCount,
                          int portWidth, int portHeight,
                          int logicalFirstIndex, Point startP)
    {
        // The original start is saved so the lamp layout can restart from it after the port grid.
        int x = startP.x;
        int y = startP.y;

        // Horizontal step in pixels between port columns.
        float operaion_space = 59.00f;

        // Each column places three ports from bottom to top, 58 pixels apart. After the third port
        // the cursor sits 174 above the base, so the translate after the inner loop returns it to
        // the base row one column to the right. Example from (44,128): column 0 is at y 128, 70
        // and 12, and column 1 starts at (103,128).
        for (int i = 0; i < 8; i++)
        {

            for (int j = 0; j < 3; j++)
            {

                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth,
                        portHeight);

                SolePointPort port = new SolePointPort("" + logicalFirstIndex);

                port.setBound(bound);

                addPort(port, logicalFirstIndex);
                logicalFirstIndex += 1;

                startP.translate(0, -58);
            }
            startP.translate((int) (operaion_space), 174);
        }

        // After eight columns the cursor is at the start x plus 472 on the base row. The two extra
        // ports sit on that row, at x 516 and 575 from a start of 44.
        for (int i = 0; i < 2; i++)
        {

            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth,
                    portHeight);

            SolePointPort port = new SolePointPort("" + logicalFirstIndex);

            port.setBound(bound);

            addPort(port, logicalFirstIndex);
            logicalFirstIndex += 1;

            startP.translate((int) operaion_space, 0);

        }

        // Lamps are placed from the original start plus (105,60): run lamp 200 there, alarm 203 13
        // pixels above it, power 201 30 pixels to the right, and power 202 13 pixels above that.
        // From (44,128) these are (149,188), (149,175), (179,188) and (179,175).
        startP.setLocation(x, y);
        startP.translate(105, 60);

        Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() +
                getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                                  portWidth, portHeight);

        SolePointPort port = new SolePointPort("200");

        port.setBound(bound);

        addPort(port, 200);

        startP.translate(0, -13);

        bound = new Rectangle2D.Float((float) (startP.getX() +
                                               getBound().getX()),
                                      (float) (startP.getY() +
                                               getBound().getY()),
                                      portWidth, portHeight);

        AlarmPort port3 = new AlarmPort("203");
        port3.setBound(bound);
        addPort(port3, 203);

        startP.translate(30, 13);

        bound = new Rectangle2D.Float((float) (startP.getX() +
                                               getBound().getX()),
                                      (float) (startP.getY() +
                                               getBound().getY()),
                                      portWidth, portHeight);

        PowerPort port1 = new PowerPort("201");
        port1.setBound(bound);
        addPort(port1, 201);

        startP.translate(0, -13);

        bound = new Rectangle2D.Float((float) (startP.getX() +
                                               getBound().getX()),
                                      (float) (startP.getY() +
                                               getBound().getY()),
                                      portWidth, portHeight);

        PowerPort port2 = new PowerPort("202");
        port2.setBound(bound);
        addPort(port2, 202);
    }

}
