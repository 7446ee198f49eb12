/*
 * Lays out one port group for drawing: TDPort and TUPort entries alternating in two rows, four
 * MHPort entries in a row, and two GHPort entries at the right. A mutable Point is moved in place
 * as the cursor. Each port's rectangle is the cursor offset by the group's bound origin, and each
 * port is registered with addPort under its logical number.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom302416T4M2GPortGroup extends AbstractPortGroup {
	
	public Sicom302416T4M2GPortGroup(String name, int txPortCount, 
								   int portWidth, int portHeight, 
								   int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
	 	/*
	 	 * 初始化网口
	 	 */
	 	for (int i = 0; i < txPortCount; i++) {
	 		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
	 												  (float)(startP.getY()+getBound().getY()),
	 				portWidth, portHeight);
			// Even i is the lower-row port and lifts the cursor 32. Odd i sits above it and
			// returns down one column (portWidth+5) to the right. An odd count leaves the later
			// ports 32 higher.
			if (i%2 == 0) {
				TDPort p = new TDPort(""+logicalFirstIndex); 
				p.setBound(bound);
				addPort(p, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, -32);
			}
			if (i%2 == 1) {
				TUPort p = new TUPort(""+logicalFirstIndex);
				p.setBound(bound); 
				addPort(p, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth+5, 32);
			}
	 	}
	 	startP.translate(12, 0);
	 	/*
	 	 * 初始化MH口
	 	 */
	 	for (int i = 0; i < 4; i++) {
	 		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
					  								  (float)(startP.getY()+getBound().getY()),
					  								  portWidth, portHeight);
	 		MHPort p = new MHPort(""+logicalFirstIndex);
	 		p.setBound(bound); 
			addPort(p, logicalFirstIndex);
			// Numbers skip by two, so the MH ports are 17, 19, 21 and 23. With the configuration's
			// values they are spaced 63 apart, from x=326 to 515.
			logicalFirstIndex += 2;
			startP.translate(portWidth+28, 0);
	 	}
		// The MH row leaves the cursor at x=578, and adding 20 gives 598. GH numbering restarts at
		// 25, giving ports 25 and 26 at x=598 and 643.
		startP.translate(20, 0);
		logicalFirstIndex = 25;
		/*
		 * 初始GE口
		 */
		for (int i = 0; i < 2; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
					  								  (float)(startP.getY()+getBound().getY()),
					  								  portWidth, portHeight);
			GHPort p = new GHPort(""+logicalFirstIndex);
			p.setBound(bound); 
			addPort(p, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(portWidth+10, 0);
		}
	}
}
