/*
 * Lays out the 8020-16T4G panel's ports: a grid of twenty traffic ports in five columns of four,
 * then a run port, two power ports and an alarm port. Each port gets a rectangle of portWidth by
 * portHeight, offset by the group's own bound, and is added under its logical index, which is also
 * its label. initPorts moves the caller's startP in place as it walks the layout.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom8020_16T4GPortGroup extends AbstractPortGroup {
	/**
	 * Constructor
	 *
	 * @param  name the name of the Group
	 * @param  txPortCount number of ports
	 * @param portWidth width
	 * @param portHeight height
	 * @param logicalFirstIndex logical First Index
	 * @param startP start coordinate
	 */
    public Sicom8020_16T4GPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,Point startP)
    {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,startP);
	}

	/**
	 * Init ports
	 *
	 * @param txPortCount number of ports
	 * @param portWidth width
	 * @param portHeight height
	 * @param logicalFirstIndex logical First Index
	 * @param startP start coordinate
	 */
	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
	{
    	Rectangle2D bound = null;

		// Example: a start point of (22,21) moves to (288,276), the bottom port of the first
		// column; each later port in a column sits 73 higher, at y 203, 130 and 57.
		startP.translate(266, 255);

		int x = startP.x;
		int y = startP.y;

		// After four ports a column has moved up 292, so the step adds 292 back and shifts right
		// 94, or 95 after column 3; columns start at x 288, 382, 476, 570 and 665 in the example.
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {
				bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
											  (float)(startP.getY() + this.getBound().getY()),
											  portWidth, portHeight);

				SolePointPort port = new SolePointPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);

				// Traffic ports take consecutive indexes, so a first index of 1 yields ports 1 to
				// 20.
				logicalFirstIndex++;
				startP.translate(0, -73);
			}

			if (i == 3) {
				startP.translate(95, 292);
			} else {
				startP.translate(94, 292);
			}
		}

		// The saved grid origin anchors the status ports: in the example the run port sits at
		// (159,60), the power ports at (128,60) and (128,76), and the alarm port at (159,76).
		startP.setLocation(x, y);
		startP.translate(-129,-216);

		bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
				 	    			  (float)(startP.getY() + this.getBound().getY()),
				 	    			  portWidth, portHeight);

		SolePointPort port = new SolePointPort("200");
		port.setBound(bound);

		this.addPort(port, 200);
		startP.translate(-31, 0);//电源1端口

		bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
									  (float)(startP.getY() + this.getBound().getY()),
									  portWidth, portHeight);

		PowerPort port1 = new PowerPort("201");
		port1.setBound(bound);

		this.addPort(port1, 201);
		startP.translate(0, 16);//电源2端口

		bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
									  (float)(startP.getY() + this.getBound().getY()),
									  portWidth, portHeight);

		PowerPort port2 = new PowerPort("202");
		port2.setBound(bound);

		this.addPort(port2, 202);
		startP.translate(31,0);//告警端口

		bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
							 	      (float)(startP.getY() + this.getBound().getY()),
							 	      portWidth, portHeight);

		AlarmPort port3 = new AlarmPort("203");
		port3.setBound(bound);

		this.addPort(port3, 203);
	}
	
}
