/*
 * Builds the port layout of a shelf picture: 24 electrical ports, 4 optical ports, 24 more
 * electrical ports and one management port. initPorts takes the same layout arguments the
 * constructor hands to the superclass and walks one cursor, startP, across the image. It
 * translates that cursor in place, so the caller's Point moves too. Each bound is the cursor
 * offset by the group's own bound origin. Each port goes to addPort under a running logical index,
 * except the management port, which uses the fixed key 200.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.PointPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6448SMPortGroup extends AbstractPortGroup {
	public Sicom6448SMPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {		
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}	
	
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		/*
		 * 电口
		 */
		for (int i = 0; i < 24; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
			/*
			 * 上下两排
			 */
			if (i % 2 == 0) {
				TDPort port = new TDPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, -32);
			}
			if (i % 2 == 1) {
				TUPort port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound);

				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth + 3, 32);
			}
		}
		/*
		 * 光口
		 */
		startP.translate(-449, 70);
		// Starting from index 1, the first block takes 1 to 24, these ports take 25 to 28 and the
		// second block takes 29 to 52. Here the odd port lies 32 pixels below the even one instead
		// of above it.
		for (int i = 0; i < 4; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
			/*
			 * 上下两排
			 */
			if (i % 2 == 0) {
				GHPort port = new GHPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, 32);
			}
			if (i % 2 == 1) {
				GHPort port = new GHPort("" + logicalFirstIndex);
				port.setBound(bound);

				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth + 3, -32);
			}
		}
		/*
		 * 电口2
		 */
		startP.translate(373, -70);
		for (int i = 0; i < 24; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
			/*
			 * 上下两排
			 */
			if (i % 2 == 0) {
				TDPort port = new TDPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, -32);
			}
			if (i % 2 == 1) {
				TUPort port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound);

				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth + 3, 32);
			}
		}
		/*
		 * 管理口
		 */
		startP.translate(-990, -13);
		Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);

		PointPort port = new PointPort("200");
		port.setBound(bound);
		addPort(port, 200);

	}

}
