/*
 * Places the port rectangles for a panel: a two-column zig-zag of left and right ports, then a
 * column of three GV ports. It moves one mutable Point from port to port and adds the group's
 * bound origin to each position. Each port's name and key is its logical index, which increases by
 * one per port.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom33066T3GPortGroup extends AbstractPortGroup {

	public Sicom33066T3GPortGroup (String name,int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){
		super(name,txPortCount,portWidth,portHeight,logicalFirstIndex,startP);
	}
	
	/* 
	 * 初始化所有的端口
	 */
	public void initPorts(int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){
		
		startP.translate(10,184);
		for(int i = 0; i < txPortCount-3;i++){
			
			// Worked example with txPortCount 9 and startP (-3,100): after the (10,184) offset the
			// ports are at TL1 (7,284), TR2 (41,284), TL3 (7,234), TR4 (41,234), TL5 (7,184) and
			// TR6 (41,184), each plus the group bound origin.
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),(float)(startP.getY()+getBound().getY()),
			portWidth,portHeight);
			if(i%2 == 0){
				TLPort port = new TLPort(logicalFirstIndex+"");
				port.setBound(bound);
				addPort(port,logicalFirstIndex);
				startP.translate(34, 0);
			}else{
				TRPort port = new TRPort(logicalFirstIndex+"");
				port.setBound(bound);
				addPort(port,logicalFirstIndex);
				// The last pair steps 38 left and 60 up instead of the usual 34 and 50. For 9
				// ports this happens at i=5, which moves the point from (41,184) to (3,124).
				if(i == txPortCount-4){
				   startP.translate(-38,  -60);
				}else {
				   startP.translate(-34,  -50);
				}
			}
			logicalFirstIndex ++;
		}
		
		// Together with the step above, this raises the point to (3,39) in the example. The three
		// GV ports then stack downward at (3,39), (3,82) and (3,125), numbered 7 to 9.
		startP.translate(0,  -85);
		for(int i = 0; i < 3;i++){
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),(float)(startP.getY()+getBound().getY()),
			portWidth,portHeight);
			GVPort port = new GVPort(logicalFirstIndex+"");
			port.setBound(bound);
			addPort(port,logicalFirstIndex);
			startP.translate(0, 43);
			logicalFirstIndex++;
		}
	}
}
