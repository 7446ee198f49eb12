/*
 * Builds the port layout of an 8T3M group: eight access ports in left/right pairs climbing upward,
 * then three uplinks, two side by side and one on a new pair above. A single Point is moved with
 * translate, and each rectangle is that point plus the group's own bound, so that bound must be
 * set before initPorts runs. Ports go to addPort under consecutive logical indices that also name
 * them.
 */
package rallevik.ems.gui.view.install.configuration.sicom3016;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3016_8T3MPortGroup extends AbstractPortGroup {
	public Sicom3016_8T3MPortGroup(String name,int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){	
		super(name,txPortCount,portWidth,portHeight,logicalFirstIndex,startP);
	}
	/**
	 * startP is changed in place. With the configuration's values (24x35, start (7,255), index 1)
	 * the access ports are 1 to 8 and the uplinks 9 to 11.
	 */
	public void initPorts(int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){	
		startP.translate(1,25);
		for(int i=0;i<8;i++)
		{
			// Even i places a left port and steps right; odd i places a right port and returns to
			// the left column one row up.
			if(i%2==0)
			{				
				//创建一个矩形区域
				Rectangle2D bound=new Rectangle2D.Float((float)(startP.getX()+  this.getBound().getX()),(float)(startP.getY()+  this.getBound().getY()),portWidth,portHeight);
				ShelfItem port=new TLPort(""+logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port,logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth+2,0);
			}
			else
			{
				//创建一个矩形区域
				Rectangle2D bound=new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
				ShelfItem port=new TRPort(""+logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port,logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(-(portWidth+2),-(portHeight+3));
			}
		}
		// After four rows the point is at (8,128); four more row heights (152) take it to (8,-24),
		// the spot the sixteen-port groups reach.
		startP.translate(0,-((portHeight+3)*4));
		// The shared shift then puts the first uplink at (98,145).
		startP.translate(90,169);
		for(int i=0;i<3;i++)  //上联口,同样的共用模型
		{
			ShelfItem port=new SolePointPort(""+logicalFirstIndex);
			Rectangle2D bound=new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
			port.setBound(bound);
			this.addPort(port,logicalFirstIndex++);
			// Even i steps right to the partner spot, and odd i goes back 18 left and up 152, so
			// the uplinks sit at (98,145), (116,145) and (98,-7).
			if(i%2==0)
			{
				startP.translate(18, 0);						
			}			
			if(i%2==1)
			{				
				startP.translate(-18, -152);
			}
		}
	}
}
