/*
 * Lays out the port rectangles of a switch face and registers each port under a logical index.
 * initPorts moves one cursor Point through fixed pixel offsets. It places a block of 24 TU/TD
 * ports in two stacked rows, then 24 GH ports in two rows, then four more GH ports, then two rows
 * of four fixed-index sole-point and alarm ports. When txPortCount is 104 or more, the same
 * 52-port block is laid again 113 px lower, and its indices follow on from the first block. Every
 * bound is the cursor position shifted by the group's own bound origin.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM6896G8X48GX48GEPortGroup extends AbstractPortGroup
{

	public SICOM6896G8X48GX48GEPortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex,
			Point startP)
	{
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP );
	}

	@Override
	public void initPorts(int txPortCount, int portWidth,
            int portHeight,int logicalFirstIndex ,Point startP)
	{
		// Point.translate moves the given Point in place, so the caller's object ends at the last
		// cursor position. x and y keep this first-block origin for the optional second block.
		startP.translate(72, -3);
		int x=startP.x;
		int y=startP.y;
		for( int i=0; i<24; i++)
		{
			// Each port gets a portWidth by portHeight rectangle at the cursor plus the group's
			// bound origin, so all cursor offsets stay relative to the group.
			Rectangle2D bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
			// Even steps place a TU port and drop 28 px. Odd steps place the TD port under it,
			// then move one column right and back up; the column step is portWidth+6, which is 30
			// px when portWidth is 24. So 24 steps fill 12 columns of pairs.
			if( i%2==0)
			{
				TUPort port= new TUPort(""+logicalFirstIndex);
				port.setBound( bound);
				this.addPort(port, logicalFirstIndex );
				logicalFirstIndex++;
				startP.translate(0, 28);
			}
			if( i%2==1)
			{
				TDPort port= new TDPort(""+logicalFirstIndex);
				port.setBound( bound);
				this.addPort(port, logicalFirstIndex );
				logicalFirstIndex++;
				startP.translate(portWidth+6, -28);
			}
			// A 19 px gap follows the sixth column and another follows the twelfth, so each group
			// of six columns stands apart.
			if( i==11 )
			{
				startP.translate(19, 0);
			}
			else if( i==23)
			{
				startP.translate(19, 0);
			}
		}
		
		// The GH rows start 9 px left of and 10 px above where the TU/TD block ended.
		startP.translate(-9, -10);
		
		for( int i=0; i<24; i++)
		{
			Rectangle2D bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
			// GH pairs use a 46 px row gap and a column step of portWidth+7, which is 31 px when
			// portWidth is 24. A 12 px gap follows the sixth column.
			if( i%2==0)
			{
				GHPort port= new GHPort(""+logicalFirstIndex);
				port.setBound( bound);
				this.addPort(port, logicalFirstIndex );
				logicalFirstIndex++;
				startP.translate(0, 46);
			}
			if( i%2==1)
			{
				GHPort port= new GHPort(""+logicalFirstIndex);
				port.setBound( bound);
				this.addPort(port, logicalFirstIndex );
				logicalFirstIndex++;
				startP.translate(portWidth+7, -46);
			}
			if( i==11 )
			{
				startP.translate(12, 0);
			}
		}
		// Four more GH ports form two columns after a 13 px gap, bringing the block to 52 indices;
		// starting from 1, they take 1 to 52.
		startP.translate(13, 0);
		for( int i=0; i<4; i++)
		{
			Rectangle2D bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
			if( i%2==0)
			{
				GHPort port= new GHPort(""+logicalFirstIndex);
				port.setBound( bound);
				this.addPort(port, logicalFirstIndex );
				logicalFirstIndex++;
				startP.translate(0, 46);
			}
			if( i%2==1)
			{
				GHPort port= new GHPort(""+logicalFirstIndex);
				port.setBound( bound);
				this.addPort(port, logicalFirstIndex );
				logicalFirstIndex++;
				startP.translate(portWidth+7, -46);
			}
		}
		
		// The cursor jumps 360 px left and 68 px up from the end of the GH block to the first row
		// of fixed ports. x1 and y1 save that row start so the second row can be placed relative
		// to it.
		startP.translate(-360, -68);
		int x1=startP.x;
		int y1=startP.y;
		Rectangle2D bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
				(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
		// These eight ports use fixed indices and names 400 to 407, which do not depend on
		// logicalFirstIndex. Each row holds sole-point, sole-point, alarm and sole-point ports, 35
		// px apart.
		SolePointPort port= new SolePointPort("400");
		port.setBound( bound);
		this.addPort(port, 400);
		startP.translate(35, 0);
		bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
				(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
		port= new SolePointPort("401");
		port.setBound( bound);
		this.addPort(port, 401);
		
		startP.translate(35, 0);
		bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
				(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
		AlarmPort port1= new AlarmPort("402");
		port1.setBound( bound);
		this.addPort(port1, 402);
		startP.translate(35, 0);
		bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
				(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
		port= new SolePointPort("403");
		port.setBound( bound);
		this.addPort(port, 403);
		
		// Returns to the saved row start and moves 81 px up for the second fixed row, indices 404
		// to 407, laid out like the first.
		startP.setLocation(x1, y1);
		startP.translate(0, -81);
		bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
				(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
		port= new SolePointPort("404");
		port.setBound( bound);
		this.addPort(port, 404);
		startP.translate(35, 0);
		bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
				(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
		port= new SolePointPort("405");
		port.setBound( bound);
		this.addPort(port, 405);
		
		startP.translate(35, 0);
		bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
				(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
		port1= new AlarmPort("406");
		port1.setBound( bound);
		this.addPort(port1, 406);
		startP.translate(35, 0);
		bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
				(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
		port= new SolePointPort("407");
		port.setBound( bound);
		this.addPort(port, 407);
		
		// With 104 or more ports, the 52-port layout is repeated from the saved first-block
		// origin, 113 px lower. logicalFirstIndex has kept counting, so from 1 the second block
		// takes 53 to 104. The fixed ports are not repeated.
		if( txPortCount>=104 )
		{
			startP.setLocation(x, y);
			startP.translate(0, 113);
			for( int i=0; i<24; i++)
			{
				Rectangle2D bound1= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
						(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
				if( i%2==0)
				{
					TUPort port2= new TUPort(""+logicalFirstIndex);
					port2.setBound( bound1);
					this.addPort(port2, logicalFirstIndex );
					logicalFirstIndex++;
					startP.translate(0, 28);
				}
				if( i%2==1)
				{
					TDPort port2= new TDPort(""+logicalFirstIndex);
					port2.setBound( bound1);
					this.addPort(port2, logicalFirstIndex );
					logicalFirstIndex++;
					startP.translate(portWidth+6, -28);
				}
				if( i==11 )
				{
					startP.translate(19, 0);
				}
				else if( i==23)
				{
					startP.translate(19, 0);
				}
			}
			
			startP.translate(-9, -10);
			
			for( int i=0; i<24; i++)
			{
				Rectangle2D bound1= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
						(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
				if( i%2==0)
				{
					GHPort port2= new GHPort(""+logicalFirstIndex);
					port2.setBound( bound1);
					this.addPort(port2, logicalFirstIndex );
					logicalFirstIndex++;
					startP.translate(0, 46);
				}
				if( i%2==1)
				{
					GHPort port2= new GHPort(""+logicalFirstIndex);
					port2.setBound( bound1);
					this.addPort(port2, logicalFirstIndex );
					logicalFirstIndex++;
					startP.translate(portWidth+7, -46);
				}
				if( i==11 )
				{
					startP.translate(12, 0);
				}
			}
			startP.translate(13, 0);
			for( int i=0; i<4; i++)
			{
				Rectangle2D bound1= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
						(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
				if( i%2==0)
				{
					GHPort port2= new GHPort(""+logicalFirstIndex);
					port2.setBound( bound1);
					this.addPort(port2, logicalFirstIndex );
					logicalFirstIndex++;
					startP.translate(0, 46);
				}
				if( i%2==1)
				{
					GHPort port2= new GHPort(""+logicalFirstIndex);
					port2.setBound( bound1);
					this.addPort(port2, logicalFirstIndex );
					logicalFirstIndex++;
					startP.translate(portWidth+7, -46);
				}
			}
		}
	}

}
