/*
 * Places six TL port rectangles for a panel. Four are stacked vertically, and two more sit side by
 * side above them. initPorts ignores txPortCount and always adds six. One mutable Point is moved
 * between placements, with the group's bound origin added to each position. The logical index
 * names each port and increases by one per port.
 */
package rallevik.ems.gui.view.install.configuration.sicom3005;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TLPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3005A6T4DPortGroup extends AbstractPortGroup {

	public Sicom3005A6T4DPortGroup (String name,int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){
		super(name,txPortCount,portWidth,portHeight,logicalFirstIndex,startP);
		
	}

	public void initPorts(int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){
		
		// Worked example with startP (7,0): ports 1 to 4 sit at (7,263), (7,228), (7,193) and
		// (7,158).
		startP.translate(0, 263);
		
		for(int i = 0;i < 6;i++){
			if(i>=0 && i<=3){
				ShelfItem port = new TLPort("" + logicalFirstIndex);
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()),
						portWidth, portHeight);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex ++;
				
				if(i==3){
					// After the fourth port the point moves 96 up, to (7,62) in the example.
					startP.translate(0,-96);
				}else{
					startP.translate(0, -35);
				}
				continue;
			}else if(i==4){
				// Steps 5 left and 20 up, so port 5 is at (2,42) and port 6, after the 55 step
				// right, is at (57,42).
				startP.translate(-5,-20);
				ShelfItem port = new TLPort("" + logicalFirstIndex);
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()),
						portWidth, portHeight);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex ++;
				startP.translate(55,0);
				continue;
			}else if(i==5){
				ShelfItem port = new TLPort("" + logicalFirstIndex);
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()),
						portWidth, portHeight);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex ++;
				// No port is placed after this move; it only leaves the caller's Point further
				// down by portHeight+3.
				startP.translate(0, portHeight+3);
				continue;
			}
		}
	}
}
