/*
 * Lays out txPortCount alternating TD/TU ports in two rows, then one MH port 12 to the right of
 * the last column. The caller's start point is moved as a cursor, and each rectangle is offset by
 * the group's bound origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom302416T1MPortGroup extends AbstractPortGroup{
	public Sicom302416T1MPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
			Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
	   // Even i fills the lower row and moves up 32; odd i fills the upper row and moves back down
	   // and right by portWidth+5. An odd count leaves the cursor 32 up, which lifts the MH port.
	   for (int i = 0; i < txPortCount; i++) {
	    Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
	    if (i%2 == 0) {
	      TDPort port = new TDPort("" + logicalFirstIndex);
	      port.setBound(bound);
	      this.addPort(port, logicalFirstIndex);
	      logicalFirstIndex++;
	      startP.translate(0, -32);
	    }
	    
	    if (i%2 == 1) {
	      TUPort port = new TUPort("" + logicalFirstIndex);
	      port.setBound(bound);
	      this.addPort(port, logicalFirstIndex);
	      logicalFirstIndex++;
	      startP.translate(portWidth+5, 32);
	    }
	   }
	   
	   // With 16 ports of width 35 from (-6,23), the cursor is at (314,23), so the MH port sits at
	   // (326,23) with index 17.
	   startP.translate(12, 0);
		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
		MHPort port = new MHPort("" + logicalFirstIndex);
		port.setBound(bound);
		this.addPort(port, logicalFirstIndex);
		logicalFirstIndex++;
		// This last move leaves the caller's Point 50 above the MH port.
		startP.translate(0, -50);
	}
}
