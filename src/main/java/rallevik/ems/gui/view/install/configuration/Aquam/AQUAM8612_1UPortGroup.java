/*
 * Places the 1U device's ports: twelve interface ports in a row, then two power, one alarm, one
 * run and one ring indicator to their left. Each bound is the running point plus the group bound's
 * origin.
 */
package rallevik.ems.gui.view.install.configuration.Aquam;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class AQUAM8612_1UPortGroup extends AbstractPortGroup {

	public AQUAM8612_1UPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);

	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		// startP is moved in place; with (300, 0) the first port sits at (309, 10) and each next
		// one 57 further right.
		startP.translate(9, 10);
		int x = startP.x;
		int y = startP.y;
		// Keys run upward from logicalFirstIndex, 1 to 12 in the shelf view; the count is fixed at
		// twelve.
		for (int i = 0; i < 12; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound()
					.getX()), (float) (startP.getY() + getBound().getY()), portWidth,
					portHeight);
			SolePointPort port = new SolePointPort(logicalFirstIndex + "");
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			// After the seventh port the step shrinks by 2, so the eighth port starts at 706
			// instead of 708.
			if (i == 6) {
				startP.translate(-2, 0);
			}
			startP.translate(57, 0);
		}
		// Back to the shifted origin; the indicators are placed from there.
		startP.x = x;
		startP.y = y;
		// From (309, 10): power 202 at (89, 10), power 201 at (89, -10), alarm 205 at (61, -10),
		// run 204 at (61, 10), ring 203 at (61, 30).
		startP.translate(-220, 0);
		Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound()
				.getX()), (float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);
		PowerPort port2 = new PowerPort("202");
		port2.setBound(bound);
		addPort(port2, 202);
		
		startP.translate(0, -20);
		bound = new Rectangle2D.Float((float) (startP.getX() + getBound()
				.getX()), (float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);
		PowerPort port1 = new PowerPort("201");
		port1.setBound(bound);
		addPort(port1, 201);
		
		startP.translate(-28, 0);
		bound = new Rectangle2D.Float((float) (startP.getX() + getBound()
				.getX()), (float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);
		AlarmPort alarmport = new AlarmPort("205");
		alarmport.setBound(bound);
		addPort(alarmport, 205);
		
		startP.translate(0, 20);
		bound = new Rectangle2D.Float((float) (startP.getX() + getBound()
				.getX()), (float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);
		SolePointPort runport = new SolePointPort("204");
		runport.setBound(bound);
		addPort(runport, 204);
		
		startP.translate(0, 20);
		bound = new Rectangle2D.Float((float) (startP.getX() + getBound()
				.getX()), (float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);
		SolePointPort ringport = new SolePointPort("203");
		ringport.setBound(bound);
		addPort(ringport, 203);
		
	}

}
