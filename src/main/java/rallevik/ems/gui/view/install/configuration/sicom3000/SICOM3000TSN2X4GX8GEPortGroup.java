/*
 * Registers the port shapes of a device front panel by moving the caller's startP cursor in place
 * across fixed pixel offsets and adding one port per stop, each shape placed at the cursor plus
 * the group's bound origin and sized portWidth by portHeight. Data ports get consecutive keys from
 * logicalFirstIndex in creation order: eight TL/TR ports, then four GV ports in two columns, then
 * two GV ports in one row. The five indicators always get keys 201 to 205.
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

public class SICOM3000TSN2X4GX8GEPortGroup extends AbstractPortGroup {
	
	public SICOM3000TSN2X4GX8GEPortGroup(String _name, 
			int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,Point startP) {

		super(_name, txPortCount, portWidth, portHeight, logicalFirstIndex,startP);
	}	
	
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,Point startP) {
		// Moves to the first TL port. x and y keep this spot because the single-row GV block is
		// placed from it, not from where the loops end.
		startP.translate(23, 188); //实验板，3000TSN
		int x = startP.x;
		int y = startP.y;
		//TL、TR端口 X按双排排列
		for (int i = 0; i < 8; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
						(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
			// Even i sits in the left column and steps 40 right. Odd i sits in the right column
			// and steps back 40 left and up, so each pair fills one row and rows climb: from
			// (x,y), port 0 is at (x,y), port 1 at (x+40,y) and port 2 at (x,y-50).
			if (i % 2 == 0) {
				TLPort port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(40, 0);
			} else {
				TRPort port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				// The climb is 67 instead of 50 only on the odd step where i equals txPortCount-4;
				// with txPortCount 7 that is the step after i=3.
				if (i == (txPortCount-4)) 
					startP.translate(-40, -67);
				else 
					startP.translate(-40, -50);
			}
			logicalFirstIndex++;
		}
			
		//GV端口, 双排排列
		startP.translate(-5, -15); //实验板，3000TSN
		for (int i = 0; i < 4; i++) {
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
				startP.translate(-40, -50);
			}
			logicalFirstIndex++;
		}			
		startP.translate(-6, 17); //实验板，3000TSN
		// The cursor after the GV rows is saved in x1/y1 as the start of the indicators, while the
		// single-row GV ports are placed from the saved first-port spot.
		int x1 = startP.x;
		int y1 = startP.y;
		startP.x = x;
		startP.y = y;		
		startP.translate(108, -5); //实验板，3000TSN
		//GV端口, 单排排列
		for(int i=0;i<2;i++){
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
					(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
			GVPort port = new GVPort("" + logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			startP.translate(32, 0);
			logicalFirstIndex++;
		}
		startP.x = x1;
		startP.y = y1;	
		
		 //电源、运行、环网、告警指示-201~205
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
					(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
			 // Indicator keys are fixed at 201 to 205 whatever logicalFirstIndex is. They sit 15
			 // pixels apart, with a wider 51-pixel gap before the alarm indicator.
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
			startP.translate(51, 0);
			bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
						(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
			AlarmPort port5 = new AlarmPort("205");
			port5.setBound(bound);
			addPort(port5, 205);

	}

}
