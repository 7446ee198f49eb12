/*
 * Lays out Smar5000 items in columns of two, registering each under a rising index with bounds
 * relative to the group's own bound origin. The first txPortCount items alternate between TDPort
 * and TUPort. Four GHPort items then follow in a separate block.
 */
package rallevik.ems.gui.view.install.configuration.smar;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Smar5000PortGroup extends AbstractPortGroup {
	public Smar5000PortGroup(String name, int txPortCount, int portWidth,
	        int portHeight, int logicalFirstIndex, Point startP) {
	    super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
	                      int logicalFirstIndex, Point startP) {
	    // Even steps place a TDPort at the current point and move 32 up. Odd steps place a TUPort
	    // 32 pixels higher, then move back down and portWidth+5 right. With start (-4,22) and
	    // width 35, port 1 is at (-4,22), port 2 at (-4,-10) and port 3 at (36,22).
	    for (int i = 0; i < txPortCount; i++) {
	        Rectangle2D bound = new
	        Rectangle2D.Float
	        ((float) (startP.getX() + getBound().getX()),
	         (float) (startP.getY() + getBound().getY()),
	         portWidth,
	         portHeight);
	
	        //port top
	        if (i % 2 == 0) {
	        	TDPort port = new TDPort("" + logicalFirstIndex);
	            port.setBound(bound);
	            addPort(port, logicalFirstIndex);
	
	            logicalFirstIndex++;
	            startP.translate(0, -32);
	        }
	
	        //port bottom
	        if (i % 2 == 1) {
	        	TUPort port = new TUPort("" + logicalFirstIndex);
	            port.setBound(bound);
	            addPort(port, logicalFirstIndex);
	
	            logicalFirstIndex++;
	            startP.translate(portWidth + 5, 32);
	        }
	    }
	    
	    // After 24 ports, twelve 40-pixel columns leave the point at (476,22). This shift moves it
	    // to (494,19), so GHPort 25 and 26 share x 494, and 27 and 28 sit portWidth+32 further
	    // right at x 561.
	    startP.translate(18,-3);
	    for (int i = 0; i < 4; i++) {
	        Rectangle2D bound = new
	        Rectangle2D.Float
	        ((float) (startP.getX() + getBound().getX()),
	         (float) (startP.getY() + getBound().getY()),
	         portWidth,
	         portHeight);
	
	        //port top
	        if (i % 2 == 0) {
	        	GHPort port = new GHPort("" + logicalFirstIndex);
	            port.setBound(bound);
	            addPort(port, logicalFirstIndex);
	
	            logicalFirstIndex++;
	            startP.translate(0, -32);
	        }
	
	        //port bottom
	        if (i % 2 == 1) {
	        	GHPort port = new GHPort("" + logicalFirstIndex);
	            port.setBound(bound);
	            addPort(port, logicalFirstIndex);
	
	            logicalFirstIndex++;
	            startP.translate(portWidth + 32, 32);
	        }
	    }
	}
}
