/*
 * Places port areas for the SICOM3009A-3S-6T shelf: txPortCount - 3 TLPort/TRPort ports in pairs
 * stacked upward, then three MVPort entries, numbered on from logicalFirstIndex. startP is moved
 * in place, and bounds are offset by this group's getBound() origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Kien70096T3MPortGroup extends AbstractPortGroup
{
        public Kien70096T3MPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
        {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
        public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
        {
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
				// The move to the MV area happens only when i equals txPortCount - 4 and that
				// index is odd. With a count of 9 and a start of (-1, 100), this follows port 6
				// and leaves the point at (-2, 107).
				if (i==txPortCount-4)
					startP.translate(-32, -77);
				else
					startP.translate(-28, -50);
			}
			logicalFirstIndex++;
		}

		// The MV ports form two columns: the first at (-2, 107) and the second 73 above at (-2,
		// 34). A move of 54 right and 73 down then puts the third at (52, 107), and the final move
		// places no port.
		for (int i = 0; i < 3; i ++)
		{
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0)
			{
				MVPort port = new MVPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				startP.translate(0, -73);
			}
			else
			{
				MVPort port = new MVPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				startP.translate(54, 73);
			}
			logicalFirstIndex++;
		}
	}
}
