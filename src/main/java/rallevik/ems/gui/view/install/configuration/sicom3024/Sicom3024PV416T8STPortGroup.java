/*
 * Places the port icons of one board picture: sixteen TDPort/TUPort ports in two-row columns,
 * followed by eight MHPort icons in one row. Each rectangle is the cursor startP plus the origin
 * of getBound(), sized portWidth by portHeight. Each port is added under the next logical index,
 * so the MH ports take the eight indices right after the trunk ports. startP is moved in place, so
 * each step starts where the last one ended.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024PV416T8STPortGroup extends AbstractPortGroup {
    public Sicom3024PV416T8STPortGroup(String name, int txPortCount,
            int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP);
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {
        // Even i adds a TDPort and moves up 38. Odd i adds a TUPort above it, then moves right by
        // portWidth + 7 and down 38. Each pair is therefore one column, and the cursor ends eight
        // columns along, back on the starting row.
        for (int i = 0; i < 16; i++) {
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
        startP.translate(7, 0);
        // Eight ports, portWidth + 25 apart (60 with portWidth 35). When numbering starts at 1
        // they are 17 to 24.
        for(int i=0;i<8;i++) {
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
                    (float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
            MHPort port = new MHPort("" + logicalFirstIndex);
            port.setBound(bound);        
            this.addPort(port, logicalFirstIndex);
            startP.translate(portWidth + 25, 0);
            logicalFirstIndex++;
        }
    }
}
