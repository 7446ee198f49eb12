/*
 * Places the ports of one switch panel into a port group by moving a cursor Point across the
 * drawing. initPorts first moves the cursor 174 units down and lays out three pairs of TLPort2
 * then TRPort2 ports, each pair higher than the last. It then adds two MVPort ports stacked in one
 * column. Each port is keyed and named by a running index that starts at logicalFirstIndex. The
 * constructor only forwards its arguments to AbstractPortGroup.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort2;
import com.rallevik.graph.network.TRPort2;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Moxa408A2FX6TPortGroup extends AbstractPortGroup {

    public Moxa408A2FX6TPortGroup(String name, int txPortCount, int portWidth,
            int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * startP is moved in place by translate, so the caller's Point ends at the last port's
     * position; with logicalFirstIndex 1 the keys are 1 to 8.
     */
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {

        startP.translate(0, 174);

        for (int i = 0; i < 6; i++) {

            // Adding the group's own bound origin makes every port position relative to where the
            // group itself sits.
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);

            if (i % 2 == 0) {
                TLPort2 port = new TLPort2("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                startP.translate(32, 0);
            } else {
                TRPort2 port = new TRPort2("" + logicalFirstIndex);//从右数 
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                // Each right port sends the cursor back 32 left and up 50, 53 or 76; from (0,174)
                // the pairs sit at rows 174, 124 and 71, and the cursor ends at (-8,-5).
                if (i == 3) {
                    startP.translate(-32, -53);
                } else if (i == 5) {
                    startP.translate(-40, -76);
                } else {
                    startP.translate(-32, -50);
                }
            }

            logicalFirstIndex++;
        }
        // The first of these ports sits at the cursor and the second 72 units above it, e.g.
        // (-8,-5) then (-8,-77).
        for (int i = 0; i < 2; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
            if (i % 2 == 0) {
                MVPort port = new MVPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(0, -72);
            } else {
                MVPort port = new MVPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
            }
            logicalFirstIndex++;
        }
    }
    
}
