/*
 * Lays out the 8512-4T8P panel items: twelve data ports in three columns of four, then a run LED,
 * two power LEDs and an alarm LED. Each bound is the running point plus the group's own bound
 * offset. The Point passed in is moved in place and is left at the last LED's position.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Aquam85124T8PPortGroup extends AbstractPortGroup {
	public Aquam85124T8PPortGroup(String name, int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
			Point startP) {

		// Saves the start so the LED block can be measured from it after the port loops have moved
		// the point.
		int x = startP.x;
		int y = startP.y;

		// Ports go bottom to top: from (234, 241), ports 1 to 4 sit at y 241, 177, 113 and 49.
		// After four steps of -64 the point is at y -15, so the +256 row step returns it to 241
		// while x moves to 401, then 568.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this
						.getBound().getX()),
						(float) (startP.getY() + this.getBound().getY()),
						portWidth, portHeight);

				SolePointPort port = new SolePointPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);

				logicalFirstIndex++;
				startP.translate(0, -64); /*Port间隔*/
			}
            startP.translate(167, 256); /*Port行间隔*/
		}
		startP.setLocation(x, y);
		// From (234, 241) this gives (120, 48) for the run LED, key 200; the following steps give
		// (91, 48) for power 201, (91, 64) for power 202 and (120, 64) for alarm 203.
		startP.translate(-114, -193); /*RUN灯、Power灯、告警灯*/
		Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this
				.getBound().getX()),
				(float) (startP.getY() + this.getBound().getY()),
				portWidth, portHeight);
		SolePointPort port = new SolePointPort("200");
		port.setBound(bound);
		this.addPort(port, 200);

		startP.translate(-29, 0);
		bound = new Rectangle2D.Float((float) (startP.getX() + this
				.getBound().getX()),
				(float) (startP.getY() + this.getBound().getY()),
				portWidth, portHeight);
		PowerPort port1 = new PowerPort("201");
		port1.setBound(bound);
		this.addPort(port1, 201);

		startP.translate(0, 16);
		bound = new Rectangle2D.Float((float) (startP.getX() + this
				.getBound().getX()),
				(float) (startP.getY() + this.getBound().getY()),
				portWidth, portHeight);
		PowerPort port2 = new PowerPort("202");
		port2.setBound(bound);
		this.addPort(port2, 202);

		startP.translate(29, 0);
		bound = new Rectangle2D.Float((float) (startP.getX() + this
				.getBound().getX()),
				(float) (startP.getY() + this.getBound().getY()),
				portWidth, portHeight);
		AlarmPort port3 = new AlarmPort("203");
		port3.setBound(bound);
		this.addPort(port3, 203);
	}
}
