/*
 * Lays out one device panel's port rectangles and registers each under a logical index: eight
 * left/right copper port pairs in a first block, four more in a second, then two power ports, two
 * single-point ports and an alarm port. Each position comes from moving the passed startP with
 * translate, so every step depends on the earlier ones and the caller's Point is left changed.
 * Rectangles are offset by the group's getBound() origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3000TSN12GEPortGroup extends AbstractPortGroup 
{
	public Sicom3000TSN12GEPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	/**
	 * Copper ports take consecutive indices from logicalFirstIndex, so 1 gives ports 1 to 12. The
	 * last five ports always use indices 201 to 205.
	 */
	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {

		startP.translate(23, 188);

		// Even i adds a left port and steps 40 right; odd i adds the right port and steps back and
		// up a row. From a cursor at (x, y), ports 0 and 1 land at (x, y) and (x+40, y), and ports
		// 2 and 3 at (x, y-50) and (x+40, y-50).
		for (int i = 0; i < 8; i++) {
			Rectangle2D bound = new Rectangle2D.Float(
					(float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth,
					portHeight);
			if (i % 2 == 0) {
				TLPort port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);

				startP.translate(40, 0);
			} else {
				TRPort port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				// Only odd i can match, so the 67-pixel step happens only when txPortCount is 5,
				// 7, 9 or 11.
				if (i == txPortCount - 4)
				{
					startP.translate(-40, -67);
				}
				else
				{
					startP.translate(-40, -50);
				}
			}

			logicalFirstIndex++;
		}

		// The second block pairs its ports the same way but always steps 50 per row.
		startP.translate(-5,-15);
		for (int i = 0; i < 4; i++) {
			Rectangle2D bound = new Rectangle2D.Float(
					(float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth,
					portHeight);
			if (i % 2 == 0) {
				TLPort port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);

				startP.translate(40, 0);
			} else {
				TRPort port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);

				startP.translate(-40, -50);
			}

			logicalFirstIndex++;
		}
		
		
		// The remaining ports form one row, spaced 15 pixels apart, with a 51-pixel gap before the
		// alarm port.
		startP.translate(-6, 17);
		Rectangle2D bound = new Rectangle2D.Float(
				(float) (startP.getX() + getBound().getX()),
				(float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);
		PowerPort port = new PowerPort("201");
		port.setBound(bound);
		addPort(port, 201);
		
		startP.translate(15, 0);
		bound = new Rectangle2D.Float(
				(float) (startP.getX() + getBound().getX()),
				(float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);
		PowerPort port2 = new PowerPort("202");
		port2.setBound(bound);
		addPort(port2, 202);
		startP.translate(15, 0);
		bound = new Rectangle2D.Float(
				(float) (startP.getX() + getBound().getX()),
				(float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);
		SolePointPort port3 = new SolePointPort("203");
		port3.setBound(bound);
		addPort(port3, 203);
		
		startP.translate(15, 0);
		bound = new Rectangle2D.Float(
				(float) (startP.getX() + getBound().getX()),
				(float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);
		SolePointPort port4 = new SolePointPort("204");
		port4.setBound(bound);
		addPort(port4, 204);
		
		startP.translate(51, 0);
		bound = new Rectangle2D.Float(
				(float) (startP.getX() + getBound().getX()),
				(float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);
		AlarmPort port5= new AlarmPort("205");
		port5.setBound(bound);
		addPort(port5, 205);
		
	}

}
