/*
 * Builds a single vertical column of txPortCount ports: the first is a GVPort and each later one a
 * TRPort, numbered from logicalFirstIndex and offset by the group's bound origin.
 */
package rallevik.ems.gui.view.install.configuration.Kom300;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Kom300MPortGroup extends AbstractPortGroup {
	public Kom300MPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,startP);
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		
		// A txPortCount of zero or less creates no ports.
		for(int i = 0; i < txPortCount; i++){
			// The gap after the first port is 116 and after each later one 56. With start (4,36)
			// and three ports they sit at y 36, 152 and 208, and the caller's Point ends at y 264.
			if(i == 0){
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + this.getBound().getX()),
						(float) (startP.getY() + this.getBound().getY()), portWidth,
						portHeight);
				GVPort port = new GVPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, 116);

			}else{
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + this.getBound().getX()),
						(float) (startP.getY() + this.getBound().getY()), portWidth,
						portHeight);
				TRPort port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, 56);
			}
		}
	}

}
