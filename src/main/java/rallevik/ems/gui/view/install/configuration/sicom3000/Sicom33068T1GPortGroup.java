/*
 * Places the port rectangles for a panel. A two-column zig-zag of left and right ports is followed
 * by one more left and right pair and a single GV port. One mutable Point is moved between
 * placements, and the group's bound origin is added to each position. Logical indexes rise by one
 * per port and become both the port names and the keys passed to addPort.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom33068T1GPortGroup extends AbstractPortGroup {

	public Sicom33068T1GPortGroup (String name,int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){
		super(name,txPortCount,portWidth,portHeight,logicalFirstIndex,startP);
	}
	
	/* 
	 * 初始化所有的端口
	 */
	public void initPorts(int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){
		
		// Offset to the bottom row. With startP (-3,100), the first port sits at (7,284), relative
		// to the group origin.
		startP.translate(10,184);
		for(int i = 0; i < txPortCount-3;i++){
			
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
				// The last pair steps straight up 60 rather than 50, with the same 34 left step.
				// With 9 ports, TR6 at (41,184) moves the point to (7,124).
				if(i == txPortCount-4){
				   startP.translate(-34,  -60);
				}else {
				   startP.translate(-34,  -50);
				}
			}
			logicalFirstIndex ++;
		}
		
		// Continuing the example for 9 ports: TL7 at (7,124) and TR8 at (41,124). Then the point
		// moves 38 left and 85 up, so GV9 sits at (3,39).
		for(int i = 0; i < 3;i++){
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),(float)(startP.getY()+getBound().getY()),
			portWidth,portHeight);
			if(i < 2){
				if(i%2 == 0){
					TLPort port = new TLPort(logicalFirstIndex+"");
					port.setBound(bound);
					addPort(port,logicalFirstIndex);
					startP.translate(34, 0);
				}else {
					TRPort port = new TRPort(logicalFirstIndex+"");
					port.setBound(bound);
					addPort(port,logicalFirstIndex);
					startP.translate(-38, -85);
				}
			}else {
				GVPort port = new GVPort(logicalFirstIndex+"");
				port.setBound(bound);
				addPort(port,logicalFirstIndex);
				startP.translate(-34, -85);
			}
			logicalFirstIndex++;
		}
	}
}
