/*
 * Registers the port shapes of a device front panel by moving the caller's startP cursor in place
 * and adding one port per stop, each placed at the cursor plus the group's bound origin. Layout
 * runs in four blocks: eight GV ports in two columns, eight TL/TR ports further right, five
 * indicators keyed 201 to 205, and four more GV ports. Data keys follow creation order from
 * logicalFirstIndex, so with 1 the GV ports take 1 to 8, TL/TR 9 to 16 and the last GV block 17 to
 * 20.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM3000TSN4XG8GX8GEPortGroup extends AbstractPortGroup {
	private static final long serialVersionUID = -5101915858097344L;
	
	public SICOM3000TSN4XG8GX8GEPortGroup(String _name, 
			int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,Point startP) {

		super(_name, txPortCount, portWidth, portHeight, logicalFirstIndex,startP);
	}	
	
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,Point startP) {
		// Moves to the port area; x and y keep this spot as the base for the TL/TR block.
		startP.translate(40, 186);
		int x = startP.x;
		int y = startP.y;	
		//GV端口, 双排排列
		startP.translate(-3, -3); //实验板，3000TSN
		// Each pair fills a row, left then 40 right, and the odd step returns left and climbs 47,
		// so four pairs leave the cursor at (x-3, y-191).
		for (int i = 0; i < 8; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
						(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
			if (i % 2 == 0) {
				GVPort port = new GVPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(40, 0);
			} else {
				GVPort port = new GVPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(-40, -47);
			}
			logicalFirstIndex++;
		}	
		//TL、TR端口 X按双排排列
		int x1 = startP.x;
		int y1 = startP.y;
		// That end point is saved in x1/y1 for the last GV block. Resetting to the base puts the
		// first TL port 144 pixels to its right.
		startP.x = x;
		startP.y = y;
		startP.translate(144, 0);
		for (int i = 0; i < 8; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
						(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
			if (i % 2 == 0) {
				TLPort port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(40, 0);
			} else {
				TRPort port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				// Rows climb 51 here, so after four pairs the cursor rests at (x+144, y-204).
				startP.translate(-40, -51);
			}
			logicalFirstIndex++;
		}			

		//电源、运行、环网、告警指示-201~205
		startP.translate(-177, -96);
		// The indicators start from where the TL/TR loop stopped, moved by (-177,-96), which gives
		// (x-33, y-300). They sit 15 pixels apart, with a 50-pixel gap before the alarm indicator.
		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
					(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
		 PowerPort port = new PowerPort("201");
		 port.setBound(bound);
		 addPort(port, 201);  
		 startP.translate(15, 0);
	
		bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
					(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
		PowerPort port2 = new PowerPort("202");
		port2.setBound(bound);
		addPort(port2, 202);
		startP.translate(15, 0);
		
		bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
					(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
		SolePointPort port3 = new SolePointPort("203");
		port3.setBound(bound);
		addPort(port3, 203);
		
		startP.translate(15, 0);
		bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
					(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
		SolePointPort port4 = new SolePointPort("204");
		port4.setBound(bound);
		addPort(port4, 204);
		
		//pressed alarm port
		startP.translate(50, 0);
		bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
					(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
		AlarmPort port5 = new AlarmPort("205");
		port5.setBound(bound);
		addPort(port5, 205);

		
		//网管板
		startP.x = x1;
		startP.y = y1;
		// The last GV block starts 15 pixels above where the first GV block ended, at (x-3,
		// y-206), and its keys continue after the TL/TR ports.
		startP.translate(0, -15);		
		for (int i = 0; i < 4; i++) {
			Rectangle2D bound1 = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
						(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
			if (i % 2 == 0) {
				GVPort port1 = new GVPort("" + logicalFirstIndex);
				port1.setBound(bound1);
				addPort(port1, logicalFirstIndex);
				startP.translate(40, 0);
			} else {
				GVPort port1 = new GVPort("" + logicalFirstIndex);
				port1.setBound(bound1);
				addPort(port1, logicalFirstIndex);
				startP.translate(-40, -47);
			}
			logicalFirstIndex++;
		}	
				
	}

}
