/*
 * Places the port icons of one board picture: twenty-four TDPort/TUPort ports in twelve two-row
 * columns, then four MHPort icons in one row. Every rectangle is the cursor startP plus the origin
 * of getBound(), sized portWidth by portHeight. Every port is added under the next logical index.
 * startP is moved in place, so each placement starts where the previous move left the cursor.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024PV424T4FPortGroup extends AbstractPortGroup {
    public Sicom3024PV424T4FPortGroup(String name, int txPortCount,
            int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP);
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {

        // Even i adds a TDPort and moves up 38. Odd i adds a TUPort above it, then moves right by
        // portWidth + 7 and down 38. With portWidth 35 the twelve columns are 42 apart.
        for (int i = 0; i < 24; i++) {
            if (i % 2 == 0) {
                TDPort port = new TDPort("" + logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth,
                        portHeight);
                port.setBound(bound);                
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, -38);
            } else {
                TUPort port = new TUPort("" + logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth,
                        portHeight);
                port.setBound(bound);                
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth + 7, 38);
            }
        }
        //door section
        startP.translate(47, 0);
        // After a 47 step on the starting row, four ports are placed portWidth + 24 apart.
        // Numbering from 1, they are 25 to 28.
        for(int i=0;i<4;i++) {
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
                    (float)(startP.getY() + getBound().getY()), portWidth, portHeight);                    
            MHPort port = new MHPort("" + logicalFirstIndex);
            port.setBound(bound);
            this.addPort(port, logicalFirstIndex);
            startP.translate(portWidth + 24, 0);
            logicalFirstIndex++;
        }
    }
}
