/*
 * Places six TR ports in two columns of three, then two further TR ports in a column to the right,
 * then two GV ports at the far left. That makes ten ports with consecutive logical indexes. The
 * start point is moved in place.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom30008T2GPortGroup extends AbstractPortGroup {

	public Sicom30008T2GPortGroup(String name, int txPortCount, int portWidth,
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
			// With height 35 and start (7,255), ports 1 to 3 sit at y 255, 217 and 179. This shift
			// puts ports 4 to 6 at x 105 on the same rows.
			if (i == 2) {
				startP.translate(98, 3 * (portHeight + 3));
			}
		}

		// After the six ports the point is at (105,141), so the extra TR ports land at (100,106)
		// and (100,29).
		startP.translate(-5, -35);
		// new port group for 2TX
		for (int i = 0; i < 2; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
					+ getBound().getX()), (float) (startP.getY()
					+ getBound().getY()), portWidth, portHeight);

			TRPort port = new TRPort("" + logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(0, -77);
		}

		// From (100,-48) this moves to (3,102). The two GV ports are placed at (3,102) and (3,29).
		startP.translate(-97, 150);
		// new port group for 2Gx
		for (int i = 0; i < 2; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
					+ getBound().getX()), (float) (startP.getY()
					+ getBound().getY()), portWidth, portHeight);

			GVPort port = new GVPort("" + logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(0, -73);
		}
	}

}
