/*
 * Places the port areas of the shelf picture by moving one cursor point. It registers two MVPort
 * items stacked 86 apart, then rows of TLPort and TRPort pairs. With a port count of 8 and
 * numbering from 1, ports 1 and 2 are MVPort and ports 3 to 8 alternate between left and right.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3009_6T2SPortGroup extends AbstractPortGroup {

	public Sicom3009_6T2SPortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);

	}

	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		// The cursor starts 86 above the given point, so the two MVPort items end at that height
		// and at the given point, 2 to the left.
		startP.translate(-2, -86);
		for (int i = 0; i < 2; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth,
					portHeight);
			MVPort port = new MVPort(logicalFirstIndex + "");
			port.setBound(bound);
			this.addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(0, 86);
		}
		startP.translate(2, 4);
		// The loop runs txPortCount minus 2 times, which is 6 for a count of 8. Even steps move 34
		// right. Odd steps normally return 34 left and move 50 down, so ports 5 and 7 sit 50 and
		// 100 below port 3.
		for (int i = 0; i < txPortCount - 2; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth,
					portHeight);
			if(i%2 == 0){
				TLPort port = new TLPort(logicalFirstIndex + "");
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				startP.translate(34, 0);
			}else{
				TRPort port = new TRPort(logicalFirstIndex + "");
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				if( i == txPortCount - 4){
					startP.translate(40,-188);
				}else{
					startP.translate(-34, 50);
				}
			}
			logicalFirstIndex++;
		}
		
	}

}
