/*
 * Places ten single-point port items and four LEDs for one panel by moving a cursor point from the
 * given start and registering each shape with addPort. Port items are numbered upward from
 * logicalFirstIndex. The LEDs use fixed keys 200 to 203, which the configuration class looks up by
 * those numbers. The start point is saved and restored midway, so the LEDs are positioned from it
 * rather than from the ports, and the caller's Point ends at the last LED's position.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Aquam8010_2G4T4PPortGroup extends AbstractPortGroup {

	public Aquam8010_2G4T4PPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	@Override
	public void initPorts(int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP) {
		// Kept so the LED block can be placed from the original start after the port loops have
		// moved the cursor.
		int x = startP.x;
        int y = startP.y;
        // Two columns of four, 67 pixels apart going up. From (303,254), column one holds indexes
        // 1 to 4 at y 254 down to 53, and column two, 89 to the right at x 392, holds 5 to 8.
        for (int i = 0; i < 2; i ++) {
	        for(int j=0; j<4; j++) {
	            //建立用于构造port的bound信息
	            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
	            SolePointPort port = new SolePointPort(logicalFirstIndex+"");
	            port.setBound(bound);
	            addPort(port,logicalFirstIndex);
	            logicalFirstIndex++;
	            startP.translate(0,-67);
	        }
	        // Undoes the four upward steps (4 × 67 = 268) and moves over to the next column.
	        startP.translate(89,268);
        }
        
        // From (481,254) this gives (480,120), so the last two ports, 9 and 10, line up with the
        // upper half of the columns at y 120 and 53.
        startP.translate(-1,-134);
        for(int i=0; i<2; i++) {
            //建立用于构造port的bound信息
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
            SolePointPort port = new SolePointPort(logicalFirstIndex+"");
            port.setBound(bound);
            addPort(port,logicalFirstIndex);
            logicalFirstIndex++;
            startP.translate(0,-67);
        }    
        
        startP.setLocation(x, y);
        // With the default start this puts the run LED at (145,52), power 201 at (116,52), power
        // 202 at (116,68) and alarm 203 at (145,68).
        startP.translate(-158, -202);
        
        //run灯
        Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
        SolePointPort port = new SolePointPort("200");
        port.setBound(bound);
        addPort(port,200);
        startP.translate(-29, 0);
        
        //电源灯
        bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
        PowerPort port1 = new PowerPort("201");
        port1.setBound(bound);
        addPort(port1,201);
        startP.translate(0, 16);
        
        bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
        PowerPort port2 = new PowerPort("202");
        port2.setBound(bound);
        addPort(port2,202);
        startP.translate(29, 0);
        
        //告警灯
        bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
        AlarmPort port3 = new AlarmPort("203");
        port3.setBound(bound);
        addPort(port3,203);
        
 
	}
}
