/*
 * Lays out eighteen ports numbered 1 to 18 by moving one cursor, the startP point, through three
 * loops. The first loop places eight ports in stacked pairs. The second places eight more; its
 * last pair uses a wider gap and a different port class. The third places a row of two. Each
 * port's rectangle is the cursor shifted by the x and y of getBound(), sized portWidth by
 * portHeight. Each port is added under the current logical index, which then rises by one.
 */
package rallevik.ems.gui.view.install.configuration.sicom3216;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3216_14T2M2GPortGroup extends AbstractPortGroup
{

	private static final long serialVersionUID = 1L;
	
	public Sicom3216_14T2M2GPortGroup(String name, int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP)
	{
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	/**
	 * startP is changed in place by Point.translate, so the caller's Point ends up moved. With the
	 * configuration's values, 18, 35 and (7, 255), the first shift puts the cursor at (22, 277).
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
			// Even steps place a port and move right by portWidth + 6. Odd steps place its
			// partner, then move back left and up by portHeight + 12, so pairs stack upward: (22,
			// 277), (46, 277), then (22, 230), (46, 230), and so on. The loop ends at (22, 89).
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
			if( i % 2 == 0 )
			{
				bound = new Rectangle2D.Float(( float )( startP.getX() + getBound().getX() ),
						( float )( startP.getY() + getBound().getY() ), portWidth, portHeight);
				// After the shift by (100, 188) the cursor is at (122, 277). Ports 9 to 14 repeat
				// the paired pattern. Ports 15 and 16 take the else branches, which use a gap of
				// portWidth + 33.
				if( i < 6 )
				{
					port = new TLPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth + 6, 0);
				}
				else
				{
					port = new MVPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth + 33, 0);
				}
			}
			else
			{
				bound = new Rectangle2D.Float(( float )( startP.getX() + getBound().getX() ),
						( float )( startP.getY() + getBound().getY() ), portWidth, portHeight);
				if( i < 6 )
				{
					port = new TRPort("" + logicalFirstIndex);
					port.setBound(bound);					
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(-( portWidth + 6 ), -( portHeight + 12 ));
					if( i == 5 )
					{
						// After port 14 the cursor is at (122, 136). This extra shift takes it to
						// (118, 59), where port 15 is placed.
						startP.translate(-4, -( portHeight + 42 ));
					}
				}
				else
				{
					port = new MVPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					// Port 16 sits at (169, 59). This move leaves the cursor at (118, -18), which
					// the next shift by (-98, 42) turns into (20, 24) for the last row.
					startP.translate(-( portWidth + 33 ), -( portHeight + 42 ));
				}
			}
		}

		// global change, for convinience to calcuteUtil the positon.
		startP.translate(-98, 42);
		// front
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
				// Ports 17 and 18 sit side by side, portWidth + 8 apart: at (20, 24) and (46, 24)
				// with the default sizes.
				startP.translate(portWidth + 8, 0);
			}
		}
	}

}
