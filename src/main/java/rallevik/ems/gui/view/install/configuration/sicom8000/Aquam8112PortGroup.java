/*
 * Places the items of the twelve-port shelf by moving one Point cursor in fixed pixel steps and
 * giving each item a rectangle at the cursor, offset by the group's own bound origin. Traffic
 * items are keyed from logicalFirstIndex upward in the order they are placed. The power, alarm and
 * run items take the fixed keys 201, 202, 203 and 200, which Aquam8112Configuration.refresh looks
 * up.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * Twelve ports in three columns of four, two DC power ports, one alarm port
 * and one run port.
 * 
 */
public class Aquam8112PortGroup extends AbstractPortGroup {

	public Aquam8112PortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		// translate changes the Point passed in, so the caller's startP ends at the last item's
		// position; with the (0,0) origin used by Aquam8112Configuration, the first item sits at
		// (422,66).
		startP.translate(422, 66);
		
		// Each column is filled upward in 14 pixel steps: from (422,66) the four items land at y
		// 66, 52, 38 and 24 with keys 1 to 4, then keys 5 to 8 fill the column at x 498.
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) {
				Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this
						.getBound().getY()), portWidth, portHeight);
				SolePointPort port = new SolePointPort(logicalFirstIndex + "");
				port.setBound(bound);

				this.addPort(port, logicalFirstIndex);
				logicalFirstIndex = logicalFirstIndex + 1;
				if (j == 0) {
					startP.translate(0, -14);
				} else if (j == 1) {
					startP.translate(0, -14);
				} else if (j == 2) {
					startP.translate(0, -14);
				} else if (j == 3) {
					// After the fourth item the cursor moves one column to the right and back down
					// by 42, three steps of 14, to the column's starting row.
					startP.translate(76, 42);
				}
			}
		}

		// The third column starts 15 pixels further out, at x 589, and holds keys 9 to 12.
		startP.translate(15, 0);
		for (int j = 0; j < 4; j++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound()
					.getY()), portWidth, portHeight);
			SolePointPort port = new SolePointPort(logicalFirstIndex + "");
			port.setBound(bound);
			this.addPort(port, logicalFirstIndex);
			logicalFirstIndex = logicalFirstIndex + 1;

			if (j == 0) {
				startP.translate(0, -14);
			} else if (j == 1) {
				startP.translate(0, -14);
			} else if (j == 2) {
				startP.translate(0, -14);
			} else if (j == 3) {
				startP.translate(50, 42);
			}
		}

		// This takes the cursor from (639,66) to (323,24), where the first power item goes; the
		// second power item follows at (323,38), the alarm item at (337,24) and the run item at
		// (337,52).
		startP.translate(-316, -42);

		Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound()
				.getY()), portWidth, portHeight);
		PowerPort port1 = new PowerPort("201");
		port1.setBound(bound);
		this.addPort(port1, 201);

		startP.translate(0, 14);
		bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()),
				portWidth, portHeight);
		PowerPort port2 = new PowerPort("202");
		port2.setBound(bound);
		this.addPort(port2, 202);

		startP.translate(14, -14);
		bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()),
				portWidth, portHeight);
		AlarmPort alarmport = new AlarmPort("203");
		alarmport.setBound(bound);
		this.addPort(alarmport, 203);
		startP.translate(0, 28);
		bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()),
				portWidth, portHeight);
		SolePointPort runport = new SolePointPort("200");
		runport.setBound(bound);
		this.addPort(runport, 200);
	}

}
