/*
 * Places six paired ports as in the six-port layout, then a column of three further ports above
 * them, all in one index sequence.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3000BAPortGroup extends AbstractPortGroup {
    public Sicom3000BAPortGroup(String name, int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {
    	super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
			Point startP) {
		// The pairs fill indices 1 to 6; from a start of (43, 255) with height 35, the loop ends
		// with startP at (43, 141).
		for( int i = 0; i < txPortCount; i++ )
		{
			if( i % 2 == 0)
			{
				Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
						(float) (startP.getY() + getBound().getY()), portWidth, portHeight);
				TRPort port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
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
		// From (43, 141) this steps to (16, 104), the left column just above the top pair; the
		// GVPort entries then take indices 7, 8 and 9 at y 104, 55 and 6. The spot relies on an
		// even port count, since only then does the loop end after its step right.
		startP.translate(-27, -37);
		for( int i = 0; i < 3; i++ )
		{
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			GVPort port = new GVPort("" + logicalFirstIndex);
			port.setBound(bound);
			this.addPort(port, logicalFirstIndex);
            logicalFirstIndex++;
            startP.translate(0, -49);
		}
	}
}
