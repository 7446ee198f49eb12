/*
 * Builds the port rectangles for the 1U shelf shown by Aquam8012A1U2G8TConfiguration by moving the
 * caller's start point in place. It places twelve data ports in three columns of four with
 * consecutive logical ids from logicalFirstIndex, then a column of power ports 202 and 201 and
 * ports 203 and 204. Each rectangle is shifted by the group's bound origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Aquam8012A1U2G8TPortGroup extends AbstractPortGroup {

	public Aquam8012A1U2G8TPortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		int x = startP.x;
		int y = startP.y;
		// From the (0,0) start that the configuration passes, the first port is at (25,25).
		startP.translate(25, 25);

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				// 创建起始端口
				Rectangle2D bound = new Rectangle2D.Float(
						(float) ((startP.getX() + getBound().getX())),
						(float) (startP.getY() + getBound().getY()), portWidth,
						portHeight);

				SolePointPort port = new SolePointPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;

				// In columns one and two, each port steps 15 up, and the fourth port jumps 45 down
				// and 26 or 28 right; column three moves only after its first port.
				if (i < 2) {
					if (j == 0)
						startP.translate(0, -15);
					else if (j == 1)
						startP.translate(0, -15);
					else if (j == 2)
						startP.translate(0, -15);
					else if (j == 3) {
						if (i == 0)
							startP.translate(26, 45);
						else
							startP.translate(28, 45);
					}
				} else {
					if (j == 0)
						startP.translate(0, -15);
				}

			}
		}

		// The loop leaves the cursor at (79,10) in the worked case, so port 202 lands at (-5,25),
		// and 201, 203 and 204 follow 15 higher each.
		startP.translate(-84, 15);

		Rectangle2D bound = new Rectangle2D.Float(
				(float) ((startP.getX() + getBound().getX())),
				(float) ((startP.getY() + getBound().getY())), portWidth,
				portHeight);
		PowerPort port2 = new PowerPort("202");
		port2.setBound(bound);
		// The fixed keys 201 to 204 are the ones refresh reads for the supplies and the run port.
		addPort(port2, 202);
		startP.translate(0, -15);

		bound = new Rectangle2D.Float(
				(float) ((startP.getX() + getBound().getX())),
				(float) ((startP.getY() + getBound().getY())), portWidth,
				portHeight);
		PowerPort port1 = new PowerPort("201");
		port1.setBound(bound);
		addPort(port1, 201);
		startP.translate(0, -15);

		bound = new Rectangle2D.Float(
				(float) ((startP.getX() + getBound().getX())),
				(float) ((startP.getY() + getBound().getY())), portWidth,
				portHeight);
		SolePointPort port = new SolePointPort("203");
		port.setBound(bound);
		addPort(port, 203);
		startP.translate(0, -15);

		bound = new Rectangle2D.Float(
				(float) ((startP.getX() + getBound().getX())),
				(float) ((startP.getY() + getBound().getY())), portWidth,
				portHeight);
		port = new SolePointPort("204");
		port.setBound(bound);
		addPort(port, 204);
	}
}
