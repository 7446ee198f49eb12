package rallevik.ems.gui.view.install.configuration.sicom3008;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * Places the SICOM3014 panel's ports by moving one Point through a fixed path: ten TL/TR data
 * ports in two columns, four GV ports, then power ports 201 and 202 and alarm port 205 in one row.
 * Each position adds the group's bound offset to startP.
 */
public class SICOM3014GVPortGroup extends AbstractPortGroup {
    public SICOM3014GVPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        startP.translate(24, 0);
        for (int i = 0; i < 10; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
            if (i % 2 == 0) {
                TLPort port = new TLPort("" + (logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(40, 0);
            }
            else {
                TRPort port = new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                // Rows are 48 apart here, so after five rows startP is at (24, 248).
                startP.translate(-40, 48);
            }
            logicalFirstIndex++;
        }
        // Moves to (20, 248). The GV columns are 37 apart and their rows 50 apart, ending at (20,
        // 348).
        startP.translate(-4, 0);
        for (int i = 0; i < 4; i++) {
           Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),(float)(startP.getY() + getBound().getY()), portWidth, portHeight);
           if (i % 2 == 0) {
               GVPort port = new GVPort("" + logicalFirstIndex);
               port.setBound(bound);
               addPort(port, logicalFirstIndex);
               startP.translate(37, 0);
           }
           else {
               GVPort port = new GVPort("" + logicalFirstIndex);
               port.setBound(bound);
               addPort(port, logicalFirstIndex);
               startP.translate(-37, 50);
           }
           logicalFirstIndex++;
       }
        // Moves from (20, 348) to (45, -38). Power and alarm ports then sit at x 45, 58 and 71, a
        // 13-pixel step, under the keys refresh reads.
        startP.translate(25, -386);
        Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        PowerPort port1 = new PowerPort("201");
        port1.setBound(bound);
        addPort(port1, 201);
        startP.translate(13, 0);
        bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        PowerPort port2 = new PowerPort("202");
        port2.setBound(bound);
        addPort(port2, 202);
        startP.translate(13, 0);
        bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        AlarmPort port5 = new AlarmPort("205");
        port5.setBound(bound);
        addPort(port5, 205);
    }
}
