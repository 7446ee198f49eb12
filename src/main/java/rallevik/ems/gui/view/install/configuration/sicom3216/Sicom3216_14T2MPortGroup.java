/*
 * Lays out sixteen ports numbered 1 to 16 by moving one cursor, startP, through two loops of
 * eight. Each port's rectangle is the cursor shifted by getBound()'s x and y, sized portWidth by
 * portHeight. Each port is registered under the current logical index, which then rises by one.
 * The second loop's last two ports use a different class and a wider gap.
 */
package rallevik.ems.gui.view.install.configuration.sicom3216;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3216_14T2MPortGroup extends AbstractPortGroup
{

	private static final long serialVersionUID = 1L;
	
	public Sicom3216_14T2MPortGroup(String name, int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP)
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
		for( int i = 0; i < 8; i++ )
		{
			ShelfItem port;
			Rectangle2D bound;
			// Even steps move right by portWidth + 6, and odd steps move back left and up by
			// portHeight + 12. Pairs therefore stack 47 apart: (22, 277) and (46, 277), then (22,
			// 230) and (46, 230). The loop finishes at (22, 89).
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
		
		//global change, for convinience to calcuteUtil the positon.
		startP.translate(100, 188);
		// back
		for (int i = 0; i < 8; i++)
		{
			ShelfItem port;
			Rectangle2D bound;			
			if (i % 2 == 0)
			{
				bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound()
								.getX()),
						(float) (startP.getY() + getBound()
								.getY()), portWidth,
						portHeight);
				// The shift by (100, 188) starts this loop at (122, 277). Indices 9 to 14 follow
				// the paired pattern, while 15 and 16 take the else branches with a portWidth + 33
				// gap.
				if (i < 6)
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
				bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound()
								.getX()),
						(float) (startP.getY() + getBound()
								.getY()), portWidth,
						portHeight);
				if (i < 6)
				{					
					port = new TRPort("" + logicalFirstIndex);
					port.setBound(bound);					
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(-(portWidth + 6),
							-(portHeight + 12));
					// Once port 14 is placed the cursor sits at (122, 136). This shift moves it to
					// (118, 59) for port 15.
					if (i == 5)
					{
						startP.translate(-4,
								-(portHeight + 42));
					}					
				}				
				else
				{
					port = new MVPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					// Port 16 is placed at (169, 59) with the default sizes. Nothing is placed
					// after this move.
					startP.translate(-(portWidth + 33),
							-(portHeight + 42));
				}					
			}
		}
	}

}
