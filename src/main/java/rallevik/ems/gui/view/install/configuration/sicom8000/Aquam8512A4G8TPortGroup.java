/*
 * Lays out the shelf items for the 4G8T style shelf: twelve numbered ports in three staggered
 * columns of four, then a run indicator and two power items. initPorts moves a single cursor, the
 * startP Point, by relative steps and places each item at the cursor plus the group's own bound
 * origin, so it changes the Point it is given. Ports are keyed from logicalFirstIndex upward and
 * the indicators at 200, 201 and 202.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Aquam8512A4G8TPortGroup extends AbstractPortGroup {
	public Aquam8512A4G8TPortGroup(String name, int txPortCount,
								   int portWidth, int portHeight,
								   int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight,
						  int logicalFirstIndex, Point startP) {
		
		int x = startP.x;
		int y = startP.y;
		// Example with startP (79,220): the cursor moves to (109,-5), and the first column places
		// ports 1 to 4 at x 109, 79, 109, 79 and y -5, 70, 145, 220. The j == 3 step then returns
		// the cursor to the top of the next column at (221,-5), and the second column ends at
		// (333,-5).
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

		// The third column, ports 9 to 12 in the example, starts 4 higher at (333,-9) and uses
		// gaps of 56 and then 76.
		startP.translate(0, -4);
		for (int j = 0; j < 4; j++) {
			Rectangle2D bound = new Rectangle2D.Float((float)
				   (startP.getX() + getBound().getX()), (float)(startP.getY() +
					getBound().getY()), portWidth, portHeight);
			SolePointPort port = new SolePointPort(logicalFirstIndex + "");
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			if(j == 0){
				startP.translate(-30, 56);
			}else if (j==1) {
				startP.translate(30, 76);
				// Saves the third port's position, (333,123) in the example, as the anchor for the
				// indicators, replacing the x and y saved at the start.
				x = startP.x;
				y = startP.y;
			}else if (j==2) {
				startP.translate(-30, 76);
			}
		}
		startP.setLocation(x, y);
		// Example: (333,123) moved by (-344,-108) puts the run indicator at (-11,15); power 1 then
		// sits 150 lower at (-11,165) and power 2 sits 24 to the right at (13,165).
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
