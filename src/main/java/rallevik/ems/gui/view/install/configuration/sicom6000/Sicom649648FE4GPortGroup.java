/*
 * Lays out 104 ports in columns of two, an even TUPort over an odd TDPort 32 pixels lower, moving
 * the shared cursor startP right by portWidth+5 after each pair. Fixed jumps at chosen indices
 * move the cursor between blocks. Each jump runs after that port's own step, so it places the next
 * port.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom649648FE4GPortGroup extends AbstractPortGroup {

	public Sicom649648FE4GPortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		for (int i = 0; i < 104; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
			/*
			 * 上下两排
			 */
			if (i % 2 == 0) {
				TUPort port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, 32);
			}
			if (i % 2 == 1) {
				TDPort port = new TDPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth + 5, -32);
			}
			// With portWidth 35 a column is 40 pixels wide, so after 12 ports, which fill 6
			// columns, moving back 240 returns x to the block's first column.
			if (i == 11){
				startP.translate(-240, 95);
			}
			if (i == 23){
				startP.translate(295, 0);
			}
			if (i == 25){
				startP.translate(-80, 0);
			}
			if (i == 27){
				startP.translate(-295, 0);
			}
			if (i == 39){
				startP.translate(-240, -95);
			}
			// After port 51 the logical index skips 12 numbers. Starting from 1, ports 0 to 51
			// take 1 to 52 and ports 52 to 103 take 65 to 116.
			if (i == 51){
				startP.translate(-480, -265);
				logicalFirstIndex += 12;
			}
			if (i == 63){
				startP.translate(-240, 95);
			}
			if (i == 75){
				startP.translate(295, 0);
			}
			if (i == 77){
				startP.translate(-80, 0);
			}
			if (i == 79){
				startP.translate(-295, 0);
			}
			if (i == 91){
				startP.translate(-240, -95);
			}
		}
	}
}
