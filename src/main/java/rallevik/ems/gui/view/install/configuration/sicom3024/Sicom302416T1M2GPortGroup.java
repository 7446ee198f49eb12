/*
 * Lays out txPortCount alternating TD/TU ports in two rows, one MH port after them, and two GH
 * ports further right. The GH ports always get indices 25 and 26. The caller's start point is
 * moved as a cursor and each rectangle is offset by the group's bound origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom302416T1M2GPortGroup extends AbstractPortGroup{
	public Sicom302416T1M2GPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
			Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
	   // Even i fills the lower row and moves up 32; odd i fills the upper row and moves down and
	   // right by portWidth+5. With 16 ports of width 35 from (-6,23), the cursor ends at
	   // (314,23).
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
	   
	   // The MH port lands at (326,23) and takes index 17 when numbering starts at 1.
	   startP.translate(12, 0);
	   // The loop runs once with i equal to 0, so only the even branch runs.
	   for (int i = 0; i < 1; i++) {
		    Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
		    if (i%2 == 0) {
		      MHPort port = new MHPort("" + logicalFirstIndex);
		      port.setBound(bound);
		      this.addPort(port, logicalFirstIndex);
		      logicalFirstIndex++;
		      startP.translate(0, -50);
		    }
	   }
	    // (35+28)*4 is 252, and the cursor comes back down 50, so after the next 20 the GH ports
	    // start at (598,23).
	    startP.translate((portWidth+28)*4, 50);
	   
	   startP.translate(20, 0);
	   // This reset fixes the GH indices at 25 and 26, however many ports came before.
	   logicalFirstIndex=25;
	   for (int i = 0; i < 2; i++) {
		    Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
		    GHPort port = new GHPort("" + logicalFirstIndex);
		    port.setBound(bound);
		    this.addPort(port, logicalFirstIndex);
		    logicalFirstIndex++;
		    // The GH ports are portWidth+10 apart, so the second one sits at (643,23).
		    startP.translate(portWidth+10, 0);
	   }
	   
	}
}
