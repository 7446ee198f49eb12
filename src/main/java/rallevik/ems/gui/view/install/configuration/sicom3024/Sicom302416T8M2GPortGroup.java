/*
 * Lays out one panel's ports in three runs that share the cursor startP: TD and TU ports in a
 * two-row zigzag, eight MH ports in a wider zigzag, then two GH ports on one row. Each bound adds
 * the getBound() origin to the cursor, and addPort registers the port under a logical index that
 * grows by one per port. The Point passed in is moved in place, so each run starts where the
 * previous one stopped.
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
 * 网元16T光8M2G需要配置的端口.
 */
public class Sicom302416T8M2GPortGroup extends AbstractPortGroup {
	
	
	public Sicom302416T8M2GPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
			Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight, 
            int logicalFirstIndex, Point startP) {
		// Even i places a TD port and moves the cursor up 32. Odd i places a TU port above it,
		// then moves right by portWidth + 5 and back down. With portWidth 35 from (-6, 23), 16
		// ports end at (314, 23).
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
		// Eight MH ports fill four full columns 63 apart and take indices 17 to 24 from a start of
		// 1. The last odd step already returns the cursor to the lower row at (578, 23), so only
		// the gap below is added.
		for(int i = 0; i < 8; i ++){
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), 
			        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0) {
			    MHPort port = new MHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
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
		
		//和2M端口之间的间隙
		startP.translate(20, 0);
		// The GH ports continue the index as 25 and 26 and sit on one row 45 apart, at x 598 and
		// 643 in the example.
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
