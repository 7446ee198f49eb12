/*
 * Places port areas for the SICOM3009A-1S-7T shelf: txPortCount - 3 TLPort/TRPort ports in pairs
 * stacked upward, then one more TLPort and a single MVPort, numbered on from logicalFirstIndex.
 * startP is moved in place, and bounds are offset by this group's getBound() origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Kien70097T1MPortGroup extends AbstractPortGroup
{
        public Kien70097T1MPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
        {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
        public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
        {
		// From (-2, 100), port 1 is at (1, 284); pairs are 28 wide and each next pair sits 50
		// higher.
		startP.translate(3, 184);
		for (int i = 0; i < txPortCount-3; i ++)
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
				// For a count of 9 this follows port 6 at (29, 184), and the point moves to (1,
				// 117) for the extra TLPort.
				if (i==txPortCount-4)
					startP.translate(-28, -67);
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
				TLPort port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				// Port 7 is a TLPort; the point then moves to (-1, 34), where port 8, the MVPort,
				// is placed.
				startP.translate(-2, -83);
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
