/*
 * Places the ports of one panel in pairs that climb the picture from a start point, each a
 * portWidth by portHeight rectangle offset by getBound().
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3000BA6TPortGroup extends AbstractPortGroup {
    public Sicom3000BA6TPortGroup(String name, int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {
    	super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
            Point startP) {
    	
        // Even i adds a TRPort and then steps 27 left; odd i adds a TLPort and then steps 27 right
        // and portHeight + 3 up. From (43, 255) with height 35, ports 1, 3 and 5 land at x 43 and
        // ports 2, 4 and 6 at x 16, on rows y 255, 217 and 179.
        for (int i = 0; i < txPortCount; i++) {
        	if( i % 2 == 0)
			{
        		Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
        				(float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        		TRPort port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                // startP is moved in place, so the caller's Point does not keep its starting
                // value.
                startP.translate(-27, 0);
			}
			else {
	    		Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
	    				(float) (startP.getY() + getBound().getY()), portWidth, portHeight);
				TLPort port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(27, -(portHeight + 3));
			}
        }

        return;
    }

}
