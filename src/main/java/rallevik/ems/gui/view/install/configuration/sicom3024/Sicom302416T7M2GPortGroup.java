/*
 * Builds the port layout for one panel: TD and TU ports in a two-row zigzag, then seven MH ports
 * in a wider two-row zigzag, then two GH ports side by side on one row. Every port gets a
 * Rectangle2D bound made from the moving cursor startP plus the x and y of getBound(). Each port
 * is registered through addPort under a running logical index. startP is translated in place after
 * every port, so the order of the three loops and the moves between them fix every position, and
 * the caller's Point ends where the last port left it.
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
 * 网元16T光7M2G需要配置的端口.
 */
public class Sicom302416T7M2GPortGroup extends AbstractPortGroup {
	
	
	public Sicom302416T7M2GPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
			Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight, 
            int logicalFirstIndex, Point startP) {
		// Even i places a TD port and moves the cursor up 32. Odd i places a TU port at that upper
		// spot, then moves right by portWidth + 5 and back down, so each pair forms one column.
		// With portWidth 35 and a start of (-6, 23), columns sit 40 apart and 16 ports leave the
		// cursor at (314, 23).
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
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
				startP.translate(portWidth + 5, 32);
			}
		}
		
		startP.translate(12, 0);
		// The pitch here is portWidth + 28, or 63, and rows are 50 apart. An odd count of seven
		// leaves the last port alone in its column: after i = 6 the cursor is still 50 up at the
		// fourth column, which is x 515 in the example after the extra 12.
		for(int i = 0; i < 7; i ++){
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), 
			        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0) {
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
		
		// This completes the half-step the seventh port never took, bringing the cursor down 50
		// and right 63 to (578, 23). That is the spot eight MH ports reach; the following 20 is
		// the gap before the GH ports.
		startP.translate(portWidth + 28, 50);
		startP.translate(20, 0);
		// The index is set to 25 instead of continuing at 24. From a start of 1, ports 1 to 16 and
		// 17 to 23 are used, so 24 stays unused and the GH ports get 25 and 26, the indices the
		// eight-MH layout also gives them.
		logicalFirstIndex = 25;
		// Both GH ports share one row, 45 apart for portWidth 35, at x 598 and 643 in the example.
		for(int i = 0; i < 2; i ++){
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			GHPort port;
			port = new GHPort(logicalFirstIndex + "");
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(portWidth + 10, 0);
		}
	}
}
