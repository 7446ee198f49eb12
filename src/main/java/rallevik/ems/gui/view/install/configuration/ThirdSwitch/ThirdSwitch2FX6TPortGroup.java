/*
 * Lays out six TL/TR ports in three rows of two, then two MV ports in a column, registering each
 * under consecutive indices from logicalFirstIndex. One cursor Point, moved in place, carries the
 * position from port to port. Each bound is the cursor offset by the group's bound origin.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class ThirdSwitch2FX6TPortGroup extends AbstractPortGroup
{

	public ThirdSwitch2FX6TPortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex,
			Point startP) 
	{
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP)
	{
		startP.translate(3, 184);
		for( int i=0; i<6; i++)
		{
			Rectangle2D bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
			// TL sits at the cursor and TR 28 px to its right. After each TR the cursor returns to
			// the left column 43 px up, so rows go bottom to top at y 184, 141 and 98 from the
			// start point. The last TR sends the cursor to (-1, 25) for the first MV port, and the
			// second MV port sits 70 px above it; starting from 1, the MV ports take indices 7 and
			// 8.
			if( i%2==0)
			{
				TLPort port= new TLPort(""+logicalFirstIndex);
				port.setBound( bound);
				this.addPort(port, logicalFirstIndex );
				startP.translate(28, 0);
			}
			else
			{
				TRPort port= new TRPort(""+logicalFirstIndex);
				port.setBound( bound);
				this.addPort(port, logicalFirstIndex );
				if( i==5 )
				{
					startP.translate(-32, -73);
				}
				else
				{
					startP.translate(-28, -43);
				}
			}
			logicalFirstIndex++;
		}
		for( int i=0; i<2; i++)
		{
			Rectangle2D bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
			if( i%2==0)
			{
				MVPort port= new MVPort(""+logicalFirstIndex);
				port.setBound( bound);
				this.addPort(port, logicalFirstIndex );
				startP.translate(0, -70);
			}
			else
			{
				MVPort port= new MVPort(""+logicalFirstIndex);
				port.setBound( bound);
				this.addPort(port, logicalFirstIndex );
			}
			logicalFirstIndex++;
		}
	}

}
