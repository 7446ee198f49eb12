/*
 * Lays out a panel's port rectangles by moving the passed startP in place, offset by the group's
 * bound origin. Two ports are stacked 86 pixels apart, then txPortCount - 3 ports follow two per
 * row. Indices run on from logicalFirstIndex.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3008BA_2M_6TPortGroup extends AbstractPortGroup {
	private static final long serialVersionUID = 1L;
	
	public Sicom3008BA_2M_6TPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {

		startP.translate(-2, -86);
		for (int i = 0; i < 2; i++) {
			Rectangle2D bound = new Rectangle2D.Float(
					(float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth,
					portHeight);

			
			MVPort port = new MVPort(""+logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			
			logicalFirstIndex++;
			startP.translate(0, 86);

		}
		startP.translate(2, 4);
		// Even i adds a left port and steps 34 right; odd i adds the right port and steps back and
		// 50 down. With txPortCount 9 and a first index of 1, the stacked ports are 1 and 2 and
		// the rows hold 3-4, 5-6 and 7-8.
		for (int i = 0; i < (txPortCount-3); i++) {
			Rectangle2D bound = new Rectangle2D.Float(
					(float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth,
					portHeight);
			if (i % 2 == 0) {
				TLPort port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				
				

				startP.translate(34, 0);
			} else {
				TRPort port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				// txPortCount - 4 is the last loop index, so this step runs after the final port
				// only when txPortCount is odd.
				if (i == txPortCount - 4)
				{
					startP.translate(40, -188);
				}
				else
				{
					startP.translate(-34, 50);
				}
			}

			logicalFirstIndex++;
			
		}

		
	}

}
