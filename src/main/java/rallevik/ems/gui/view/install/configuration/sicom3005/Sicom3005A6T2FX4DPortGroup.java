/*
 * Places six port rectangles for a panel: a vertical column of four TL ports, then two MV ports
 * side by side above it. initPorts ignores txPortCount and always adds exactly six ports. It moves
 * one mutable Point between placements and adds the group's bound origin to each position. The
 * logical index names each port and rises by one per port.
 */
package rallevik.ems.gui.view.install.configuration.sicom3005;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TLPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3005A6T2FX4DPortGroup extends AbstractPortGroup {

	public Sicom3005A6T2FX4DPortGroup (String name,int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){
		super(name,txPortCount,portWidth,portHeight,logicalFirstIndex,startP);
		
	}

	public void initPorts(int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){
		int locationx=0;
		int locationy=0;
		
		// With startP (7,0), the first port is at (7,263), and TL ports 1 to 4 follow at y 263,
		// 228, 193 and 158.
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
					// After the fourth TL port the point jumps 96 up to (7,62), instead of the
					// usual 35.
					startP.translate(0,-96);
				}else{//端口之间的间隙
					startP.translate(0, -35);
				}
				continue;
			}else if(i==4){//端口之间的间隙
				// Moves 5 left and 20 up, so MV5 is at (2,42) in the example. The step right by 55
				// then puts MV6 at (57,42).
				startP.translate(-5,-20);
				ShelfItem port = new MVPort("" + logicalFirstIndex);
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()),
						portWidth, portHeight);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex ++;
				startP.translate(55,0);
				continue;
			}else if(i==5){//端口之间的间隙
				ShelfItem port = new MVPort("" + logicalFirstIndex);
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()),
						portWidth, portHeight);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex ++;
				// No port follows this step, so it only changes where the caller's Point ends up.
				startP.translate(0, portHeight+3);
				continue;
			}
		}
	}
}
