/*
 * Places the port icons of one board picture: twenty TDPort/TUPort ports in ten two-row columns,
 * then four MHPort icons in one row after a gap. Each rectangle is the cursor startP plus the
 * origin of getBound(), portWidth by portHeight. Each port is added under the next logical index,
 * and startP is moved in place, so the position of every port depends on all the moves before it.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024PV420T4STPortGroup extends AbstractPortGroup {

    public Sicom3024PV420T4STPortGroup(String name, int txPortCount,
            int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP);
    }
    
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {

        // Even i adds a TDPort and moves up 38. Odd i adds a TUPort there, then moves right by
        // portWidth + 7 and down 38, so the cursor is back on the starting row after each column.
        for (int i = 0; i < 20; i++) {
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
        startP.translate(166,0);
        // The 166 shift starts from where the tenth column ended. The four ports are portWidth +
        // 24 apart and, numbering from 1, take indices 21 to 24.
        for(int i=0;i<4;i++){
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+ getBound().getX()),
                    (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
            
            MHPort port = new MHPort("" + logicalFirstIndex);
            port.setBound(bound);                    
            this.addPort(port, logicalFirstIndex);
            startP.translate(portWidth + 24, 0);
            logicalFirstIndex++;
        }
    }

}
