/*
 * Lays out the 32 ports of the S7502E panel in three blocks of two-row columns. Each pair puts one
 * port at the current point and the next 30 pixels lower, then steps right by portWidth+3. Ports 1
 * to 24 are GHPorts; in the last block the upper ports are TUPorts and the lower ones TDPorts.
 * Every bound is shifted by the group's bound origin, and the passed start Point is moved in
 * place.
 */
package rallevik.ems.gui.view.install.configuration.H3C;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class H3CS7502EPortGroup extends AbstractPortGroup {
	public H3CS7502EPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,startP);
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		// From the start (11,150) this gives (6,147), the top-left corner of port 1; port 2 then
		// lands at (6,177).
		startP.translate(-5, -3);

		/** first part (ports 1--16) */

		for (int i = 0; i < 16; i++){
			Rectangle2D bound = new Rectangle2D.Float(
					(float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth,
					portHeight);
			if(i % 2 == 0){
				GHPort port = new GHPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, 30);
			}
			if(i % 2 == 1){
				GHPort port = new GHPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth+3, -30);
			}
		}
		

		/** second part (ports 17--24) */
		startP.translate(10, 0);
		for (int i = 0; i < 8; i++) {
			Rectangle2D bound = new Rectangle2D.Float(
					(float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth,
					portHeight);
			if (i % 2 == 0) {
				GHPort port = new GHPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, 30);
			}
			if (i % 2 == 1) {
				GHPort port = new GHPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth + 3, -30);
			}
		}

		/** third part (ports 25--32) */
		startP.translate(15, 0);
		for (int i = 0; i < 8; i++) {
			Rectangle2D bound = new Rectangle2D.Float(
					(float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth,
					portHeight);
			if (i % 2 == 0) {
				TUPort port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, 30);
			}
			if (i % 2 == 1) {
				TDPort port = new TDPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth + 3, -30);
			}
		}

	}

}
