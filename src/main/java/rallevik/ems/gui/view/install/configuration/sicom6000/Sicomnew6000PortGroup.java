/*
 * Lays out txPortCount ports in columns of eight, with one slot outline at the top of each column.
 * The ports alternate between TLPort and TRPort, and keys run up from logicalFirstIndex. The slot
 * keys are 101 for the first column, 102 for the second, and so on.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.SlotFornew6000;
import com.rallevik.graph.network.SlotGPortFornew6000;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicomnew6000PortGroup extends AbstractPortGroup {

	public Sicomnew6000PortGroup(
			String name, 
			int txPortCount,
			int portWidth,
			int portHeight,
			int logicalFirstIndex,
			Point startP ) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP );
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		for (int i = 0; i < txPortCount; i++) {
			ShelfItem port = null;
			
			//add slot
			if (i % 8 == 0) { // add the slot port blackboard
				ShelfItem fakePort = null;
				// Slot key is 100 + column + 1, e.g. i = 24 gives 104. The fourth column (i / 8 ==
				// 3) gets the SlotGPortFornew6000 variant.
				switch (i / 8) {
				case 3:
					fakePort = new SlotGPortFornew6000("" + (100 + (i / 8 + 1)));
					break;
				default:
					fakePort = new SlotFornew6000("" + (100 + (i / 8 + 1)));
					break;
				}
				if (fakePort != null) {
					fakePort.setBound(new Rectangle2D.Float(
							(float) (startP.getX() + getBound().getX() - 34), 
							(float) (startP.getY() + getBound().getY() - 20),
							portWidth, portHeight));
					addPort(fakePort, (100 + (i / 8 + 1)));
				}
			}
			
			// Even ports are drawn 15 left and 20 down from the current point, odd ports 15 right
			// and 22 up.
			if (i % 2 == 0) {
				port = new TLPort("" + logicalFirstIndex);
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound().getX() - 15),
						(float) (startP.getY() + getBound().getY() + 20),
						portWidth, portHeight);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
			} else {
				port = new TRPort("" + logicalFirstIndex);
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound().getX() + 15),
						(float) (startP.getY() + getBound().getY() - 22),
						portWidth, portHeight);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
			}
			logicalFirstIndex++;
			// Each port moves the point down 42. After the eighth port in a column it moves up 294
			// (7 × 42) back to the column top and 85 right. With 28 ports this gives three full
			// columns and a fourth column of four.
			if (i % 8 != 7) {
				startP.translate(0, 42);
			} else {
				startP.translate(85, -294);
			}
		}
	}
}
