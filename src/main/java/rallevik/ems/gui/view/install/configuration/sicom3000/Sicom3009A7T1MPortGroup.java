/*
 * Lays out eight ports by walking the mutable startP through fixed offsets and registering each
 * with addPort under ids counting up from logicalFirstIndex. Six ports form left/right pairs in
 * three rows rising upward, then a TLPort and an MVPort are set higher, the second shifted
 * slightly left.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3009A7T1MPortGroup extends AbstractPortGroup {

	public Sicom3009A7T1MPortGroup(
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
		
		for (int i = 0; i < 2; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i%2 == 0) {
				TLPort port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				// Port 7 sits at (0, 117); this step puts port 8, the MVPort, at (-2, 34).
				startP.translate(-2, -83);
			} else {
				MVPort port = new MVPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
			}
			logicalFirstIndex++;
		}
	}

}
