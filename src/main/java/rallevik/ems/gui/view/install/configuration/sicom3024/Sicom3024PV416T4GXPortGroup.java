/*
 * Places the port icons of one board picture: sixteen TDPort/TUPort ports in two-row columns, a
 * blank gap as wide as eight more, then four GHPort icons in one row. Each rectangle is the cursor
 * startP plus the origin of getBound(), sized portWidth by portHeight, and each port is added
 * under the next logical index. startP is moved in place, so every step starts where the previous
 * one left it.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024PV416T4GXPortGroup extends AbstractPortGroup {

    public Sicom3024PV416T4GXPortGroup(String name, int txPortCount,
            int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP);
    }
        
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {

        // Even i adds a TDPort and moves the cursor up 38. Odd i adds a TUPort there, then moves
        // right by portWidth + 7 and back down 38, so each pair forms one column and y returns to
        // the starting row. With portWidth 35 the columns are 42 apart.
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
        //skip the positions of 8 ports without adding them
        for(int i =0;i<8;i++){
            // Nothing is added and logicalFirstIndex is not raised here, so the GH ports follow
            // the last trunk port with no gap in numbering. The net shift is four columns, which
            // is 168 with portWidth 35.
            if (i % 2 == 0) {                               
                startP.translate(0, -38);
            } else {                
                startP.translate(portWidth + 7, 38);
            }
        }
        //door section
        startP.translate(47, 0);
        // Four ports on the starting row, portWidth + 24 apart. When numbering starts at 1 they
        // get indices 17 to 20.
        for(int i=0;i<4;i++){
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
                    (float)(startP.getY() + getBound().getY()), portWidth, portHeight);   
            GHPort port = new GHPort("" + logicalFirstIndex);
            port.setBound(bound);                    
            this.addPort(port, logicalFirstIndex);
            startP.translate(portWidth + 24, 0);
            logicalFirstIndex++;
        }        
    }
}
