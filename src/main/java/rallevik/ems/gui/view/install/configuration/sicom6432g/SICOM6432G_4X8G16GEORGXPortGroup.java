/*
 * Lays out the port rectangles of the same panel and registers each one under a numeric key. Ports
 * come in columns of two: the first of each pair sits on the lower row, the pointer moves up one
 * row for its partner, then moves right and back down, so keys alternate lower, upper from left to
 * right. Blocks follow from left to right with fixed gaps, and one shared Point carries the
 * position from block to block, so the translate calls must stay in order. Inside initPorts,
 * txPortCount only selects which port kinds fill the middle block.
 */
package rallevik.ems.gui.view.install.configuration.sicom6432g;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM6432G_4X8G16GEORGXPortGroup extends AbstractPortGroup
{
	private static final long serialVersionUID = -501158580773214L;
							
	/**
	 * Passes every argument straight to the base class.
	 */
	public SICOM6432G_4X8G16GEORGXPortGroup(String name,
			int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP)
	{
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}


	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP)
	{
		// The incoming start point is overwritten, so the layout begins at x 176, y 29 whatever
		// the caller passed, and the caller's Point object is moved as well.
		startP.x=176;
		startP.y=29;
		for (int i = 0; i < 4; i++)
		{
			Rectangle2D bound2 = new Rectangle2D.Float(
					(float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth,
					portHeight);
			// Even i is placed on the lower row, then the pointer goes up 34 for its partner; odd
			// i goes right 42 and back down. From x 176 the four ports land at 176, 176, 218, 218,
			// leaving the pointer at 260.
			if (i % 2 == 0)
			{
				GHPort port = new GHPort("" + logicalFirstIndex);
				port.setBound(bound2);
				addPort(port, logicalFirstIndex);
				startP.translate(0, -34);
			}
			else
			{
				GHPort port = new GHPort("" + logicalFirstIndex);
				port.setBound(bound2);
				addPort(port, logicalFirstIndex);
				startP.translate(42, 34);
			}
			// Keys run on from logicalFirstIndex; with 165 this block takes 165-168.
			logicalFirstIndex++;
		}
		// An 11-pixel gap, so the middle block begins at x 271.
		startP.translate(11, 0);
		
		// With 490 the 16 middle ports are GH ports 48 pixels apart on rows 34 apart; otherwise
		// they are TD ports below and TU ports above, 47 apart on rows 35 apart. Either way they
		// take keys 169-184 when the first key is 165.
		if (txPortCount == 490)
		{
			for (int i = 0; i < 16; i++)
			{
				Rectangle2D bound2 = new Rectangle2D.Float(
						(float) (startP.getX() + this.getBound().getX()),
						(float) (startP.getY() + this.getBound().getY()), portWidth,
						portHeight);
				if (i % 2 == 0)
				{
					GHPort port = new GHPort("" + logicalFirstIndex);
					port.setBound(bound2);
					addPort(port, logicalFirstIndex);
					startP.translate(0, -34);
				}
				else
				{
					GHPort port = new GHPort("" + logicalFirstIndex);
					port.setBound(bound2);
					addPort(port, logicalFirstIndex);
					startP.translate(48, 34);
				}
				// After the eighth port an extra gap splits the middle block into two groups of
				// eight: 3 pixels here, 9 in the other branch.
				if(i==7)
				{
					startP.translate(3, 0);
				}
	
				logicalFirstIndex++;
			}
		}
		else
		{
			for (int i = 0; i < 16; i++)
			{
				Rectangle2D bound2 = new Rectangle2D.Float(
						(float) (startP.getX() + this.getBound().getX()),
						(float) (startP.getY() + this.getBound().getY()), portWidth,
						portHeight);
				if (i % 2 == 0)
				{
					TDPort port = new TDPort("" + logicalFirstIndex);
					port.setBound(bound2);
					addPort(port, logicalFirstIndex);
					startP.translate(0, -35);
				}
				else
				{
					TUPort port = new TUPort("" + logicalFirstIndex);
					port.setBound(bound2);
					addPort(port, logicalFirstIndex);
					startP.translate(47, 35);
				}
				if(i==7)
				{
					startP.translate(9, 0);
				}
	
				logicalFirstIndex++;
			}
		}
		
		startP.translate(11, 0);
		// Four more TD/TU ports, keys 185-188 when the first key is 165.
		for (int i = 0; i < 4; i++)
		{
			Rectangle2D bound2 = new Rectangle2D.Float(
					(float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth,
					portHeight);
			if (i % 2 == 0)
			{
				TDPort port = new TDPort("" + logicalFirstIndex);
				port.setBound(bound2);
				addPort(port, logicalFirstIndex);
				startP.translate(0, -35);
			}
			else
			{
				TUPort port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound2);
				addPort(port, logicalFirstIndex);
				startP.translate(47, 35);
			}
			logicalFirstIndex++;
		}
		
		startP.translate(3, 0);
		// A separate counter gives these ports keys 0xFF+30 = 285-288, and 289-292 in the last
		// block, while logicalFirstIndex runs on. With logicalFirstIndex 165 the other ports get
		// keys 165-192. The configuration's refresh maps ifIndex 185-192 onto 285-292.
		int xlogicalFirstIndex=0xFF+30;
		for (int i = 0; i < 4; i++)
		{
			Rectangle2D bound2 = new Rectangle2D.Float(
					(float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth,
					portHeight);
			if (i % 2 == 0)
			{
				GHPort port = new GHPort("" + xlogicalFirstIndex);
				port.setBound(bound2);
				addPort(port, xlogicalFirstIndex);
				startP.translate(0, -34);
			}
			else
			{
				GHPort port = new GHPort("" + xlogicalFirstIndex);
				port.setBound(bound2);
				addPort(port, xlogicalFirstIndex);
				startP.translate(42, 34);
			}
			xlogicalFirstIndex++;
		}
		startP.translate(14, 0);
		// Keys 189-192 carry on from logicalFirstIndex, which the block above did not advance.
		for (int i = 0; i < 4; i++)
		{
			Rectangle2D bound2 = new Rectangle2D.Float(
					(float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth,
					portHeight);
			if (i % 2 == 0)
			{
				TDPort port = new TDPort("" + logicalFirstIndex);
				port.setBound(bound2);
				addPort(port, logicalFirstIndex);
				startP.translate(0, -35);
			}
			else
			{
				TUPort port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound2);
				addPort(port, logicalFirstIndex);
				startP.translate(47, 35);
			}
			logicalFirstIndex++;
		}
		startP.translate(8, 0);
		// Restarts the separate counter at 289 for the last four ports.
		xlogicalFirstIndex=0xFF+34;
		for (int i = 0; i < 4; i++)
		{
			Rectangle2D bound2 = new Rectangle2D.Float(
					(float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth,
					portHeight);
			if (i % 2 == 0)
			{
				GHPort port = new GHPort("" + xlogicalFirstIndex);
				port.setBound(bound2);
				addPort(port, xlogicalFirstIndex);
				startP.translate(0, -34);
			}
			else
			{
				GHPort port = new GHPort("" + xlogicalFirstIndex);
				port.setBound(bound2);
				addPort(port, xlogicalFirstIndex);
				startP.translate(42, 34);
			}
			xlogicalFirstIndex++;
		}

	
	}

}
