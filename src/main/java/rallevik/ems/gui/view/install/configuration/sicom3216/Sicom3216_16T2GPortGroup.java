/*
 * Lays out eighteen ports numbered 1 to 18 by moving one cursor, startP, through three loops. The
 * first two loops each place eight ports in stacked pairs. The third places a row of two. Each
 * rectangle is the cursor shifted by getBound()'s x and y, sized portWidth by portHeight. Each
 * port is added under the current logical index, which then rises by one.
 */
package rallevik.ems.gui.view.install.configuration.sicom3216;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3216_16T2GPortGroup extends AbstractPortGroup
{
	private static final long serialVersionUID = 1L;

	public Sicom3216_16T2GPortGroup(String name, int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP)
	{
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	/**
	 * Point.translate modifies the caller's startP. With the configuration's values, 18, 35 and
	 * (7, 255), the first shift gives (22, 277).
	 */
	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
	{
		// global change, for convinience to calcuteUtil the positon.
		startP.translate(15, 22);
		// front
		for( int i = 0; i < 8; i++ )
		{
			ShelfItem port;
			Rectangle2D bound;
			// Even steps move right by portWidth + 6, and odd steps move left and up by portHeight
			// + 12. Pairs therefore stack upward from (22, 277) and (46, 277), and the loop ends
			// at (22, 89).
			if( i % 2 == 0 )
			{
				bound = new Rectangle2D.Float(( float )( startP.getX() + getBound().getX() ),
						( float )( startP.getY() + getBound().getY() ), portWidth, portHeight);
				port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth + 6, 0);
			}
			else
			{
				bound = new Rectangle2D.Float(( float )( startP.getX() + getBound().getX() ),
						( float )( startP.getY() + getBound().getY() ), portWidth, portHeight);
				port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(-( portWidth + 6 ), -( portHeight + 12 ));
			}
		}

		// global change, for convinience to calcuteUtil the positon.
		startP.translate(100, 188);
		// back
		for( int i = 0; i < 8; i++ )
		{
			ShelfItem port;
			Rectangle2D bound;
			// The shift by (100, 188) starts ports 9 to 16 at (122, 277), in the same paired
			// pattern. The loop ends at (122, 89).
			if( i % 2 == 0 )
			{
				bound = new Rectangle2D.Float(( float )( startP.getX() + getBound().getX() ),
						( float )( startP.getY() + getBound().getY() ), portWidth, portHeight);
				port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth + 6, 0);
			}
			else
			{
				bound = new Rectangle2D.Float(( float )( startP.getX() + getBound().getX() ),
						( float )( startP.getY() + getBound().getY() ), portWidth, portHeight);
				port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(-( portWidth + 6 ), -( portHeight + 12 ));
			}
		}

		// global change, for convinience to calcuteUtil the positon.
		startP.translate(-102, -55);
		// back
		for( int i = 0; i < 2; i++ )
		{
			ShelfItem port;
			Rectangle2D bound;
			{
				bound = new Rectangle2D.Float(( float )( startP.getX() + getBound().getX() ),
						( float )( startP.getY() + getBound().getY() ), portWidth, portHeight);
				port = new GVPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				// The shift by (-102, -55) moves the cursor from (122, 89) to (20, 34). Ports 17
				// and 18 land at (20, 34) and (46, 34), portWidth + 8 apart.
				startP.translate(portWidth + 8, 0);
			}
		}
	}

}
