/*
 * Lays out the Sicom3009A-6T-2M panel drawing: txPortCount - 3 copper ports alternating between a
 * left and a right column, then two optical ports stacked above them. startP is a moving cursor.
 * Each rectangle is the cursor plus the origin of getBound(), and each translate call fixes the
 * next position. Logical numbers run on from logicalFirstIndex, so with 9 and 1 the copper ports
 * are 1 to 6 and the optical ports 7 and 8.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * Sicom3009A-6T-2M交换机端口分布规则
 */
public class Sicom3009A6T2MPortGroup extends AbstractPortGroup {
    public Sicom3009A6T2MPortGroup(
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
        //6个电路端口的逻辑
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
                // With txPortCount 9, the copper ports sit at (0, 0) and (28, 0) relative to the
                // shifted cursor, then 50 higher per row. After the last one, at i == 5, the
                // cursor moves to (-4, -177) for the first optical port instead of to another row.
                if (i == txPortCount - 4) {
                    startP.translate(-32, -77);
                } else {
                    startP.translate(-28, -50);
                }
            }
            logicalFirstIndex++;
        }
        //2个级联光口的逻辑
        for (int i = 0; i < 2; i++) {
            Rectangle2D bound =
                    new Rectangle2D.Float(
                            (float) (startP.getX() + getBound().getX()),
                            (float) (startP.getY() + getBound().getY()),
                            portWidth,
                            portHeight);
            if (i % 2 == 0) {
                MVPort port = new MVPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                // The second optical port sits 73 above the first, at (-4, -250), and nothing
                // moves the cursor after it.
                startP.translate(0, -73);
            } else {
                MVPort port = new MVPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
            }
            logicalFirstIndex++;
        }
    }
}
