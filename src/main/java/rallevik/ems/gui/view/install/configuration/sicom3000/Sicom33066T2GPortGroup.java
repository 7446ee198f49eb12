/*
 * Places the port areas of the shelf picture by moving one cursor point. It registers TLPort and
 * TRPort pairs that climb the panel row by row, then two GVPort items above them. With a port
 * count of 9 and numbering from 1, ports 1 to 6 alternate between left and right, and ports 7 and
 * 8 are GVPort.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom33066T2GPortGroup extends AbstractPortGroup {

	public Sicom33066T2GPortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);

	}

	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {	
		
		// The first data port sits 10 right of and 184 below the given point. startP is moved in
		// place.
		startP.translate(10, 184);
		// The loop runs txPortCount minus 3 times, which is 6 for a count of 9. Odd steps return
		// 34 left and 50 up, so port 3 sits 50 above port 1.
		for (int i = 0; i < txPortCount-3; i++) {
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
				// After the last right port (i equals 5 for a count of 9), the cursor moves 38
				// left and 60 up instead.
				if( i == txPortCount - 4){
					startP.translate(-38,-60);
				}else{
					startP.translate(-34, -50);
				}
			}
			logicalFirstIndex++;
		}
		// Lifts the cursor 85 further. The two GVPort items then stack downward, 48 apart.
		startP.translate(0, -85);
		for (int i = 0; i < 2 ; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth,
					portHeight);
			GVPort port = new GVPort(logicalFirstIndex + "");
			port.setBound(bound);
			this.addPort(port, logicalFirstIndex);
			startP.translate(0, 48);
			logicalFirstIndex++;
		}
	}	
}
