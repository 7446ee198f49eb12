/*
 * Lays out shelf items for the 9T style shelf: nine numbered ports, eight in two staggered columns
 * of four and one at the head of a third column, plus a run indicator and two power items keyed
 * 200, 201 and 202. initPorts moves the given startP Point as a cursor by relative steps and
 * places each item at the cursor plus the group's bound origin. As a result, the caller's Point
 * ends at the last power item's offset.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Aquam8512A9TPortGroup extends AbstractPortGroup {
	public Aquam8512A9TPortGroup(String name, int txPortCount,
			int portWidth, int portHeight, 
			int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		
		int x = startP.x;
		int y = startP.y;
		// Example with startP (79,220): ports 1 to 4 land at x 109, 79, 109, 79 with y -5, 70,
		// 145, 220. The j == 3 step moves to (221,-5) for ports 5 to 8, and the cursor ends the
		// loops at (333,-5).
		startP.translate(30, -225);
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) {
				Rectangle2D bound = new Rectangle2D.Float((float)
					   (startP.getX() + getBound().getX()), (float)(startP.getY() +
						getBound().getY()), portWidth, portHeight);
				
				SolePointPort port = new SolePointPort(logicalFirstIndex + "");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				if(j == 0){
					startP.translate(-30, 75);
				}else if (j==1) {
					startP.translate(30, 75);
				}else if (j==2) {
					startP.translate(-30, 75);	
				}else if (j==3) {
					startP.translate(142, -225);
				}
			}
		}

		startP.translate(0, -4);
		// Only j == 0 adds a port, port 9 at (333,-9) in the example; the later steps still walk
		// the cursor as for a four-port column, so the indicator anchor matches the 4G8T layout.
		for (int j = 0; j < 4; j++) {
			if(j == 0){
				Rectangle2D bound = new Rectangle2D.Float((float)
				   (startP.getX() + getBound().getX()), (float)(startP.getY() +
					getBound().getY()), portWidth, portHeight);
				SolePointPort port = new SolePointPort(logicalFirstIndex + "");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(-30, 56);
			}else if (j==1) {
				startP.translate(30, 76);
				// Anchor for the indicators, (333,123) in the example, replacing the x and y saved
				// at the start.
				x = startP.x;
				y = startP.y;
			}else if (j==2) {
				startP.translate(-30, 76);
			}
		}
		
		startP.setLocation(x, y);
		// Example: the run indicator lands at (-11,15), power 1 at (-11,165) and power 2 at
		// (13,165).
		startP.translate(-344, -108);
		//run indicator
		Rectangle2D bound = new Rectangle2D.Float((float)
				(startP.getX() + getBound().getX()), (float)(startP.getY() +
				getBound().getY()), portWidth, portHeight);
		SolePointPort port = new SolePointPort("200" + "");
		port.setBound(bound);
		addPort(port, 200);
		
		//power 1
		startP.translate(0, 150);
		bound = new Rectangle2D.Float((float)
				(startP.getX() + getBound().getX()), (float)(startP.getY() +
				getBound().getY()), portWidth, portHeight);
		
		
		PowerPort port1 = new PowerPort("201" + "");
		port1.setBound(bound);
		addPort(port1, 201);
		
		//power 2
		startP.translate(24, 0);
		bound = new Rectangle2D.Float((float)
				(startP.getX() + getBound().getX()), (float)(startP.getY() +
				getBound().getY()), portWidth, portHeight);
		PowerPort port2 = new PowerPort("202" + "");
		port2.setBound(bound);
		addPort(port2, 202);
	}
}
