/*
 * Places six port areas for the KIEN7009-2S-4T shelf: four TLPort/TRPort transmit ports in two
 * stacked pairs, then two MVPort entries above them, numbered on from logicalFirstIndex. startP is
 * moved in place, each bound is offset by this group's getBound() origin, and txPortCount is not
 * read.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Kien70094T2MPortGroup extends AbstractPortGroup
{
	public Kien70094T2MPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
	{
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
	{	
		// From the (-1, 100) of Kien70094T2MConfiguration, port 1 is at (2, 284) and port 2 at
		// (30, 284), with ports 3 and 4 50 higher.
		startP.translate(3, 184);
		for (int i = 0; i < 4; i ++)
		{
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0)
			{
				TLPort port =  new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				startP.translate(28, 0);
			}
			else
			{
				TRPort port=new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				// After the last transmit port, the point jumps 32 left and 90 plus portHeight up;
				// with a height of 35 the first MV port lands at (-2, 109).
				if (i==3)
					startP.translate(-32, -90-portHeight);
				else
					startP.translate(-28, -50);
			}	
			logicalFirstIndex++;
		}
	
		for (int i = 0; i < 2; i ++)
		{
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0)
			{
				MVPort port = new MVPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				// The second MV port sits 73 higher, at (-2, 36) in this example.
				startP.translate(0, -73);
			}
			else
			{
				MVPort port = new MVPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
			}	
			logicalFirstIndex++;
		}
	}
}
