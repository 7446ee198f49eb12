/*
 * Lays out the 8G24GX/16GE panel ports by moving one Point cursor and adding a port at each stop.
 * A first run of 24 alternates TDPort and TUPort from the given first index. Three runs of 8
 * GHPort then take indices 25–32, 33–40 and 41–48. Each bound is the cursor, offset by
 * getBound()'s origin and sized portWidth by portHeight, and is taken before the cursor moves.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * 
 * @desc    8G24GX及16GE组端口绑定
 */
public class Sicom6448G8G24GX16GEPortGroup extends AbstractPortGroup {
	
    public Sicom6448G8G24GX16GEPortGroup(String name,int txPortCount,
            int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name,txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * startP is translated in place, so the Point passed in ends at the final cursor; from (23,13)
     * with width 35 it stops at (726,103).
     */
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {
    	//24个端口，上下交替排列
    	for (int i=0;i<24;i++)
        {
          
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            // Pairs form columns 44 apart for width 35: the even step stays on the row and moves
            // up 32, the odd step uses that spot and then moves right and back down. From (23,13):
            // index 1 at (23,13), 2 at (23,-19), 3 at (67,13).
            if(i%2==0){
	            TDPort port = new TDPort(""+logicalFirstIndex);
	            port.setBound(bound);
	            addPort(port, logicalFirstIndex);
	            logicalFirstIndex++;
	            startP.translate(0,-32);
            }
            if(i%2==1){
            	TUPort port = new TUPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth+9,32);
            } 
        }
    	
    	// After 12 columns the cursor is at (551,13); this moves it to (18,103) for the first
    	// GHPort run.
    	startP.translate(-533,90);
    	// Pins the GHPort numbers to 25 onward even when the first run began at an index other
    	// than 1.
    	logicalFirstIndex = 25;
    	//8个端口，编号25-32
    	for (int i=0;i<8;i++)
        {
          
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
	            GHPort port = new GHPort(""+logicalFirstIndex);
	            port.setBound(bound);
	            addPort(port, logicalFirstIndex);
	            logicalFirstIndex++;
	            startP.translate(0,-32);
            }
            if(i%2==1){
            	GHPort port = new GHPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth+9,32);
            } 
        }
    	
    	// The previous run ends at (194,103); this starts the next one at (281,103).
    	startP.translate(87,0);
    	logicalFirstIndex = 33;
    	//8个端口，编号33-40
    	for (int i=0;i<8;i++)
        {
          
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
	            GHPort port = new GHPort(""+logicalFirstIndex);
	            port.setBound(bound);
	            addPort(port, logicalFirstIndex);
	            logicalFirstIndex++;
	            startP.translate(0,-32);
            }
            if(i%2==1){
            	GHPort port = new GHPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth+9,32);
            } 
        }
    	
    	// From (457,103) to (550,103); this last run leaves the cursor at (726,103).
    	startP.translate(93,0);
    	logicalFirstIndex = 41;
    	//8个端口，编号41-48
    	for (int i=0;i<8;i++)
        {
          
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
	            GHPort port = new GHPort(""+logicalFirstIndex);
	            port.setBound(bound);
	            addPort(port, logicalFirstIndex);
	            logicalFirstIndex++;
	            startP.translate(0,-32);
            }
            if(i%2==1){
            	GHPort port = new GHPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth+9,32);
            } 
        }

    }
    
}
