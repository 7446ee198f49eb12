/*
 * Places the 28 ports of the variant drawn by SICOM6432G_4GX24GEConfiguration on a fixed pixel
 * grid, keyed consecutively from logicalFirstIndex (165 there). Each block fills columns of two:
 * an even step adds a port at the current point and moves up, and an odd step adds the port above
 * it, then moves right and back down. Every bound is offset by the group's own bound. initPorts
 * does not read txPortCount.
 */
package rallevik.ems.gui.view.install.configuration.sicom6432g;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM6432G_4GX24GEPortGroup extends AbstractPortGroup
{

	private static final long serialVersionUID = -50111115858073214L;

    public SICOM6432G_4GX24GEPortGroup(String name,int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
            Point startP)
    {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
    {
    	// GE口
        startP.x = 176;
        startP.y = 29;
        // Four GE ports, 165 to 168 when the first index is 165, in two columns 42 pixels apart
        // with rows 34 pixels apart, ending at x 260.
        for(int i=0;i<4;i++)
        {
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()), (float)(startP.getY()+this.getBound().getY()),
                    portWidth, portHeight);
            if(i % 2 == 0)
            {
            	GHPort port = new GHPort(""+logicalFirstIndex);
            	port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(0, -34);
            }else
            {
            	GHPort port = new GHPort(""+logicalFirstIndex);
            	port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(42, 34);
            }
            logicalFirstIndex++;
        }
    	
        // Two blocks of eight electrical ports follow, with columns 47 pixels apart: 169 to 176
        // from x 271, and 177 to 184 from x 470.
        startP.translate(11, 0);
        for(int i=0;i<8;i++)
        {
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()), (float)(startP.getY()+this.getBound().getY()),
                    portWidth, portHeight);
            if(i % 2 == 0)
            {
            	TDPort port = new TDPort(""+logicalFirstIndex);
            	port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(0, -35);
            }else
            {
            	TUPort port = new TUPort(""+logicalFirstIndex);
                port.setBound(bound);
            	addPort(port, logicalFirstIndex);
            	startP.translate(47, 35);
            }
            logicalFirstIndex++;
        }

        startP.translate(11, 0);
        for(int i=0;i<8;i++)
        {
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()), (float)(startP.getY()+this.getBound().getY()),
                    portWidth, portHeight);
            if(i % 2 == 0)
            {
                TDPort port = new TDPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(0, -35);
            }else
            {
                TUPort port = new TUPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(47, 35);
            }
            logicalFirstIndex++;
        }

        // Four more electrical ports, 185 to 188, from x 670 to 764.
        startP.translate(12, 0);
        for(int i=0;i<4;i++)
        {
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()), (float)(startP.getY()+this.getBound().getY()),
                    portWidth, portHeight);
            if(i % 2 == 0)
            {
            	TDPort port = new TDPort(""+logicalFirstIndex);
            	port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(0, -35);
            }else
            {
            	TUPort port = new TUPort(""+logicalFirstIndex);
            	port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(47, 35);
            }
            logicalFirstIndex++;
        }

        // The 100-pixel gap places the last four electrical ports, 189 to 192, from x 864.
        startP.translate(100, 0);
        for(int i=0;i<4;i++)
        {
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()), (float)(startP.getY()+this.getBound().getY()),
                    portWidth, portHeight);
            if(i % 2 == 0)
            {
            	TDPort port = new TDPort(""+logicalFirstIndex);
            	port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(0, -35);
            }else
            {
            	TUPort port = new TUPort(""+logicalFirstIndex);
            	port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(47, 35);
            }
            logicalFirstIndex++;
        }
    }

}
