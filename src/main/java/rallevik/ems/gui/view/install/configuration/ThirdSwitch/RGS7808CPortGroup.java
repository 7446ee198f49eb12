/*
 * Lays out the port icons of one switch faceplate as rectangles placed relative to the group's
 * bound, and registers each port under a consecutive logical index. initPorts uses the passed
 * Point as a cursor and moves it in place through six runs of ports. The upper runs are 48
 * TUPort/TDPort ports and then 4 GHPort ports. The cursor is then reset, and the lower runs are 12
 * TUPort/TDPort ports followed by GHPort runs of 12, 12 and 4. Every run stacks ports in two-high
 * columns.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class RGS7808CPortGroup extends AbstractPortGroup{
	public RGS7808CPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP){
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
	/**
	 * Each bound is the cursor offset by the origin of the group's bound, so the ports move with
	 * the group. With logicalFirstIndex 1, the upper runs take indices 1 to 52 and the lower runs
	 * take 53 to 92.
	 */
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP){
		int x = startP.x;
		int y = startP.y;
		// startP is translated in place, so x and y keep the starting point for the reset before
		// the lower runs.
		startP.translate(72, -3);
		// Trace with the cursor at (72,-3) and port width w: i=0 puts a TUPort at (72,-3) and
		// moves to (72,25). i=1 puts a TDPort at (72,25) and moves to (72+w+6,-3), the top of the
		// next column.
		for (int i = 0; i < 48; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0){
				TUPort port = new TUPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                
                startP.translate(0, 28);
			}
			
			if(i % 2 ==1){
                TDPort port = new TDPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                
                startP.translate(portWidth+6, -28);
			}
			
			// This check runs after the odd step has already moved the cursor to the next column.
			// So after every sixth column, an extra gap of 19, 20 or 19 splits the 48 ports into
			// four blocks of 12.
			if(i == 11 || i == 35){
				startP.translate(19, 0);
			}else if(i == 23){
				startP.translate(20, 0);
			}
		}
		
		// The cursor now sits at the top of the column after the last pair. GHPort columns start 9
		// further right and 10 higher, with their ports 44 apart.
		startP.translate(9, -10);
		for (int i = 0; i < 4; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0){
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                
                startP.translate(0, 44);
			}
			
			if(i % 2 == 1){
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                
                startP.translate(portWidth + 7, -44);
			}
		}
		
		// Resetting to the saved start makes the lower runs independent of where the upper runs
		// ended; they begin at (x+100, y+119).
		startP.setLocation(x, y);
		startP.translate(100, 119);
		for (int i = 0; i < 12; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0){
				TUPort port = new TUPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                
                startP.translate(0, 28);
			}
			
			if(i % 2 ==1){
                TDPort port = new TDPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                
                startP.translate(portWidth+6, -28);
			}
		}
		
		// The GHPort columns sit 37 right of the last TUPort/TDPort column top and 10 higher.
		startP.translate(37, -10);
		for (int i = 0; i < 12; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0){
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                
                startP.translate(0, 44);
			}
			if(i % 2 == 1){
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                
                startP.translate(portWidth + 7, -44);
			}
		}
		
		startP.translate(41, 0);
		for (int i = 0; i < 12; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0){
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                
                startP.translate(0, 44);
			}
			if(i % 2 == 1){
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                
                startP.translate(portWidth + 7, -44);
			}

			// i=5 is the lower port of the third column, so 2 extra pixels widen the gap before
			// the other three columns.
			if(i == 5){
				startP.translate(2, 0);
			}
		}
		
		startP.translate(44, 0);
		for (int i = 0; i < 4; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0){
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                
                startP.translate(0, 44);
			}
			
			if(i % 2 == 1){
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                
                // The last GHPort pair uses a column pitch of portWidth+8, where the earlier
                // GHPort runs use portWidth+7.
                startP.translate(portWidth + 8, -44);
			}
		}
	}
}
