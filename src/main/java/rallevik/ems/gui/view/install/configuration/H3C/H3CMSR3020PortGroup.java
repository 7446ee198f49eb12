/*
 * Lays out two ports in one column of the MSR3020 panel, a TDPort below and a TUPort above, each
 * offset by the group's own bound origin.
 */
package rallevik.ems.gui.view.install.configuration.H3C;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class H3CMSR3020PortGroup extends AbstractPortGroup {

	public H3CMSR3020PortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		// From the start (20,0) this gives (85,15). Port 1 sits at y 15 and port 2 at y -15, then
		// the point moves right by portWidth+3 and down 30 to end at (123,15). The caller's Point
		// object is changed in place.
		startP.translate(65, 15);
		for (int i = 0; i < 2; i++){
			Rectangle2D bound = new Rectangle2D.Float(
					(float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth,
					portHeight);
			if(i % 2 == 0){
				TDPort port = new TDPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, -30);
			}
			if(i % 2 == 1){
				TUPort port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth+3, 30);
			}
		}
	}
}
