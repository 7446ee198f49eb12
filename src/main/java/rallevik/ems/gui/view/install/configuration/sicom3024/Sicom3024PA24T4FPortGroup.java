/*
 * Lays out 24 ports as vertical pairs, a TDPort below and a TUPort above, followed by four MHPort
 * items in a row. Positions come from translating the shared startP, which is changed in place,
 * plus the group's getBound() origin. Logical indexes run on from logicalFirstIndex; with 1 passed
 * in, the pairs take 1–24 and the MHPorts 25–28.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024PA24T4FPortGroup extends AbstractPortGroup{

	public Sicom3024PA24T4FPortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		// The count is fixed at 24 and does not read txPortCount.
		for (int i = 0; i < 24; i++) {
			// An even i places a TDPort and moves up 38 for its partner. An odd i places a TUPort,
			// then moves down 38 and right portWidth + 7. With width 35, each pair is 42 pixels to
			// the right of the last.
			if (i%2 == 0) {
				TDPort orginT = new TDPort("" + logicalFirstIndex);
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + this.getBound().getX()),
						(float) (startP.getY() + this.getBound().getY()),portWidth,portHeight);
				orginT.setBound(bound);
				addPort(orginT, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, -38);
			} else {
				TUPort orginT = new TUPort("" + logicalFirstIndex);
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + this.getBound().getX()),
						(float) (startP.getY() + this.getBound().getY()),portWidth,portHeight);
				orginT.setBound(bound);
				addPort(orginT, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth + 7, 38);
			}
		}
		// Leaves a 47-pixel gap between the last pair and the MHPort row.
		startP.translate( 32 +15, 0);
		for( int i = 0; i < 4; i++ ) {
			Rectangle2D bound = new Rectangle2D.Float(
					(float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()),portWidth,portHeight);
			MHPort orginT = new MHPort( "" + logicalFirstIndex );
			orginT.setBound( bound );
			this.addPort( orginT, logicalFirstIndex);
			// The MHPort items are spaced portWidth + 24 apart, which is 59 for width 35.
			startP.translate( portWidth + 24, 0 );
			logicalFirstIndex++;
		}

	}

}
