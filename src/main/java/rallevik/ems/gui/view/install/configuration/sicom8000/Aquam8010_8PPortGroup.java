/*
 * Places the Aquam8010_8P ports on the panel image. initPorts first lays out eight SolePointPort
 * data ports in two columns of four, numbered upward from logicalFirstIndex. It then adds run port
 * 200, PowerPort 201 and 202, and AlarmPort 203. Each port is a portWidth by portHeight box at
 * startP, shifted by the origin of the group's own bound.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * Aquam8010_8P端口组
 */
public class Aquam8010_8PPortGroup extends AbstractPortGroup {

    /** 
     * @param name
     * @param txPortCount
     * @param portWidth
     * @param portHeight
     * @param logicalFirstIndex
     * @param startP
     */
    public Aquam8010_8PPortGroup(String name, int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /** 
     * @param txPortCount
     * @param portWidth
     * @param portHeight
     * @param logicalFirstIndex
     * @param startP
     */
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
            Point startP) {
    	// The start point is saved because the loop moves startP in place, and the status ports
    	// are placed relative to the original point.
    	int x = startP.x;
    	int y = startP.y;
    	for (int i = 0; i < 2; i++) {  
    	    for (int j = 0; j < 4; j++) {   
    		Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), 
                        portWidth, portHeight);
    		SolePointPort port = new SolePointPort("" + logicalFirstIndex);
    		port.setBound(bound);
    		addPort(port, logicalFirstIndex);
    		logicalFirstIndex++;
    		// Each port sits 67 above the previous one. With start (303, 254), the first column
    		// holds ports 1 to 4 at y 254, 187, 120 and 53.
    		startP.translate(0, -67);
    	    }
    	    // Adds back the 4 × 67 = 268 climbed and steps 89 right, so ports 5 to 8 sit at x 392
    	    // on the same rows.
    	    startP.translate(89, 268);
    	}
    	startP.setLocation(x, y);
    	// From (303, 254) this gives (145, 52) for the run port. The power ports then sit 29 to
    	// its left at y 52 and 68, and the alarm port at (145, 68); startP is left at that last
    	// point.
    	startP.translate(-158, -202);
    	Rectangle2D bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
    	SolePointPort port = new SolePointPort("200");
    	port.setBound(bound);
    	addPort(port, 200);
    	
    	startP.translate(-29, 0);
    	bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
    	PowerPort port1 = new PowerPort("201");
    	port1.setBound(bound);
    	addPort(port1, 201);
    	
    	startP.translate(0, 16);
    	bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
    	PowerPort port2 = new PowerPort("202");
    	port2.setBound(bound);
    	addPort(port2, 202);
    	
    	startP.translate(29, 0);
    	bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
    	AlarmPort port3 = new AlarmPort("203");
    	port3.setBound(bound);
    	addPort(port3, 203);
    }
}
