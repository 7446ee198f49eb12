/*
 * Lays out the port areas of the Kien2006M shelf: transmit ports as TLPort/TRPort pairs, then two
 * MVPort entries, each keyed and labelled by a running logical index. initPorts moves the caller's
 * startP in place, and every bound is offset by this group's getBound() origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Kien2006MPortGroup extends AbstractPortGroup
{
	private static final long serialVersionUID = 23523541L;

	public Kien2006MPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
	{
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
	{
		// Transmit ports start 184 below the given point, so (-3, 100) from Kien2006MConfiguration
		// becomes (-3, 284).
		startP.translate(0, 184);
		// Only a count of exactly 4 gives one pair (indexes 1 and 2); any other count, such as 6,
		// gives two pairs, 1 to 4.
		if (txPortCount == 4)
		{
			for (int i = 0; i < 2; i ++)
                        {
                                Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
                                // Each pair is 34 apart; the point then returns left and climbs
                                // 50, so a second pair sits at (-3, 234) and (31, 234).
                                if(i % 2 == 0)
				{
					TLPort port =  new TLPort("" + logicalFirstIndex);
					port.setBound(bound);
					this.addPort(port, logicalFirstIndex);
					startP.translate(34, 0);
				}	
                                else
				{
					TRPort port=new TRPort("" + logicalFirstIndex);
					port.setBound(bound);
					this.addPort(port, logicalFirstIndex);
					startP.translate(-34, -50);
				}	
                                logicalFirstIndex++;		
                        }
		}
		else
			for (int i = 0; i < 4; i ++)
			{
				Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
				if(i % 2 == 0)
				{
					TLPort port =  new TLPort("" + logicalFirstIndex);
					port.setBound(bound);
					this.addPort(port, logicalFirstIndex);
					startP.translate(34, 0);
				}
				else
				{
					TRPort port=new TRPort("" + logicalFirstIndex);
					port.setBound(bound);
					this.addPort(port, logicalFirstIndex);
					startP.translate(-34, -50);
				}	
				logicalFirstIndex++;
			}

		// The MV ports use fixed positions whatever the transmit count: (-7, 104), then 85 higher
		// at (-7, 19), with indexes continuing as 3 and 4 or 5 and 6.
		startP.x=-7;
		startP.y=104;
		for (int i = 0; i < 2; i ++)
		{
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0)
			{
				MVPort port = new MVPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				startP.translate(0, -85);
			}
			else
			{
				MVPort port = new MVPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				startP.translate(-34, -85);
			}	

			logicalFirstIndex++;
		}
	}
}
