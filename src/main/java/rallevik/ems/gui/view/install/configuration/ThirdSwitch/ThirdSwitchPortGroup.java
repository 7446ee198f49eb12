/*
 * Lays out TD/TU port pairs for the non-rail switch faces, with logical indices counting up from
 * logicalFirstIndex. The start offset depends on txPortCount: up to 24 ports start at (115, 30)
 * and up to 48 at (94, 24). Larger counts put 48 ports in one block and the rest in a second block
 * below it. The cursor Point is moved in place, and each bound is the cursor plus the group's
 * bound origin.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class ThirdSwitchPortGroup extends AbstractPortGroup 
{

	public ThirdSwitchPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex,Point startP)
	{
		super(name, txPortCount, portWidth, portHeight,logicalFirstIndex, startP);
	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex,Point startP)
	{	
		if( 24>=txPortCount)
		{
			startP.translate(115, 30);
			for( int i=0; i<txPortCount; i++)
			{
				Rectangle2D bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
						(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
				// Even steps put a TD port at the cursor and move 32 px up. Odd steps put the TU
				// port above it, then step right by portWidth+5 and back down. With portWidth 35
				// each column is 40 px, so 24 ports span 12 columns, or 480 px. An odd count ends
				// with a lone TD port.
				if( i%2==0)
				{
					TDPort port= new TDPort(""+logicalFirstIndex);
					port.setBound( bound);
					this.addPort(port, logicalFirstIndex );
					logicalFirstIndex++;
					startP.translate(0, -32);
				}
				if( i%2==1)
				{
					TUPort port= new TUPort(""+logicalFirstIndex);
					port.setBound( bound);
					this.addPort(port, logicalFirstIndex );
					logicalFirstIndex++;
					startP.translate(portWidth+5, 32);
				}
			}
		}
		else if( 48>=txPortCount)
		{
			startP.translate(94, 24);
			for( int i=0; i<txPortCount; i++)
			{
				Rectangle2D bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
						(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
				// Uses the same pairing as above; 48 ports make 24 columns, 960 px wide when
				// portWidth is 35.
				if( i%2==0)
				{
					TDPort port= new TDPort(""+logicalFirstIndex);
					port.setBound( bound);
					this.addPort(port, logicalFirstIndex );
					logicalFirstIndex++;
					startP.translate(0, -32);
				}
				if( i%2==1)
				{
					TUPort port= new TUPort(""+logicalFirstIndex);
					port.setBound( bound);
					this.addPort(port, logicalFirstIndex );
					logicalFirstIndex++;
					startP.translate(portWidth+5, 32);
				}
			}
		}
		else
		{
			startP.translate(94, 24);
			// The first block is always a full 48 ports here, and only the remainder goes to the
			// second block.
			for( int i=0; i<48; i++)
			{
				Rectangle2D bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
						(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
				if( i%2==0)
				{
					TDPort port= new TDPort(""+logicalFirstIndex);
					port.setBound( bound);
					this.addPort(port, logicalFirstIndex );
					logicalFirstIndex++;
					startP.translate(0, -32);
				}
				if( i%2==1)
				{
					TUPort port= new TUPort(""+logicalFirstIndex);
					port.setBound( bound);
					this.addPort(port, logicalFirstIndex );
					logicalFirstIndex++;
					startP.translate(portWidth+5, 32);
				}
			}
			// Port 48 left the cursor 24 column steps right of the first block's start; those
			// steps are taken back, so the second block starts 144 px below the first, at the
			// same 94 px offset. Indices continue, so 52 ports from 1 give 1 to 48, then 49 to 52.
			startP.translate(-24*(portWidth+5), 144);
			for( int i=0; i<txPortCount-48; i++)
			{
				Rectangle2D bound= new Rectangle2D.Float( (float)(startP.getX()+this.getBound().getX()),
						(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
				if( i%2==0)
				{
					TDPort port= new TDPort(""+logicalFirstIndex);
					port.setBound( bound);
					this.addPort(port, logicalFirstIndex );
					logicalFirstIndex++;
					startP.translate(0, -32);
				}
				if( i%2==1)
				{
					TUPort port= new TUPort(""+logicalFirstIndex);
					port.setBound( bound);
					this.addPort(port, logicalFirstIndex );
					logicalFirstIndex++;
					startP.translate(portWidth+5, 32);
				}
			}
		}
	}

}
