/*
 * Places the port areas of the shelf picture by moving one cursor point and registering a
 * rectangle under each logical index. Two MVPort items come first, then pairs of left and right
 * ports, then one more MVPort. With a port count of 9 and numbering from 1, ports 1 and 2 are
 * MVPort, ports 3 to 8 alternate between TLPort and TRPort, and port 9 is MVPort.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3009TPortGroup extends AbstractPortGroup {

	public Sicom3009TPortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);

	}

	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		// The cursor starts 86 above the given point, so the first MVPort sits there and the
		// second sits 2 left of the given point.
		startP.translate(-2, -86);
		for (int i = 0; i < 2; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth,
					portHeight);
			MVPort port = new MVPort(logicalFirstIndex + "");
			port.setBound(bound);
			this.addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(0, 86);
		}
		startP.translate(2, 4);
		// The loop runs txPortCount minus 3 times, which is 6 for a count of 9. Odd steps move
		// back 34 left and 50 down to the next row.
		for (int i = 0; i < txPortCount - 3; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth,
					portHeight);
			if(i%2 == 0){
				TLPort port = new TLPort(logicalFirstIndex + "");
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				startP.translate(34, 0);
			}else{
				TRPort port = new TRPort(logicalFirstIndex + "");
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				// After the last right port (i equals 5 for a count of 9), the cursor jumps 40
				// right and 188 up to the spot for the closing MVPort.
				if( i == txPortCount - 4){
					startP.translate(40,-188);
				}else{
					startP.translate(-34, 50);
				}
			}
			logicalFirstIndex++;
		}
		
		Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
				(float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);
	
		MVPort port = new MVPort(logicalFirstIndex + "");
		port.setBound(bound);
		this.addPort(port, logicalFirstIndex);
		
		startP.translate(portWidth, portHeight);

	}

}
