/*
 * Lays out the port shapes of the rack view on a fixed pixel grid and adds each one to the group
 * under its logical index. Ports go in columns of two: an even step adds a port at the current
 * point and moves up, and an odd step adds the next port above it, then moves right and back down.
 * The txPortCount argument carries the layout code from SICOM6432GConfiguration and decides which
 * optical blocks are drawn. Every bound is offset by the group's own bound.
 */
package rallevik.ems.gui.view.install.configuration.sicom6432g;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM6432GPortGroup extends AbstractPortGroup {

	private static final long serialVersionUID = -501991111585807344L;

	public SICOM6432GPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
			Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		// 电口群起始位置(90,20)：每个结点之间间隔选为40

		startP.x = 90;
		startP.y = 20;

		// First electrical block: ports 1 to 8 in four columns 40 pixels apart, from x 90 to 250
		// at y 20; the next block starts 5 pixels further right.
		for (int i = 0; i < 8; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);

			if (i % 2 == 0) {
				TDPort port = new TDPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(0, -35);
			} else {
				TUPort port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(40, 35);
			}
			logicalFirstIndex++;
		}
		startP.translate(5, 0);
		for (int i = 0; i < 8; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);

			if (i % 2 == 0) {
				TDPort port = new TDPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(0, -35);
			} else {
				TUPort port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(40, 35);
			}
			logicalFirstIndex++;
		}
		// Block two ends at x 415, so this gap puts block three (ports 17 to 24) at x 423; it ends
		// at x 583, y 20.
		startP.translate(8, 0);
		for (int i = 0; i < 8; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);

			if (i % 2 == 0) {
				TDPort port = new TDPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(0, -35);
			} else {
				TUPort port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(40, 35);
			}
			logicalFirstIndex++;
		}

		// 激光口
		int x = startP.x;
		int y = startP.y;
		// Layouts 3 and 4 skip this block of eight optical ports (x 761 to 921, rows 28 pixels
		// apart); in layouts 1 and 2 it holds ports 25 to 32.
		if (txPortCount != 3 && txPortCount != 4) {
			startP.translate(178, 0);
			for (int i = 0; i < 8; i++) {
				Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
						(float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);

				if (i % 2 == 0) {
					GHPort port = new GHPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					startP.translate(0, -28);
				} else {
					GHPort port = new GHPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					startP.translate(40, 28);
				}
				logicalFirstIndex++;
			}

		}
		// The next block starts at a fixed x of 931 whether or not the previous block was drawn.
		startP.x = 921;
		startP.y = 20;
		startP.translate(10, 0);
		// Four more optical ports, in every layout except 2; their indices continue the count, so
		// they are 33 to 36 in layout 1 and 25 to 28 in layouts 3 and 4, giving totals of 36, 32
		// and 28 that match the probed port counts.
		if (txPortCount != 2) {
			for (int i = 0; i < 4; i++) {
				Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
						(float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);

				if (i % 2 == 0) {
					GHPort port = new GHPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					startP.translate(0, -28);
				} else {
					GHPort port = new GHPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					startP.translate(40, 28);
				}
				logicalFirstIndex++;
			}
		}

		startP.x = 1011;
		startP.y = 20;
		// The lamps sit at fixed keys: power 201 at (1087, -14), power 202 at (1087, -29), run 203
		// at (1056, -14) and alarm 204 at (1056, -29).
		startP.translate(76, -34);
		// 电源口
		Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
				(float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
		PowerPort port1 = new PowerPort("201");
		port1.setBound(bound);
		addPort(port1, 201);

		startP.translate(0, -15);
		bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
				(float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
		PowerPort port2 = new PowerPort("202");
		port2.setBound(bound);
		addPort(port2, 202);

		startP.translate(-31, 15);
		bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
				(float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
		SolePointPort port3 = new SolePointPort("203");
		port3.setBound(bound);
		addPort(port3, 203);

		// 告警口
		startP.translate(0, -15);
		bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
				(float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
		AlarmPort port4 = new AlarmPort("204");
		port4.setBound(bound);
		addPort(port4, 204);
		// Layouts 1 and 2 also get eight extension GE ports keyed 117 to 124, starting at (593,
		// 20); the configuration mirrors the state of ports 17 to 24 onto them.
		if (txPortCount == 1 || txPortCount == 2) {
			// 绘制8个扩展GE口
			startP.x = x;
			startP.y = y;
			startP.translate(10, 0);
			logicalFirstIndex = 117;
			for (int i = 0; i < 8; i++) {
				Rectangle2D nbound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
						(float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
				if (i % 2 == 0) {
					GHPort port = new GHPort("" + logicalFirstIndex);
					port.setBound(nbound);
					addPort(port, logicalFirstIndex);
					startP.translate(0, -28);
				} else {
					GHPort port = new GHPort("" + logicalFirstIndex);
					port.setBound(nbound);
					addPort(port, logicalFirstIndex);
					startP.translate(40, 28);
				}
				logicalFirstIndex++;
			}
		}
	}
}
