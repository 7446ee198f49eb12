/*
 * Places the ports of the Sicom3009A-2GX-8T panel drawing and registers each under its number:
 * eight copper ports as 1 to 8, two gigabit ports as 9 and 10, then seven indicators as 201 to
 * 207. A single Point, startP, acts as a moving cursor. Each port's rectangle is the cursor plus
 * the origin of getBound(), and each translate call sets where the next port goes, so every offset
 * depends on all earlier ones. The two loops use fixed counts of eight and two.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort2;
import com.rallevik.graph.network.TRPort2;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * Sicom3009A-2GX-8T交换机端口分布规则
 */
public class Sicom3009A2GX8TPortGroup extends AbstractPortGroup {
    public Sicom3009A2GX8TPortGroup(
            String name,
            int txPortCount,
            int portWidth,
            int portHeight,
            int logicalFirstIndex,
            Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    @Override
    public void initPorts(
            int txPortCount,
            int portWidth,
            int portHeight,
            int logicalFirstIndex,
            Point startP) {

        // Relative to the cursor after this shift, the copper ports sit in two columns 34 apart,
        // rising from the bottom: 1 at (0, 0), 2 at (34, 0), 3 and 4 at y -47, 5 and 6 at y -94,
        // and 7 and 8 at y -146.
        startP.translate(20, 171);
        for (int i = 0; i < 8; i++) {
            Rectangle2D bound =
                    new Rectangle2D.Float(
                            (float) (startP.getX() + getBound().getX()),
                            (float) (startP.getY() + getBound().getY()),
                            portWidth,
                            portHeight);
            // Even i goes to the left column as TLPort2 and steps right. Odd i goes to the right
            // column as TRPort2 and steps back left and up to the next row.
            if (i % 2 == 0) {
                TLPort2 port = new TLPort2("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(34, 0);
            } else {
                TRPort2 port = new TRPort2("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                // Row steps are 47 up, except 52 after ports 6 and 8. After port 8 the cursor also
                // moves 37 left, to (-3, -198) relative, which is where the gigabit column starts.
                if (i == 7)
                    startP.translate(-37, -52);
                else if (i == 5)
                    startP.translate(-34, -52);
                else
                    startP.translate(-34, -47);
            }
            logicalFirstIndex++;
        }
        //1000逻辑端口索引是从9开始的
        for (int i = 0; i < 2; i++) {
            // Gigabit ports 9 and 10 stack upward, 41 apart, at x -3: port 9 at y -198 and port 10
            // at y -239. logicalFirstIndex continues from the copper loop, so the gigabit numbers
            // depend on that loop's count.
            Rectangle2D bound =
                    new Rectangle2D.Float(
                            (float) (startP.getX() + getBound().getX()),
                            (float) (startP.getY() + getBound().getY()),
                            portWidth,
                            portHeight);
            GVPort port = new GVPort("" + logicalFirstIndex);
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
            startP.translate(0, -41);
            logicalFirstIndex++;
        }

        // After the gigabit loop the cursor is at (-3, -280). This shift puts power port 201 at
        // (4, -289), and 202, 203 and 204 follow 14 apart on the same row.
        startP.translate(7, -9);
        Rectangle2D bound =
                new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()),
                        portWidth,
                        portHeight);
        // Indicator numbers are fixed literals, independent of logicalFirstIndex.
        // Sicom3009A2GX8TConfiguration looks them up by these exact keys.
        PowerPort port = new PowerPort("201");
        port.setBound(bound);
        addPort(port, 201);

        startP.translate(14, 0);
        bound =
                new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()),
                        portWidth,
                        portHeight);
        PowerPort port1 = new PowerPort("202");
        port1.setBound(bound);
        addPort(port1, 202);

        startP.translate(14, 0);
        bound =
                new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()),
                        portWidth,
                        portHeight);
        SolePointPort port2 = new SolePointPort("203");
        port2.setBound(bound);
        addPort(port2, 203);

        startP.translate(14, 0);
        bound =
                new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()),
                        portWidth,
                        portHeight);
        SolePointPort port3 = new SolePointPort("204");
        port3.setBound(bound);
        addPort(port3, 204);

        // Drops 23 to a second indicator row and walks back left: 205 at (46, -266), 206 at (32,
        // -266) and 207 at (18, -266).
        startP.translate(0, 23);
        bound =
                new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()),
                        portWidth,
                        portHeight);
        AlarmPort port4 = new AlarmPort("205");
        port4.setBound(bound);
        addPort(port4, 205);

        startP.translate(-14, 0);
        bound =
                new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()),
                        portWidth,
                        portHeight);
        SolePointPort port5 = new SolePointPort("206");
        port5.setBound(bound);
        addPort(port5, 206);

        startP.translate(-14, 0);
        bound =
                new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()),
                        portWidth,
                        portHeight);
        SolePointPort port6 = new SolePointPort("207");
        port6.setBound(bound);
        addPort(port6, 207);
    }
}
