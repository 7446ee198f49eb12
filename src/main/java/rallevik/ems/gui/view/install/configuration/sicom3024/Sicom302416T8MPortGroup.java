/*
 * Lays out one panel's ports. TD and TU ports form a two-row zigzag, then eight MH ports form a
 * wider two-row zigzag, and there are no GH ports. Each bound is the moving cursor startP plus the
 * getBound() origin. addPort files each port under a logical index that rises by one per port.
 * startP is translated in place, so the caller's Point ends after the last MH column.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * 网元16T光8M需要配置的端口.
 */
public class Sicom302416T8MPortGroup extends AbstractPortGroup {


	public Sicom302416T8MPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
			Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
	public void initPorts(int txPortCount, int portWidth, int portHeight, 
            int logicalFirstIndex, Point startP) {
		// Even i places a TD port and moves up 32. Odd i places a TU port at that upper spot, then
		// moves right by portWidth + 5 and back down, making columns 40 apart for portWidth 35.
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
		// After the 12 gap, eight MH ports fill four full columns 63 apart and take indices 17 to
		// 24 when numbering starts at 1. The final odd step leaves the cursor back on the lower
		// row.
		for(int i = 0; i < 8; i ++){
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
