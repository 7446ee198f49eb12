/*
 * Places six ports of the SICOM3006 shelf in three rows of two, filled from the bottom row upward,
 * with a TLPort on the left and a TRPort on the right of each row. initPorts moves one Point
 * through the panel, adding the group's bound origin to form each bound, and registers the ports
 * under consecutive logical indices.
 */
package rallevik.ems.gui.view.install.configuration.sicom3006;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3006PortGroup extends AbstractPortGroup {

    public Sicom3006PortGroup(String name, int txPortCount, int portWidth,
            int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP);
    }

    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {
    	// Example with startP (22,210) and width 24: after this step the first pair sits at x 23
    	// and 49, y 235.
    	startP.translate(1, 25);
        for (int i = 0; i < 6; i++) {
        	if(i==2)
        	{
        		// Rows above the first shift 3 pixels left, giving x 20 and 46 at y 187 and 139.
        		startP.translate(-3, 0);
        	}
        	if(i%2==0)
        	{
        		Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth,
                        portHeight);
            	ShelfItem port = new TLPort("" + logicalFirstIndex);
            	port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                ++logicalFirstIndex;
                startP.translate(portWidth+2, 0);
        	}
        	else
        	{
        		Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth,
                        portHeight);
            	ShelfItem port = new TRPort("" + logicalFirstIndex);
            	port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                ++logicalFirstIndex;
                // Steps back to the left column and 48 pixels up for the next pair.
                startP.translate(-(portWidth+2), -48);
        	}

        }
    }
}
