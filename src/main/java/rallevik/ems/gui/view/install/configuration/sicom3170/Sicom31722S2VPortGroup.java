/*
 * Lays out six port shapes for the 31722S2V panel by walking one Point through fixed offsets and
 * registering a port at each stop. Indices count up from logicalFirstIndex: first two right/left
 * pairs of TRPort and TLPort, then two SolePointPort shapes.
 */
package rallevik.ems.gui.view.install.configuration.sicom3170;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom31722S2VPortGroup extends AbstractPortGroup {

	public Sicom31722S2VPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,startP);
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight,int logicalFirstIndex,Point startP) {
		TRPort port;
		TLPort port2;
		SolePointPort port3;
		Rectangle2D bound;
		// startP is moved in place, and every bound also adds the group's own getBound() origin.
		// From the configuration's (0, 0), the first port sits at (76, 244).
		startP.translate(76, 244);
        bound =  new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()),
        		portWidth,portHeight);
        port = new TRPort(""+ logicalFirstIndex);
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        logicalFirstIndex ++;
        // Stepping left by width plus 2 leaves a 2-pixel gap; with width 24, the second port sits
        // at (50, 244).
        startP.translate(-(portWidth + 2), 0);
        bound =  new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()),
        		portWidth,portHeight);
        port2 = new TLPort(""+ logicalFirstIndex);
        port2.setBound(bound);
        addPort(port2, logicalFirstIndex);       
        logicalFirstIndex ++;
        // These two moves lift the next row by 10 + height + 3, which is 48 for height 35, and
        // return to the right column at (76, 196).
        startP.translate(0, -10);
        startP.translate((portWidth + 2), -(portHeight + 3));
        bound =  new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()),
        		portWidth,portHeight);
        port = new TRPort(""+ logicalFirstIndex);
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        logicalFirstIndex ++;
        startP.translate(-(portWidth + 2), 0);
        bound =  new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()),
        		portWidth,portHeight);
        port2 = new TLPort(""+ logicalFirstIndex);
        port2.setBound(bound);
        addPort(port2, logicalFirstIndex);
        logicalFirstIndex ++;
        // These four moves net (+34, -156) from (50, 196). That places the first single port at
        // (84, 40) and the next one 20 to its right at (104, 40), where startP is left.
        startP.translate(0, -23);
        startP.translate((portWidth + 2), -(portHeight + 3));
        startP.translate(-(portWidth + 2), 0);
        startP.translate(34, -95);
        bound =  new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()),
        		portWidth,portHeight);
        port3 = new SolePointPort(""+ logicalFirstIndex);
        port3.setBound(bound);
        addPort(port3, logicalFirstIndex);        
        logicalFirstIndex ++;
        startP.translate(20, 0);
        bound =  new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()),
        		portWidth,portHeight);
        port3 = new SolePointPort(""+ logicalFirstIndex);
        port3.setBound(bound);
        addPort(port3, logicalFirstIndex);       
        logicalFirstIndex ++;
	}
}
