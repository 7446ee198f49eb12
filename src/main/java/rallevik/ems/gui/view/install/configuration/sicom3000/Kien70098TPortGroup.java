/*
 * Lays out paired port icons for a port-group diagram by walking one mutable Point upward. Each
 * even step adds a left-facing port, and each odd step adds a right-facing port 28 px to its
 * right, numbered consecutively from logicalFirstIndex. Every bound is the walking point plus the
 * group's own bound origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Kien70098TPortGroup extends AbstractPortGroup {
    public Kien70098TPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
    {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }
    
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP)
    {
    	
		// Moves the caller's Point in place, so afterwards the caller's object holds the last
		// layout position, not the start.
		startP.translate(3, 184);
    	
		// Places txPortCount-3 ports here and two more below, txPortCount-1 in all; for example, 9
		// gives indices 1 to 8 when logicalFirstIndex is 1.
		for(int i = 0; i < txPortCount - 3; i++)
        {
            Rectangle2D bound = new Rectangle2D.Float(
            		(float)(startP.getX() + this.getBound().getX()),
            		(float)(startP.getY() + this.getBound().getY()),
                    portWidth, portHeight);
            if(i % 2 == 0)
            {
                TLPort port = new TLPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                startP.translate(28, 0);               
            }
            else
            {
                TRPort port = new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);                
    			// The last odd step climbs 67 px instead of 50, leaving a wider gap before the
    			// final pair; it runs only when txPortCount is odd, for example i == 5 for 9.
    			if(i == txPortCount - 4)
            	{
                	startP.translate(-28, -67);               
            	}
                else
                {
            		startP.translate(-28, -50);
                }
            }
            logicalFirstIndex ++;
        }
		
		// The right port of this final pair gets no move, since nothing follows it.
		for(int i = 0; i < 2; i++)
        {
            Rectangle2D bound = new Rectangle2D.Float(
            		(float)(startP.getX() + this.getBound().getX()),
            		(float)(startP.getY() + this.getBound().getY()),
                    portWidth, portHeight);
            if(i % 2 == 0)
            {
                TLPort port = new TLPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                startP.translate(28, 0);               
            }
            else
            {
            	TRPort port = new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);                
            }
            logicalFirstIndex ++;
        }		
		
    }
}
