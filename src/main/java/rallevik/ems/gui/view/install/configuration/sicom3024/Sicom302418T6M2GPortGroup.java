/*
 * Lays out one panel's ports in four runs that share the cursor startP. The runs are TD and TU
 * ports in a two-row zigzag, two further TU ports stacked in one column, six MH ports in a wider
 * zigzag, and two GH ports on one row. Each bound is the cursor plus the getBound() origin.
 * addPort registers each port under a logical index that grows by one per port. startP is
 * translated in place, so each run starts where the last one left off, adjusted by the small moves
 * between runs.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * 网元18T光6M2G需要配置的端口.
 */
public class Sicom302418T6M2GPortGroup extends AbstractPortGroup {
	
	public Sicom302418T6M2GPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
			Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight, 
            int logicalFirstIndex, Point startP) {
		// Even i places a TD port and moves up 32. Odd i places a TU port at that upper spot, then
		// moves right by portWidth + 5 and back down. With portWidth 35 from (-6, 23), 16 ports
		// end at (314, 23).
		for(int i = 0; i < txPortCount; i++){
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
			        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0) {
			    TDPort port = new TDPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port,  logicalFirstIndex);
                logicalFirstIndex++;
				startP.translate(0, -32);
			}
			
			if(i % 2 == 1) {
			    TUPort port = new TUPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port,  logicalFirstIndex);
                logicalFirstIndex++;
				startP.translate(portWidth + 5, 32);
			}
		}
		
		// This moves the cursor from (314, 23) to (342, 25), the lower slot of the extra column.
		startP.translate(28, 2);
		// Both extra ports are TUPorts whichever row they take: index 17 at (342, 25), then 18 at
		// (342, -25). The odd step then leaves the cursor at (405, 25).
		for(int i = 0; i < 2; i ++){
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
			        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0) {
                TUPort port = new TUPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port,  logicalFirstIndex);
                logicalFirstIndex++;
				startP.translate(0, -50);
			}
			
			if(i % 2 == 1) {
			    TUPort port = new TUPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port,  logicalFirstIndex);
                logicalFirstIndex++;
				startP.translate(portWidth + 28, 50);
			}
		}
		
		// This steps back 15 and up 5 to (390, 20), so the MH block starts nearer than a full 63
		// pitch would put it.
		startP.translate(-15, -5);
		// Six MH ports fill three full columns at x 390, 453 and 516 and take indices 19 to 24.
		// The last odd step returns the cursor to the lower row at (579, 20).
		for(int i=0;i < 6; i ++){
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
			        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i%2 == 0) {
			    MHPort port = new MHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port,  logicalFirstIndex);
                logicalFirstIndex++;
				startP.translate(0, -50);
			}
			
			if(i % 2 == 1) {
			    MHPort port = new MHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
				startP.translate(portWidth + 28, 50);
			}
		}
		
		// This adds a 20 gap and shifts y by 2 to (599, 22), so the GH ports with indices 25 and
		// 26 land at x 599 and 644.
		startP.translate(20, 2);
		for(int i = 0; i < 2; i ++){
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
			        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			GHPort port;
			port = new GHPort(logicalFirstIndex + "");
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(portWidth + 10, 0);
		}
	}
}
