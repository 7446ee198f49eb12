/*
 * Places the clickable port areas of a device panel picture. Transmit (TR) ports go in two columns
 * of three, and two MV ports follow. Each port gets a rectangle and is registered under a logical
 * index that rises by one per port. The start point is moved in place as ports are placed.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom30006T2MPortGroup extends AbstractPortGroup {

	public Sicom30006T2MPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		// new for tx port
		for (int i = 0; i < txPortCount; i++) {
			// The bound is the running start point offset by the origin of getBound(), so each
			// port sits relative to the group.
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
					+ getBound().getX()), (float) (startP.getY()
					+ getBound().getY()), portWidth, portHeight);
			TRPort port = new TRPort("" +logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(0, -(portHeight + 3));
			// Each port moves up portHeight+3, which is 38 for a height of 35. After the third
			// port the point is 114 above the first, so this returns it to the first row, 98 to
			// the right. Only i==2 wraps, so more than six ports keep stacking in the second
			// column.
			if(i == 2) {
				startP.translate(98, 3 * (portHeight  + 3));
			}
		}

		startP.translate(-15, -45);
		// new for mv port
		for (int i = 0; i < 2; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
					+ getBound().getX()), (float) (startP.getY()
					+ getBound().getY()), portWidth, portHeight);
			MVPort port = new MVPort("" + logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(0, -80);
		}
	}

}
