/*
 * Builds the clickable port layout for one port group: TDPort and TUPort entries that alternate in
 * two rows, followed by two GHPort entries further right. A mutable Point acts as a cursor. Each
 * port's rectangle is that cursor offset by the group's own bound origin, and each port is
 * registered with addPort under its logical number. The caller's Point is moved in place.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom302416T2GPortGroup extends AbstractPortGroup {
	
	public Sicom302416T2GPortGroup(String name, int txPortCount, 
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
			// Even i places a port in the lower row and lifts the cursor 32. Odd i places a port
			// above it, then drops back down one column (portWidth+5) to the right. An odd
			// txPortCount leaves the cursor 32 higher for the ports that follow.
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
		// For example, 16 ports of width 35 starting at (-6,23) leave the cursor at x=314. The
		// moves here bring it to x=598, so GH ports 25 and 26 land at x=598 and 643.
		startP.translate(12, 0);
		startP.translate(272, 0);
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
