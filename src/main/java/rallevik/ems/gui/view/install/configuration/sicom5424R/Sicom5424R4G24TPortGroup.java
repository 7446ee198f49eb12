/*
 * Lays out the port items for the 24-port switch panel. Ports 1–24 go in eight columns of three,
 * ports 25–28 go in a row, and four indicator items are keyed 200–203. The start point is moved as
 * a cursor and each bound adds the group's own bound offset.
 */
package rallevik.ems.gui.view.install.configuration.sicom5424R;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom5424R4G24TPortGroup extends AbstractPortGroup
{

    public Sicom5424R4G24TPortGroup(String name, int txPortCount, int portWidth,
            int portHeight, int logicalFirstIndex, Point startP)
    {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP);
    }

    /**
     * Mutates the caller's startP, and leaves it at the last indicator's position on return rather
     * than at its starting value.
     */
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP)
    {
        // The start coordinates are saved so the indicator block can be placed relative to the
        // original origin after the port loops have moved startP.
        int x = startP.x;
        int y = startP.y;

        // 放置前24个端口
        for (int i = 0; i < 8; i++)
        {
            // 设置每列的起点
            for (int j = 0; j < 3; j++)
            {
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + this.getBound().getX()),
                        (float) (startP.getY() + this.getBound().getY()),
                        portWidth, portHeight);

                SolePointPort port = new SolePointPort(logicalFirstIndex + "");

                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);

                logicalFirstIndex++;

                // Within a column each port sits 58 above the previous one. From (44,128) ports 1,
                // 2 and 3 land at y 128, 70 and 12.
                startP.translate(0, -58);
            }
            // Three steps of -58 sum to -174, so +174 returns to the bottom row while x advances
            // 59. Port 4 therefore starts at (103,128).
            startP.translate(59, 174);
        }

        // 其余4个端口横向排列
        for (int i = 0; i < 4; i++)
        {
            // After eight columns the cursor is at (44+8×59, 128) = (516,128), so ports 25–28 sit
            // at x 516, 575, 634 and 693.
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + this.getBound().getX()),
                    (float) (startP.getY() + this.getBound().getY()), portWidth,
                    portHeight);

            SolePointPort port = new SolePointPort(logicalFirstIndex + "");

            port.setBound(bound);
            this.addPort(port, logicalFirstIndex);

            logicalFirstIndex++;

            startP.translate(59, 0);
        }

        // From (44,128) the indicators land at: run 200 (149,188), alarm 203 (149,175), power 201
        // (179,188), power 202 (179,175).
        startP.setLocation(x, y);
        startP.translate(105, 60);
        Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this
                .getBound().getX()), (float) (startP.getY() + this.getBound()
                .getY()), portWidth, portHeight);
        SolePointPort port = new SolePointPort("200");

        port.setBound(bound);
        this.addPort(port, 200);

        startP.translate(0, -13);
        bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound()
                .getX()), (float) (startP.getY() + this.getBound().getY()),
                portWidth, portHeight);
        AlarmPort alarmPort = new AlarmPort("203");

        alarmPort.setBound(bound);
        this.addPort(alarmPort, 203);

        startP.translate(30, 13);
        bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound()
                .getX()), (float) (startP.getY() + this.getBound().getY()),
                portWidth, portHeight);
        PowerPort powerPort1 = new PowerPort("201");

        powerPort1.setBound(bound);
        this.addPort(powerPort1, 201);

        startP.translate(0, -13);
        bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound()
                .getX()), (float) (startP.getY() + this.getBound().getY()),
                portWidth, portHeight);
        PowerPort powerPort2 = new PowerPort("202");

        powerPort2.setBound(bound);
        this.addPort(powerPort2, 202);
    }
}
