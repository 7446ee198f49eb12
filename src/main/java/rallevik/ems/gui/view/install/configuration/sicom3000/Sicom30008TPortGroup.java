/*
 * Places six TR ports in two columns of three, then two more TR ports spaced wider in a column to
 * their right. The eight ports get consecutive logical indexes. The start point is moved in place.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom30008TPortGroup extends AbstractPortGroup {

	public Sicom30008TPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		// new port group for Tx
		for (int i = 0; i < txPortCount; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
					+ getBound().getX()), (float) (startP.getY()
					+ getBound().getY()), portWidth, portHeight);
			TRPort port = new TRPort("" + logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(0, -(portHeight + 3));
			if (i == 2) {
				// This is as in the 2G layout but 100 to the right. From (7,255) with height 35,
				// ports 4 to 6 sit at x 107, and the loop ends at (107,141).
				startP.translate(100, 3 * (portHeight + 3));
			}
		}

		// After this shift the last two ports land at (102,106) and (102,28).
		startP.translate(-5, -35);
		// new port group for 2Tx
		for (int i = 0; i < 2; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
					+ getBound().getX()), (float) (startP.getY()
					+ getBound().getY()), portWidth, portHeight);

			TRPort port = new TRPort("" + logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(0, -78);
		}
	}

}
