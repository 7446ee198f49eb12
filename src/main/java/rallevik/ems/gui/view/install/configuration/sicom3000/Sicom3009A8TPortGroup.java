/*
 * Lays out eight ports in four rows of left/right pairs by walking the mutable startP through
 * fixed offsets, registering each with addPort under ids counting up from logicalFirstIndex. The
 * top row sits 67 above the third instead of 50.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3009A8TPortGroup extends AbstractPortGroup {

	public Sicom3009A8TPortGroup(
		String name,
		int txPortCount,
		int portWidth,
		int portHeight,
		int logicalFirstIndex,
		Point startP) {
		super(
			name,
			txPortCount,
			portWidth,
			portHeight,
			logicalFirstIndex,
			startP);
	}

	@Override
	public void initPorts(
		int txPortCount,
		int portWidth,
		int portHeight,
		int logicalFirstIndex,
		Point startP) {
		// (-3, 100) becomes (0, 284), the first port's spot; startP is moved in place, so the
		// caller's Point ends at the last position.
		startP.translate(3, 184);
		// With txPortCount 9 this places ports 1 to 6 in pairs 28 apart, rising 50 per row; the
		// step after the last pair rises 67 instead, to (0, 117).
		for (int i = 0; i < txPortCount - 3; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i%2 == 0) {
				TLPort port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(28, 0);
			} else {
				TRPort port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				if(i == txPortCount - 4) {
					startP.translate(-28, -67);
				} else {
					startP.translate(-28, -50);
				}
			}
			logicalFirstIndex++;
		}
		
		// The top pair repeats the even/odd pattern without a step after it, so ports 7 and 8 land
		// at (0, 117) and (28, 117).
		for (int i = 0; i < 2; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i%2 == 0) {
				TLPort port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(28, 0);
			} else {
				TRPort port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
			}
			logicalFirstIndex++;
		}
	}

}
