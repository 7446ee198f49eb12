/*
 * Lays out the 8512A-1U-10T panel: twelve logical ports in three vertical groups, then four LED
 * items keyed 202, 201, 203 and 204 in one column. Each bound is the running point plus the
 * group's bound offset. The passed Point is moved in place.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Aquam8512A1U10TPortGroup extends AbstractPortGroup {
	public Aquam8512A1U10TPortGroup(String name, 
									int txPortCount, 
									int portWidth, 
									int portHeight, 
									int logicalFirstIndex,
									Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	@Override
	public void initPorts(int txPortCount, 
							 int portWidth, 
							 int portHeight, 
							 int logicalFirstIndex, 
							 Point startP) {

		int x = startP.x;
		int y = startP.y;
		
		startP.translate(25, 25); /*第一个Port距离背景图左上角的间隔*/

		// Ports go bottom to top in 15-unit steps. From (25, 25), ports 1 to 4 land at y 25, 10,
		// -5 and -20; the +45 step then returns y to 25 as x moves to 51 for ports 5 to 8, then 79
		// for port 9.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + this.getBound().getX()), 
						(float) (startP.getY() + this.getBound().getY()), 
						portWidth, 
						portHeight);

				SolePointPort port = new SolePointPort("" + logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);

				logicalFirstIndex++;
				
				if(i < 2){
				    if(j == 0){
				    	startP.translate(0, -15); /*Port_1 - Port_2*/
				    }else if (j == 1){
				    	startP.translate(0, -15); /*Port_2 - Port_3*/
				    }else if (j == 2){
				    	startP.translate(0, -15); /*Port_3 - Port_4*/
				    }else if (j == 3){
				    	if (i == 0)
				    	    startP.translate(26, 45); /*Port_4(第一排) 到 Port_1(第二排) 的间隔*/
				    	else
				    		startP.translate(28, 45); /*Port_4(第二排) 到 Port_1(第三排) 的间隔*/
				    }
				}else{
					// The last group moves only once, so port 10 and the ports after it share the
					// bound at (79, 10).
					if(j == 0){
				    	startP.translate(0, -15); /*Port_1 - Port_2*/
				    }
				}
			}
		}
		// Continuing from (79, 10), the point goes to (-5, 25) for power 202, then (-5, 10) for
		// 201, (-5, -5) for 203 and (-5, -20) for 204.
		startP.translate(-84, 15);/*第一个Power灯*/
		Rectangle2D bound = new Rectangle2D.Float(
				(float) (startP.getX() + this.getBound().getX()), 
				(float) (startP.getY() + this.getBound().getY()), 
				portWidth, 
				portHeight);
		PowerPort port2 = new PowerPort("202");
		port2.setBound(bound);
		this.addPort(port2, 202);
		
		startP.translate(0, -15);/*第二个Power灯距离第一个灯的间隔*/
		bound = new Rectangle2D.Float(
				(float) (startP.getX() + this.getBound().getX()), 
				(float) (startP.getY() + this.getBound().getY()), 
				portWidth, 
				portHeight);
		PowerPort port1 = new PowerPort("201");
		port1.setBound(bound);
		this.addPort(port1, 201);
		
		startP.translate(0, -15);/*Ring灯距离第二个Power灯的间隔*/
		bound = new Rectangle2D.Float(
				(float) (startP.getX() + this.getBound().getX()), 
				(float) (startP.getY() + this.getBound().getY()), 
				portWidth, 
				portHeight);
		SolePointPort port = new SolePointPort("203");
		port.setBound(bound);
		this.addPort(port, 203);
		
		startP.translate(0, -15);/*Run灯距离Ring灯的间隔*/
		bound = new Rectangle2D.Float(
				(float) (startP.getX() + this.getBound().getX()), 
				(float) (startP.getY() + this.getBound().getY()), 
				portWidth, 
				portHeight);
		port = new SolePointPort ("204");
		port.setBound(bound);
		this.addPort(port, 204);
	}
}
