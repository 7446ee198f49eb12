/*
 * Lays out one panel's ports: TD and TU ports in a two-row zigzag, followed by seven MH ports in a
 * wider two-row zigzag, with no GH ports. Each bound is the moving cursor startP plus the
 * getBound() origin. addPort registers each port under a logical index that rises by one per port.
 * The caller's Point is translated in place and ends where the last port left it.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * 网元16T光7M需要配置的端口.
 */
public class Sicom302416T7MPortGroup extends AbstractPortGroup {

	
	public Sicom302416T7MPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
			Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
	public void initPorts(int txPortCount, int portWidth, int portHeight, 
            int logicalFirstIndex, Point startP) {
		// Even i sets a TD port and moves the cursor up 32. Odd i sets a TU port at that upper
		// spot and moves right by portWidth + 5 and back down, giving columns 40 apart for
		// portWidth 35.
		for(int i = 0; i < txPortCount; i++) {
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
		
		// This adds a 12 gap after the last TX column, for example from x 314 to 326 with the
		// configuration's values.
		startP.translate(12, 0);
		// With 16 TX ports from index 1, these MH ports take 17 to 23 in columns 63 apart. The
		// seventh port sits alone on the lower row and leaves the cursor 50 up.
		for(int i = 0; i < 7; i++){
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), 
			        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0) {
			    MHPort port = new MHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port,logicalFirstIndex);
                logicalFirstIndex++;
				startP.translate(0, -50);
			}
			
			if(i % 2 == 1) {
			    MHPort port = new MHPort(logicalFirstIndex + "");
			    port.setBound(bound);
			    addPort(port,logicalFirstIndex);
                logicalFirstIndex++;
				startP.translate(portWidth + 28, 50);
			}
		}
    }
}
