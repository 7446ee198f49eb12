/*
 * Lays out port rectangles for a shelf picture with 20 interface ports and four status lamps, and
 * registers each one with addPort under an integer key. With a first index of 1, ports 1 to 15
 * fill five columns of three, and port 16 stands alone in a sixth column on the base row. Ports 17
 * to 20 continue along that row after a wider gap. Keys 200 to 203 place the run, alarm and power
 * lamps at the same offsets as Sicom5424R2G24TPortGroup.
 */
package rallevik.ems.gui.view.install.configuration.sicom5424R;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom5424R4G16TPortGroup extends AbstractPortGroup
{
    public Sicom5424R4G16TPortGroup(String name, int txPortCount, int portWidth,
                                    int portHeight, int logicalFirstIndex,
                                    Point startP)
    {

        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);

    }

    /**
     * startP serves as a moving cursor and is not restored, so the caller's Point ends at the last
     * power lamp's position.
     */
    public void initPorts(int txPortCount, int portWidth, int portHeight,
                          int logicalFirstIndex, Point startP)
    {
        int x = startP.x;
        int y = startP.y;

        // Pixel step between neighbouring port columns and between ports in the bottom row.
        float operaion_space = 59.00f;

        // Each full column stacks three ports upward, 58 pixels apart, and the translate after the
        // inner loop moves the cursor 174 down and one column right, back to the base row.
        for (int i = 0; i < 6; i++)
        {

            for (int j = 0; j < 3; j++)
            {

                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);

                SolePointPort port = new SolePointPort("" + logicalFirstIndex);

                port.setBound(bound);

                addPort(port, logicalFirstIndex);
                logicalFirstIndex += 1;

                // In the sixth column only the first port is placed. Breaking before the upward
                // move keeps the cursor on the base row.
                if (i == 5 && j >= 0)
                {
                    break;
                }

                startP.translate(0, -58);
            }

            // Columns 0 to 4 step one column right on the base row. After the sixth column a
            // 177-pixel jump skips the empty slots, from x 339 to 516 with a start of 44.
            if (i < 5)
            {
                startP.translate((int) (operaion_space), 174);
            }
            else
            {
                startP.translate(177, 0);
            }
        }

        // Ports 17 to 20 lie on the base row, 59 pixels apart: x 516, 575, 634 and 693 from a
        // start of 44.
        for (int i = 0; i < 4; i++)
        {

            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);

            SolePointPort port = new SolePointPort("" + logicalFirstIndex);

            port.setBound(bound);

            addPort(port, logicalFirstIndex);
            logicalFirstIndex += 1;

            startP.translate((int) operaion_space, 0);

        }

        // Lamp offsets from the original start: run 200 at (105,60), alarm 203 13 pixels above it,
        // power 201 30 pixels to the right, and power 202 13 pixels above that.
        startP.setLocation(x, y);
        startP.translate(105, 60);

        Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() +
                getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                                  portWidth, portHeight);

        SolePointPort port = new SolePointPort("200");

        port.setBound(bound);

        addPort(port, 200);

        startP.translate(0, -13);

        bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()), portWidth, portHeight);

        AlarmPort port3 = new AlarmPort("203");
        port3.setBound(bound);
        addPort(port3, 203);

        startP.translate(30, 13);

        bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()), portWidth, portHeight);

        PowerPort port1 = new PowerPort("201");
        port1.setBound(bound);
        addPort(port1, 201);

        startP.translate(0, -13);

        bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()), portWidth, portHeight);

        PowerPort port2 = new PowerPort("202");
        port2.setBound(bound);
        addPort(port2, 202);
    }

}
