/*
 * Lays out only TD and TU ports in a two-row zigzag. Each bound is the moving cursor startP plus
 * the getBound() origin, and addPort registers each port under a logical index that rises by one
 * per port.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * 网元16T需要配置的端口.
 */
public class Sicom302416TPortGroup extends AbstractPortGroup {

	public Sicom302416TPortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight,
	        int logicalFirstIndex, Point startP) {
		// Even i places a TD port and moves up 32. Odd i places a TU port at that upper spot, then
		// moves right by portWidth + 5 and back down. From index 1, TD ports take the odd numbers
		// 1 to 15 and TU ports take 2 to 16. The passed Point is moved in place.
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
	}
}
