/*
 * Places 24 TUPort items in six rows of four, keyed from logicalFirstIndex upward, and moves the
 * given startP as a cursor. Each port sits 52 to the right of the last, offset by the group's
 * bound origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom8000PortGroup extends AbstractPortGroup {
	public Sicom8000PortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 4; j++) {
				Rectangle2D bound = new Rectangle2D.Float((float) (startP
						.getX()
						+ getBound().getX()), (float) (startP.getY() + getBound()
						.getY()), portWidth, portHeight);
				
				TUPort port = new TUPort(logicalFirstIndex + "");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(52, 0);
			}
			// Undoes the four 52-unit steps and drops one row. Example: starting at (22,100), port
			// 1 is at (22,100), port 4 at (178,100), port 5 at (22,152) and port 24 at (178,360).
			startP.translate(-208, 52);
		}

	}
}
