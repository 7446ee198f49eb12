/*
 * Lays out sixteen ports numbered 1 to 16 by moving one cursor, startP, through two identical
 * loops of eight. Each rectangle is the cursor shifted by getBound()'s x and y, sized portWidth by
 * portHeight. Each port is added under the current logical index, which then rises by one.
 */
package rallevik.ems.gui.view.install.configuration.sicom3216;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3216_16TPortGroup extends AbstractPortGroup
{
	private static final long serialVersionUID = 1L;

	public Sicom3216_16TPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
			Point startP)
	{
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);

	}

	/**
	 * Point.translate changes the caller's startP in place. With the configuration's values, 18,
	 * 35 and (7, 255), the first shift gives (22, 277).
	 */
	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
	{
		// global change, for convinience to calcuteUtil the positon.
		startP.translate(15, 22);
		// front
		for (int i = 0; i < 8; i++)
		{
			ShelfItem port;
			Rectangle2D bound;
			// Even steps move right by portWidth + 6, and odd steps move left and up by portHeight
			// + 12. Each pair stacks 47 above the last, so the loop runs from (22, 277) and ends
			// at (22, 89).
			if (i % 2 == 0)
			{
				bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound()
								.getX()),
						(float) (startP.getY() + getBound()
								.getY()), portWidth,
						portHeight);
				port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth + 6, 0);
			}
			else
			{
				bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound()
								.getX()),
						(float) (startP.getY() + getBound()
								.getY()), portWidth,
						portHeight);
				port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(-(portWidth + 6),
						-(portHeight + 12));
			}
		}

		// global change, for convinience to calcuteUtil the positon.
		startP.translate(100, 188);
		// back
		for (int i = 0; i < 8; i++)
		{
			ShelfItem port;
			Rectangle2D bound;
			// After the shift by (100, 188), ports 9 to 16 start at (122, 277) and repeat the same
			// paired pattern, ending at (122, 89).
			if (i % 2 == 0)
			{
				bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound()
								.getX()),
						(float) (startP.getY() + getBound()
								.getY()), portWidth,
						portHeight);
				port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth + 6, 0);
			}
			else
			{
				bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound()
								.getX()),
						(float) (startP.getY() + getBound()
								.getY()), portWidth,
						portHeight);
				port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(-(portWidth + 6),
						-(portHeight + 12));
			}
		}
	}

}
