/*
 * Builds 48 GHPort icons for a faceplate as four blocks of six two-high columns, keyed by
 * consecutive logical indices from logicalFirstIndex. initPorts moves the passed Point in place as
 * a cursor. Each port's rectangle is that cursor offset by the origin of the group's bound.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class S12700E_8PortGroup extends AbstractPortGroup {

	public S12700E_8PortGroup (String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP){
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	/**
	 * With logicalFirstIndex 1, the blocks take indices 1–12, 13–24, 25–36 and 37–48. The cursor
	 * is left just past the last column.
	 */
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP){
		// The first port sits 67 right of and 314 below the cursor's starting position.
		startP.translate(67, 314);
		// Even steps place the upper port and move 42 down. Odd steps place the lower port, move
		// back up and step portWidth+3 right, so with a width of 35 the columns are 38 apart.
		for (int i = 0; i < 12; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0){
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                
                startP.translate(0, 42);
			}else{
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                
                startP.translate(portWidth + 3, -42);
			}
			// The index is incremented once per port after either branch, so no index is skipped
			// or repeated.
			logicalFirstIndex++;
		}
		
		// After a block, the cursor is at the top of the column that would follow. Each block is
		// set 13 pixels further right, and the blocks at 224 and 244 repeat this.
		startP.translate(13, 0);
		for (int i = 0; i < 12; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0){
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                
                startP.translate(0, 42);
			}else{
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                
                startP.translate(portWidth + 3, -42);
			}
			logicalFirstIndex++;
		}
		
		startP.translate(13, 0);
		for (int i = 0; i < 12; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0){
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                
                startP.translate(0, 42);
			}else{
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                
                startP.translate(portWidth + 3, -42);
			}
			logicalFirstIndex++;
		}
		
		startP.translate(13, 0);
		for (int i = 0; i < 12; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0){
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                
                startP.translate(0, 42);
			}else{
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                
                startP.translate(portWidth + 3, -42);
			}
			logicalFirstIndex++;
		}
	}
}
