/*
 * Lays out the Sicom3009A-6T-3M panel drawing with the same copper arrangement as the 6T-2M group:
 * txPortCount - 3 ports in alternating left and right columns, followed by three optical ports.
 * The cursor startP moves by translate after each port, and each rectangle adds the origin of
 * getBound() to it. With txPortCount 9 and logicalFirstIndex 1, the copper ports are 1 to 6 and
 * the optical ports 7 to 9.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * Sicom3009A-6T-3M交换机端口分布规则
 */
public class Sicom3009A6T3MPortGroup extends AbstractPortGroup {
    public Sicom3009A6T3MPortGroup(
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
        startP.translate(3, 184);
        //6个电口逻辑端口
        for (int i = 0; i < txPortCount - 3; i++) {
            Rectangle2D bound =
                    new Rectangle2D.Float(
                            (float) (startP.getX() + getBound().getX()),
                            (float) (startP.getY() + getBound().getY()),
                            portWidth,
                            portHeight);

            if (i % 2 == 0) {
                TLPort port = new TLPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(28, 0);
            } else {
                TRPort port = new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                // After the last copper port (i == 5 when txPortCount is 9), the cursor jumps to
                // (-4, -177) relative to the shifted start. That is the first optical position,
                // not the next copper row.
                if (i == txPortCount - 4) {
                    startP.translate(-32, -77);
                } else {
                    startP.translate(-28, -50);
                }
            }
            logicalFirstIndex++;
        }
        //3个光口逻辑端口
        for (int i = 0; i < 3; i++) {
            Rectangle2D bound =
                    new Rectangle2D.Float(
                            (float) (startP.getX() + getBound().getX()),
                            (float) (startP.getY() + getBound().getY()),
                            portWidth,
                            portHeight);
            // Optical ports alternate by the parity of i. Port 7 sits at (-4, -177) and port 8 at
            // (-4, -250) after the 73 rise. Port 9 lands at (50, -177), beside port 7, after the
            // cursor moves 54 right and 73 back down.
            if (i % 2 == 0) {
                MVPort port = new MVPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(0, -73);
            } else {
                MVPort port = new MVPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(54, 73);
            }
            logicalFirstIndex++;
        }
    }
}
