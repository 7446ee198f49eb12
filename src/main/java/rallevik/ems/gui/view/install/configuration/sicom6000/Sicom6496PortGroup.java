/*
 * Places 48 ports as two bands of 12 columns, each column an even TUPort over an odd TDPort 32
 * pixels lower. The cursor startP moves portWidth+5 to the right after each pair.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6496PortGroup extends AbstractPortGroup {

	public Sicom6496PortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex, Point startP) {		
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		for (int i = 0; i < 48; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
			/*
			 * 上下两排
			 */
			if (i % 2 == 0) {
				TUPort port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound);

				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, 32);
			}
			if (i % 2 == 1) {
				TDPort port = new TDPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth + 5, -32);
			}
			// After 24 ports the cursor has crossed 12 columns, 480 pixels with portWidth 35, so
			// it returns to the first column 150 pixels higher. Because of the index jump,
			// starting from 1 the first band takes 1 to 24 and the second takes 65 to 88.
			if (i == 23){
				startP.translate(-480, -150);
				logicalFirstIndex += 40;
			}
		}
	}
}
