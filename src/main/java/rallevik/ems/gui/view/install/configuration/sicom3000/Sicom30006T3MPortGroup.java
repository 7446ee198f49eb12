/*
 * Places six transmit ports in three rows of two, alternating TL and TR types, then two MV ports
 * in one column and one more MV port to their left. Logical indexes run on without gaps, so a
 * first index of 1 gives ports 1 to 9. The start point is moved in place throughout.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom30006T3MPortGroup extends AbstractPortGroup {

	public Sicom30006T3MPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		// new port group for 6Tx
		for (int i = 0; i < txPortCount; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
					+ getBound().getX()), (float) (startP.getY()
					+ getBound().getY()), portWidth, portHeight);
			
			// Even i is the left port of a row and odd i the right one, 40 further right. The odd
			// step returns 40 and goes up 45. From (18,270) the rows are at y 270, 225 and 180,
			// and the loop ends at (18,135).
			if(i%2 == 0) {
				TLPort port = new TLPort("" +logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(40, 0);
			} else {
				TRPort port = new TRPort("" +logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(-40, -45);
			}
			
		}
		
		// new port group for 2Mv
		
		startP.translate(36, -30);
		// After the shift by (36,-30), the point is at (54,105), so the MV ports land at (54,105)
		// and (54,45), before the group offset.
		for (int i = 0; i < 2; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
					+ getBound().getX()), (float) (startP.getY()
					+ getBound().getY()), portWidth, portHeight);
			
			MVPort port = new MVPort("" + logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(0, -60);
			
		}
		
		// This moves back down the 120 the two MV steps climbed and 40 to the left, so the last MV
		// port is at (14,105), level with the first MV port.
		startP.translate(-40, 120);
		
		// new sfp port group for 1Mv
		for (int i = 0; i < 1; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
					+ getBound().getX()), (float) (startP.getY()
					+ getBound().getY()), portWidth, portHeight);
			
			MVPort port = new MVPort("" + logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(0,-60);
		}
	}

}
